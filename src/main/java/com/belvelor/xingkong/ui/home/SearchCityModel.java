/*
 * Issues the city network requests through the base module's API service. Each request is
 * subscribed with a callback that converts the response and reports to the CityListCallback passed
 * in. Search sends a request body, and the hot lists take no parameters.
 */
package com.belvelor.xingkong.ui.home;

import com.belvelor.xingkong.base.BaseActivity;
import com.belvelor.xingkong.base.BaseModule;
import com.belvelor.xingkong.moduel.mvp.bean.request.SearchCityRequest;
import com.belvelor.xingkong.net.RequestBodyUtil;

import okhttp3.RequestBody;

/**
 * 请求搜索城市的接口
 */
public class SearchCityModel extends BaseModule implements CityListModel {

    public SearchCityModel(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void requestHotCity(CityListCallback callback, boolean hotInCity) {
        // true selects the domestic hot list and false the foreign one. Both report through
        // onHotCityLoaded, so the caller knows which list arrived only by what it asked for.
        if (hotInCity) {
            addActSubscribe(mApiService.getSearchHotInCity(), new HotInCityCallBack(this, callback));
        } else {
            addActSubscribe(mApiService.getSearchHotOutCity(), new HotOutCityCallBack(this, callback));
        }
    }

    @Override
    public void requestSearchCity(CityListCallback callback, String cityName) {
        SearchCityRequest searchCityRequest = new SearchCityRequest();
        searchCityRequest.setSearch_city(cityName);
        // The search sends the typed name with an empty city field. RequestBodyUtil builds the
        // request body from this bean.
        searchCityRequest.setCity("");
        RequestBody request = RequestBodyUtil.creatRequest(searchCityRequest);
        addActSubscribe(mApiService.getSearchCity(request), new SearchCityCallBack(this, callback));
    }
}
