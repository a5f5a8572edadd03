/*
 * Contract for loading city lists: a search by name and a hot-city request. Each answers
 * asynchronously through CityListCallback, whose two methods match the two requests.
 */
package com.belvelor.xingkong.ui.home;

import com.belvelor.xingkong.moduel.mvp.bean.response.SearchCityResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.SearchHotCityResponse;

import java.util.List;

public interface CityListModel {

    /**
     * 请求搜索城市列表
     */
    void requestSearchCity(CityListCallback callback, String cityName);

    /**
     * 请求热门城市列表
     */
    void requestHotCity(CityListCallback callback, boolean hotInCity);


    interface CityListCallback {

        void onSearchCityLoaded(List<SearchCityResponse.DataBean> searchCityResults);

        void onHotCityLoaded(List<SearchHotCityResponse.DataBean> hotCityResults);
    }
}
