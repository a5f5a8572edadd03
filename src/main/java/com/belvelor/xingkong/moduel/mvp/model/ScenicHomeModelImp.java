/*
 * Loads a city's scenic home data and its switch list through the inherited mApiApiService. Each
 * result goes to a LoadingCallBack. The response type is given to RxRequestCallBack here, so the
 * data is passed on without Gson conversion.
 */
package com.belvelor.xingkong.moduel.mvp.model;

import com.belvelor.xingkong.base.BaseFragment;
import com.belvelor.xingkong.base.BaseModule;
import com.belvelor.xingkong.moduel.mvp.bean.response.NearlyResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.ScenicHomeResponse;
import cn.ralvitor.retrofit.response.HttpResponse;
import com.belvelor.xingkong.net.RxRequestCallBack;
import com.belvelor.xingkong.utils.SharedPrefUtils;
import com.belvelor.xingkong.utils.ToastUtil;

import java.util.List;

public class ScenicHomeModelImp extends BaseModule implements ScenicHomeModel {
    public ScenicHomeModelImp(BaseFragment lFragment) {
        super(lFragment);
    }

    @Override
    public void getScenicData(LoadingCallBack loadingCallBack, int cityId) {
        addLazyFragSubscribe(mApiApiService.getScenicHomeData(cityId, SharedPrefUtils.getToken(lFragment.getContext())), new RxRequestCallBack<ScenicHomeResponse>() {
            @Override
            protected void onFailed(HttpResponse<ScenicHomeResponse> response) {
                super.onFailed(response);
                // Only a non-null failure response has a message to show. A null one gets the base
                // handling and no toast.
                if (response != null) {
                    ToastUtil.showToast(response.getMsg());
                }
            }

            @Override
            public void onSuccess(HttpResponse<ScenicHomeResponse> response) {
                loadingCallBack.getScenicDataCompleted(response.getData());
            }
        });
    }

    @Override
    public void getSwitchListData(LoadingCallBack loadingCallBack, int cityId) {
        addLazyFragSubscribe(mApiApiService.getSwitchListData(cityId, SharedPrefUtils.getToken(lFragment.getContext())), new RxRequestCallBack<List<NearlyResponse>>() {
            @Override
            protected void onFailed(HttpResponse<List<NearlyResponse>> response) {
                super.onFailed(response);
                // The failure response, which may carry the server message, is handed to the
                // callback so the caller can react. The scenic data call only shows a toast
                // instead.
                loadingCallBack.getSwitchListDataFailure(response);
            }

            @Override
            public void onSuccess(HttpResponse<List<NearlyResponse>> response) {
                loadingCallBack.getSwitchListDataCompleted(response.getData());
            }
        });
    }
}
