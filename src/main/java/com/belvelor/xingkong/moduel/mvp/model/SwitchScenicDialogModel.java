/*
 * Contract for the dialog that switches scenic areas. All requests except getAreaData are keyed by
 * cityId. Each result has only a completion callback, so a failed request produces no callback
 * here.
 */
package com.belvelor.xingkong.moduel.mvp.model;

import com.belvelor.xingkong.moduel.mvp.bean.response.AreaResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityNameResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CurrentSelectResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.NearlyResponse;

import java.util.List;

/**
 * 切换景区弹窗的数据接口
 */
public interface SwitchScenicDialogModel {
    void getSwitchListData(LoadingCallBack loadingCallBack, int cityId);

    void getAreaData(LoadingCallBack loadingCallBack);

    /**
     * Returns a list of CurrentSelectResponse.DetailBean rather than whole responses.
     */
    void getProvinceWeatherData(LoadingCallBack loadingCallBack, int cityId);

    /**
     * Delivers the whole CurrentSelectResponse, where the province request delivers only its
     * DetailBean items.
     */
    void getCurrentWeatherData(LoadingCallBack loadingCallBack, int cityId);

    /**
     * The nearby list and the switch list share the NearlyResponse element type.
     */
    void getNearlyData(LoadingCallBack loadingCallBack, int cityId);

    /**
     * Gives the city name for an id as one CityNameResponse.
     */
    void getCityNameById(LoadingCallBack loadingCallBack, int cityId);

    interface LoadingCallBack {
        void getProvinceWeatherCompleted(List<CurrentSelectResponse.DetailBean> provinceWeatherBeans);

        void getCurrentWeatherCompleted(CurrentSelectResponse currentSelectResponse);

        void getNearlyDataCompleted(List<NearlyResponse> nearlyBeans);

        void getSwitchListDataCompleted(List<NearlyResponse> switchListBeans);

        void getAreaDataCompleted(List<AreaResponse> areaBeans);

        void getCityNameByIdDataCompleted(CityNameResponse cityNameBeans);
    }
}
