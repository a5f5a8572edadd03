/*
 * Contract the test screen implements so its presenter can push a fetched forecast, toggle
 * loading, report network versus server failure, and close.
 */
package cn.lannenia.wlweather.view;

import cn.lannenia.weather.module.weather.model.bean.WeathersBean;

/**
 * The weather API test screen as ApiTestPresenter drives it.
 */
public interface ApiTestView {

    void showResult(WeathersBean weathersBean);

    void showToast(String msg);

    void showLoading();

    void hideLoading();

    void showNetworkError();

    void showServerError();

    void closePage();
}
