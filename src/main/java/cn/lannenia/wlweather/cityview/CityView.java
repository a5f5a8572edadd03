/*
 * Display calls of the city selection screen: hot city sections, the located city with its address
 * and matching CityBean, a location failure, and keyword search results. Each takes ready data and
 * returns nothing.
 */
package cn.lannenia.wlweather.cityview;

import cn.lannenia.weather.module.city.model.bean.CityBean;
import cn.lannenia.weather.module.city.model.bean.HotCitySection;
import cn.lannenia.weather.module.main.model.bean.CityResultBean;
import cn.lannenia.weather.module.main.model.bean.LocationBean;

import java.util.List;

/**
 * The city selection screen as CityPresenter drives it.
 */
public interface CityView {

    void showHotCityList(List<HotCitySection> sections);

    /**
     * @param address the located place, most specific part first
     */
    void showLocation(LocationBean locationBean, String address, CityBean cityBean);

    void showLocationFailed();

    void showSearchResult(List<CityResultBean> results);
}
