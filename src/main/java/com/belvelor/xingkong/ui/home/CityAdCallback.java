/*
 * Callback interface with three result hooks: loaded ad-cloud Result0Bean entries, hot-city lists
 * and city-search results, each delivered as a list of beans.
 */
package com.belvelor.xingkong.ui.home;

import com.belvelor.xingkong.moduel.mvp.bean.response.AdCloudResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.SearchCityResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.SearchHotCityResponse;

import java.util.List;

public interface CityAdCallback {
    void onAdCloudLoaded(List<AdCloudResponse.Result0Bean> result0List);

    void onHotCitiesLoaded(List<SearchHotCityResponse.DataBean> hotCityList);

    void onSearchCitiesLoaded(List<SearchCityResponse.DataBean> cityList);
}
