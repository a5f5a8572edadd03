/*
 * Fetches the soft-upgrade data for a city and hands one converted SoftUpgradeResponse.DataBean to
 * the LoadingCallBack. Failures stop at RxRequestCallBack.
 */
package com.belvelor.xingkong.moduel.mvp.model;

import com.belvelor.xingkong.base.BaseFragment;
import com.belvelor.xingkong.base.BaseModule;
import com.belvelor.xingkong.moduel.mvp.bean.response.SoftUpgradeResponse;
import cn.ralvitor.retrofit.response.HttpResponse;
import com.belvelor.xingkong.net.RxRequestCallBack;
import com.belvelor.xingkong.utils.GsonUtils;

public class TabHomeModelImp extends BaseModule implements TabHomeModel {
    public TabHomeModelImp(BaseFragment lFragment) {
        super(lFragment);
    }

    @Override
    public void getSoftUogradeData(LoadingCallBack loadingCallBack, int cityId) {
        // Only the city id is sent, with no token. The untyped data is converted with GsonUtils on
        // success.
        addLazyFragSubscribe(mApiService.getSoftUpgrade(cityId), new RxRequestCallBack<Object>() {
            @Override
            protected void onFailed(HttpResponse<Object> response) {
                super.onFailed(response);
            }

            @Override
            public void onSuccess(HttpResponse<Object> response) {
                loadingCallBack.getSoftUogradeDataCompleted(GsonUtils.convertObject(response.getData(), SoftUpgradeResponse.DataBean.class));
            }
        });

    }
}
