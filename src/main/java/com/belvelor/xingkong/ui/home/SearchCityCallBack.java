/*
 * Receives the response to a city-name search, converts its untyped data into search-result beans
 * and passes them to the CityListCallback. Failures go only to the base class, so the callback is
 * not told, and the result list keeps its previous contents.
 */
package com.belvelor.xingkong.ui.home;

import com.belvelor.xingkong.moduel.mvp.bean.response.SearchCityResponse;
import cn.ralvitor.retrofit.response.HttpResponse;
import com.belvelor.xingkong.net.RxRequestCallBack;
import com.belvelor.xingkong.utils.GsonUtils;
import cn.ralvitor.logger.Logger;

import java.util.List;

class SearchCityCallBack extends RxRequestCallBack<Object> {
    final SearchCityModel searchCityModel;
    final CityListModel.CityListCallback callBack;

    SearchCityCallBack(SearchCityModel searchCityModel, CityListModel.CityListCallback callBack) {
        this.searchCityModel = searchCityModel;
        this.callBack = callBack;
    }

    @Override
    protected void onFailed(HttpResponse<Object> objectHttpResponse) {
        super.onFailed(objectHttpResponse);
    }

    @Override
    public void onSuccess(HttpResponse<Object> response) {
        Logger.info("搜索城市列表：" + GsonUtils.toJsonOrThrow(response));
        // getData() is typed Object, so GsonUtils.convertList maps it into a typed DataBean list.
        List<SearchCityResponse.DataBean> searchCities = GsonUtils.convertList(response.getData(), SearchCityResponse.DataBean.class);
        callBack.onSearchCityLoaded(searchCities);
    }
}
