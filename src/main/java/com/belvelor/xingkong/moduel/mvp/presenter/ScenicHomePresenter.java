/*
 * Passes ids from the hosting fragment's screen to a model and relays its replies to the view. The
 * detail request returns the whole response object, while the nearby-list request returns a list
 * or, on failure, the raw HTTP response.
 */
package com.belvelor.xingkong.moduel.mvp.presenter;

import com.belvelor.xingkong.base.BaseFragment;
import com.belvelor.xingkong.base.BasePresenter;
import com.belvelor.xingkong.moduel.mvp.bean.response.NearlyResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.ScenicHomeResponse;
import com.belvelor.xingkong.moduel.mvp.model.ScenicHomeModel;
import com.belvelor.xingkong.moduel.mvp.model.ScenicHomeModelImp;
import com.belvelor.xingkong.moduel.mvp.view.ScenicHomeView;
import cn.ralvitor.retrofit.response.HttpResponse;

import java.util.List;

public class ScenicHomePresenter extends BasePresenter<ScenicHomeView> implements ScenicHomeModel.LoadingCallBack {
    private ScenicHomeModel mModelImp;


    public ScenicHomePresenter(BaseFragment fragment) {
        mModelImp = new ScenicHomeModelImp(fragment);
    }

    /**
     * 获取城市详情数据
     *
     * @param cityId 城市id
     */
    public void getScenicData(int cityId) {
        // The whole response, not just its data part, is handed to getScenicDataCompleted.
        mModelImp.getScenicData(this, cityId);
    }

    @Override
    public void getScenicDataCompleted(ScenicHomeResponse dataBeans) {
        getView().getScenicDataCompleted(dataBeans);
    }



    /**
     * 获取附近景点数据
     *
     * @param cityId 景点id
     */
    public void getSwitchListData(int cityId) {
      // The id is passed unchanged to the model; the same method name exists on
      // SwitchScenicDialogPresenter, which calls its own model.
      mModelImp.getSwitchListData(this,cityId);
    }

    @Override
    public void getSwitchListDataCompleted(List<NearlyResponse> dataBeans) {
        getView().getSwitchListDataCompleted(dataBeans);
    }

    @Override
    public void getSwitchListDataFailure(HttpResponse httpResponse) {
        getView().getSwitchListDataFailure(httpResponse);
    }

}
