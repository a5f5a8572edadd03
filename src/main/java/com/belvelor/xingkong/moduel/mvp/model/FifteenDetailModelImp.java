/*
 * Loads the fifteen-day detail for a fragment. It sends the weather service's fifteen-day
 * endpoint, with the stored token, through the fragment's lazy subscription. On success it turns
 * the untyped data into a typed day list and passes it to the callback.
 */
package com.belvelor.xingkong.moduel.mvp.model;

import com.belvelor.xingkong.base.BaseFragment;
import com.belvelor.xingkong.base.BaseModule;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityDailyResponse;
import com.belvelor.xingkong.net.RxRequestCallBack;
import com.belvelor.xingkong.utils.GsonUtils;
import com.belvelor.xingkong.utils.SharedPrefUtils;

import cn.ralvitor.retrofit.response.HttpResponse;

/**
 * 十五日详情：与首页相同的 getFifDetailCity 请求，结果按逐日数据解析
 */
public class FifteenDetailModelImp extends BaseModule implements FifteenDetailModel {
    public FifteenDetailModelImp(BaseFragment lFragment) {
        super(lFragment);
    }

    @Override
    public void getFifteenDetailData(LoadingCallBack callBack, int cityId) {
        // The token is read from the fragment's context when the call is made, so the fragment
        // must be attached; Fragment.getContext() returns null when it is not.
        addLazyFragSubscribe(mApiService.getFifDetailCity(cityId, SharedPrefUtils.getToken(lFragment.getContext())), new RxRequestCallBack<Object>() {
            @Override
            public void onSuccess(HttpResponse<Object> response) {
                // response.getData() is untyped, so GsonUtils.convertList maps it into
                // CityDailyResponse.DataBean elements before the callback receives it.
                callBack.getFifteenDetailDataCompleted(GsonUtils.convertList(response.getData(), CityDailyResponse.DataBean.class));
            }
        });
    }
}
