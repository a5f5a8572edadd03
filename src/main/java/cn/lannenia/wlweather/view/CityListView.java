/*
 * Contract for the city list screen. Besides the list, it receives the current and located city
 * tags so it can mark those cities.
 */
package cn.lannenia.wlweather.view;

import cn.lannenia.weather.module.city.model.bean.CityBean;

import java.util.List;

/**
 * The city list screen as CityListPresenter drives it.
 */
public interface CityListView {

    void showCityList(List<CityBean> cityBeans, String currentCityTag, String locateCityTag);

    void closePage();

    void showToast(String msg);

    void showNetworkError();

    void showServerError();
}
