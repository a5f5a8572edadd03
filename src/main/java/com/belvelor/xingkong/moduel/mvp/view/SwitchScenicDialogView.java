/*
 * View for the scenic switch dialog. Its six completion methods have the same signatures as
 * SwitchScenicDialogModel.LoadingCallBack. Like that callback it has no failure methods, so it
 * hears nothing when a request fails.
 */
package com.belvelor.xingkong.moduel.mvp.view;

import com.belvelor.xingkong.moduel.mvp.bean.response.AreaResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityNameResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CurrentSelectResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.NearlyResponse;

import java.util.List;

public interface SwitchScenicDialogView {
    void getProvinceWeatherCompleted(List<CurrentSelectResponse.DetailBean> provinceWeatherBeans);

    void getCurrentWeatherCompleted(CurrentSelectResponse currentSelectResponse);

    void getNearlyDataCompleted(List<NearlyResponse> nearlyBeans);

    void getSwitchListDataCompleted(List<NearlyResponse> switchListBeans);

    void getAreaDataCompleted(List<AreaResponse> areaBeans);

    void getCityNameByIdDataCompleted(CityNameResponse cityNameBeans);
}
