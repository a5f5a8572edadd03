/*
 * Serves a picker that can be hosted by a plain fragment or a dialog fragment. Each request passes
 * the presenter and an id to one model, and each completion callback hands the result to the view
 * unchanged. Province weather and current weather are two separate requests with separate
 * callbacks, and the nearby and switch-list requests both yield lists of NearlyResponse. No
 * failure callbacks are overridden, so no failure path passes through this presenter.
 */
package com.belvelor.xingkong.moduel.mvp.presenter;

import com.belvelor.xingkong.base.BaseFragment;
import com.belvelor.xingkong.base.BasePresenter;
import com.belvelor.xingkong.moduel.mvp.bean.response.AreaResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityNameResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CurrentSelectResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.NearlyResponse;
import com.belvelor.xingkong.moduel.mvp.model.SwitchScenicDialogModel;
import com.belvelor.xingkong.moduel.mvp.model.SwitchScenicDialogModelImp;
import com.belvelor.xingkong.moduel.mvp.view.SwitchScenicDialogView;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;

import java.util.List;

public class SwitchScenicDialogPresenter extends BasePresenter<SwitchScenicDialogView> implements SwitchScenicDialogModel.LoadingCallBack {
    private SwitchScenicDialogModel mModelImp;


    public SwitchScenicDialogPresenter(BaseFragment fragment) {
        mModelImp = new SwitchScenicDialogModelImp(fragment);
    }

    /**
     * This constructor takes an RxDialogFragment host instead of a BaseFragment, and the model is built
     * from whichever host is given.
     */
    public SwitchScenicDialogPresenter(RxDialogFragment activity) {
        mModelImp = new SwitchScenicDialogModelImp(activity);
    }


    /**
     * 获取本省天气
     */
    public void getProvinceWeatherData(int locationId) {
        // Only the province detail list is forwarded, not the enclosing response;
        // getCurrentWeatherData below sends the whole CurrentSelectResponse instead.
        mModelImp.getProvinceWeatherData(this, locationId);
    }

    @Override
    public void getProvinceWeatherCompleted(List<CurrentSelectResponse.DetailBean> provinceWeatherBeans) {
        getView().getProvinceWeatherCompleted(provinceWeatherBeans);
    }

    @Override
    public void getCurrentWeatherCompleted(CurrentSelectResponse currentSelectResponse) {
        getView().getCurrentWeatherCompleted(currentSelectResponse);
    }

    public void getCurrentWeatherData(int locationId){
        mModelImp.getCurrentWeatherData(this,locationId);
    }


    /**
     * 获取附近景点
     */
    public void getNearlyData(int cityId) {
        // getNearlyData and getSwitchListData take the same kind of id and return the same element
        // type, but their results land in different view methods.
        mModelImp.getNearlyData(this, cityId);
    }

    @Override
    public void getNearlyDataCompleted(List<NearlyResponse> NearlyBeans) {
        getView().getNearlyDataCompleted(NearlyBeans);
    }

    /**
     * 获取你可能在找接口
     */
    public void getSwitchListData(int cityId) {
        mModelImp.getSwitchListData(this, cityId);
    }

    @Override
    public void getSwitchListDataCompleted(List<NearlyResponse> switchListBeans) {
        getView().getSwitchListDataCompleted(switchListBeans);
    }

    /**
     * 获取区域列表
     */
    public void getAreaData() {
        mModelImp.getAreaData(this);
    }

    @Override
    public void getAreaDataCompleted(List<AreaResponse> areaBeans) {
        getView().getAreaDataCompleted(areaBeans);
    }

    /**
     * 获取城市列表根据id
     */
    public void getCityNameById(int id) {
        // Looks up by a numeric id; the result is a single CityNameResponse, not a list.
        mModelImp.getCityNameById(this, id);
    }

    @Override
    public void getCityNameByIdDataCompleted(CityNameResponse cityNameBeans) {
        getView().getCityNameByIdDataCompleted(cityNameBeans);
    }
}
