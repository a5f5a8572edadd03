/*
 * Forty-day page data loader that works for either an Activity or a Fragment. Each request builds
 * an observable from the weather or ad service, then sends it through subscribe, which ties it to
 * the right lifecycle. Its RxRequestCallBack converts the untyped response data with GsonUtils
 * into the typed beans the LoadingCallBack expects. The token comes from SharedPrefUtils via
 * context(), which chooses the same owner that subscribe chooses.
 */
package com.belvelor.xingkong.moduel.mvp.model;

import android.content.Context;

import com.belvelor.xingkong.base.BaseActivity;
import com.belvelor.xingkong.base.BaseFragment;
import com.belvelor.xingkong.base.BaseModule;
import com.belvelor.xingkong.moduel.mvp.bean.response.CategoryContentResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CategoryResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityNewData;
import com.belvelor.xingkong.moduel.mvp.bean.response.FortyDailyResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.NextTermBean;
import com.belvelor.xingkong.net.RxRequestCallBack;
import com.belvelor.xingkong.utils.GsonUtils;
import com.belvelor.xingkong.utils.SharedPrefUtils;

import cn.ralvitor.retrofit.response.HttpResponse;
import io.reactivex.Observable;

/**
 * 四十日预测：可由页面(Activity)或Fragment发起，请求绑定到发起者的生命周期
 */
public class FortyPredictModelImp extends BaseModule implements FortyPredictModel {
    /**
     * Fragment-owned form; requests then go through the lazy fragment subscription, provided
     * mActivity is null.
     */
    public FortyPredictModelImp(BaseFragment lFragment) {
        super(lFragment);
    }

    /**
     * Activity-owned form; context() and subscribe both prefer the activity whenever mActivity is
     * set.
     */
    public FortyPredictModelImp(BaseActivity activity) {
        super(activity);
    }

    /**
     * Returns the activity when present, otherwise the fragment's context. That context is null if
     * the fragment is detached, and the token lookup would then receive null.
     */
    private Context context() {
        return mActivity != null ? mActivity : lFragment.getContext();
    }

    /**
     * T ties the observable's HttpResponse payload type to the callback's type. Every ApiService
     * call used here yields Object, so T is Object throughout.
     */
    private <T> void subscribe(Observable<HttpResponse<T>> observable, RxRequestCallBack<T> callBack) {
        if (mActivity != null) {
            addActSubscribe(observable, callBack);
        } else {
            addLazyFragSubscribe(observable, callBack);
        }
    }

    @Override
    public void getFortyDailyData(LoadingCallBack callBack, int cityId) {
        // Daily forecast for cityId from the weather service, with the stored token.
        subscribe(mApiService.getFortyDaily(cityId, SharedPrefUtils.getToken(context())), new RxRequestCallBack<Object>() {
            @Override
            public void onSuccess(HttpResponse<Object> response) {
                // The untyped list data is converted element by element into
                // FortyDailyResponse.DataBean.
                callBack.getFortyDailyDataCompleted(GsonUtils.convertList(response.getData(), FortyDailyResponse.DataBean.class));
            }
        });
    }

    @Override
    public void getNewsData(LoadingCallBack callBack, int pageId, int pageSize) {
        // Paged news from the weather service; the paging values go through unchanged.
        subscribe(mApiService.getNewsList(pageId, pageSize, SharedPrefUtils.getToken(context())), new RxRequestCallBack<Object>() {
            @Override
            public void onSuccess(HttpResponse<Object> response) {
                callBack.getNewDataCompleted(GsonUtils.convertList(response.getData(), CityNewData.DataBean.class));
            }
        });
    }

    @Override
    public void getCategory(LoadingCallBack callBack) {
        // The category list comes from the ad service with appType fixed at 4 and no token.
        subscribe(mAdApiService.getCategory(4), new RxRequestCallBack<Object>() {
            @Override
            public void onSuccess(HttpResponse<Object> response) {
                callBack.getCategoryCompleted(GsonUtils.convertList(response.getData(), CategoryResponse.DataBean.class));
            }
        });
    }

    @Override
    public void getCategoryContent(LoadingCallBack callBack, String categoryId, int start, int length) {
        // Uses the same fixed appType 4 as getCategory, so the categories and their content come
        // from the same app type.
        subscribe(mAdApiService.getCategoryContent(4, categoryId, start, length), new RxRequestCallBack<Object>() {
            @Override
            public void onSuccess(HttpResponse<Object> response) {
                callBack.getCategoryContentCompleted(GsonUtils.convertList(response.getData(), CategoryContentResponse.DataBean.class));
            }
        });
    }

    @Override
    public void getNextTerm(LoadingCallBack callBack) {
        // Takes no city id; the next term depends only on the token.
        subscribe(mApiService.getNextTerm(SharedPrefUtils.getToken(context())), new RxRequestCallBack<Object>() {
            @Override
            public void onSuccess(HttpResponse<Object> response) {
                // convertObject is used here, not convertList, because the payload is a single
                // object.
                callBack.getNextTermCompleted(GsonUtils.convertObject(response.getData(), NextTermBean.DataBean.class));
            }
        });
    }
}
