/*
 * Holds a model built from the hosting fragment and implements the model's callback interface for
 * upgrade results. Those results carry either the response's data object on success or the full
 * response on failure.
 */
package com.belvelor.xingkong.moduel.mvp.presenter;

import com.belvelor.xingkong.base.BaseFragment;
import com.belvelor.xingkong.base.BasePresenter;
import com.belvelor.xingkong.moduel.mvp.bean.response.SoftUpgradeResponse;
import com.belvelor.xingkong.moduel.mvp.model.TabHomeModel;
import com.belvelor.xingkong.moduel.mvp.model.TabHomeModelImp;
import com.belvelor.xingkong.moduel.mvp.view.TabHomeView;

/**
 *  主页
 */

public class TabHomePresenter extends BasePresenter<TabHomeView> implements TabHomeModel.LoadingCallBack {
    private TabHomeModel mModelImp;

    public TabHomePresenter(BaseFragment fragment){
        // The model is created once here and kept in the only field.
        mModelImp =new TabHomeModelImp(fragment);

    }

    public void getSoftUogradeData(int vertion){

    }

    @Override
    public void getSoftUogradeDataCompleted(SoftUpgradeResponse.DataBean dataBeans) {

    }

    @Override
    public void getSoftUogradeDataFailed(SoftUpgradeResponse softUpgradeResponse) {

    }
}
