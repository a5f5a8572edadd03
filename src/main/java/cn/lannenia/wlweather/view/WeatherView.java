/*
 * Contract for one city's weather page. The presenter shows data from the cache or the network,
 * ends a refresh, and reports failure as an error page, a network error or a server error.
 */
package cn.lannenia.wlweather.view;

import cn.lannenia.weather.module.weather.model.bean.WeathersBean;

/**
 * One city's weather page as WeatherPresenter drives it.
 */
public interface WeatherView {

    /**
     * @param isCache true when the data comes from the cache, not from a request
     */
    void showWeather(WeathersBean weathersBean, boolean isCache);

    void finishRefresh();

    void showToast(String msg);

    void showErrorPage();

    void showLoading();

    void hideLoading();

    void showNetworkError();

    void showServerError();
}
