/*
 * Receives the response to the domestic hot-city request, converts its untyped data into hot-city
 * beans and passes them to the CityListCallback. Failures go only to the base class, so the
 * callback is not told, and the grid keeps whatever it showed before.
 */
package com.belvelor.xingkong.ui.home;

import com.belvelor.xingkong.moduel.mvp.bean.response.SearchHotCityResponse;
import cn.ralvitor.retrofit.response.HttpResponse;
import com.belvelor.xingkong.net.RxRequestCallBack;
import com.belvelor.xingkong.utils.GsonUtils;
import cn.ralvitor.logger.Logger;

import java.util.List;

class HotInCityCallBack extends RxRequestCallBack<Object> {
    final SearchCityModel searchCityModel;
    final CityListModel.CityListCallback callBack;

    HotInCityCallBack(SearchCityModel searchCityModel, CityListModel.CityListCallback callBack) {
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
        List<SearchHotCityResponse.DataBean> hotCities = GsonUtils.convertList(response.getData(), SearchHotCityResponse.DataBean.class);
        callBack.onHotCityLoaded(hotCities);
    }
}
