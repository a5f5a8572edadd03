/*
 * Forwards a city id to a model built from the hosting fragment and relays the model's answer
 * unchanged to the attached view. The presenter passes itself as the callback, so a list of daily
 * entries arrives in the completed method and the full response object arrives in the failed one.
 */
package com.belvelor.xingkong.moduel.mvp.presenter;

import com.belvelor.xingkong.base.BaseFragment;
import com.belvelor.xingkong.base.BasePresenter;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityDailyResponse;
import com.belvelor.xingkong.moduel.mvp.model.FifteenDetailModel;
import com.belvelor.xingkong.moduel.mvp.model.FifteenDetailModelImp;
import com.belvelor.xingkong.moduel.mvp.view.FifteenDetailView;

import java.util.List;

public class FifteenDetailPresenter extends BasePresenter<FifteenDetailView> implements FifteenDetailModel.LoadingCallBack {
    private FifteenDetailModel mModelImp;

    public FifteenDetailPresenter(BaseFragment fragment) {
        mModelImp = new FifteenDetailModelImp(fragment);
    }

    public void getFifteenDetailData(int cityId) {
        mModelImp.getFifteenDetailData(this, cityId);
    }

    /**
     * getView() is dereferenced without a null check, so a view must be attached before the model
     * calls back.
     */
    @Override
    public void getFifteenDetailDataCompleted(List<CityDailyResponse.DataBean> dataBeanList) {
        getView().getFifteenDetailDataCompleted(dataBeanList);
    }

    @Override
    public void getFifteenDetailDataFailed(CityDailyResponse dailyResponse) {
        getView().getFifteenDetailDataFailed(dailyResponse);
    }
}
