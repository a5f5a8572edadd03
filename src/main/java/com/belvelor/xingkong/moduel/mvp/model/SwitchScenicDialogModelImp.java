/*
 * Supplies the switch-scenic dialog with nearby places, province and current weather, city names
 * and a bundled area list. Network calls go through the inherited mApiApiService with the city id
 * and saved token, and the typed result goes straight to the matching LoadingCallBack method. The
 * area list is not fetched. It is read from a raw resource on a background RxJava Flowable tied to
 * the fragment's lifecycle. Failures of every network call here are left to RxRequestCallBack and
 * never reach the callback.
 */
package com.belvelor.xingkong.moduel.mvp.model;

import android.util.Log;

import com.trello.rxlifecycle2.android.FragmentEvent;
import cn.lannenia.wlweather.adinit.AdInitializer;
import io.reactivex.BackpressureStrategy;
import io.reactivex.FlowableEmitter;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvelor.xingkong.base.BaseFragment;
import com.belvelor.xingkong.base.BaseModule;
import com.belvelor.xingkong.moduel.mvp.bean.response.AreaResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityNameResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CurrentSelectResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.NearlyResponse;
import com.belvelor.xingkong.myweather.R;
import cn.ralvitor.retrofit.response.HttpResponse;
import com.belvelor.xingkong.net.RxRequestCallBack;
import com.belvelor.xingkong.utils.RawResourceUtils;
import com.belvelor.xingkong.utils.SharedPrefUtils;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class SwitchScenicDialogModelImp extends BaseModule implements SwitchScenicDialogModel {

    /**
     * Lets the model be built from an RxDialogFragment as well as from a BaseFragment. Both are
     * handed to BaseModule as given.
     */
    public SwitchScenicDialogModelImp(RxDialogFragment fragment) {
        super(fragment);
    }

    /**
     * The BaseFragment constructor passes the fragment to BaseModule unchanged, like the dialog
     * variant above.
     */
    public SwitchScenicDialogModelImp(BaseFragment lFragment) {
        super(lFragment);
    }

    @Override
    public void getSwitchListData(LoadingCallBack loadingCallBack, int cityId) {
        // This request matches the one in ScenicHomeModelImp, but a failure here is not forwarded
        // to the callback.
        addLazyFragSubscribe(mApiApiService.getSwitchListData(cityId, SharedPrefUtils.getToken(lFragment.getContext())), new RxRequestCallBack<List<NearlyResponse>>() {
            @Override
            protected void onFailed(HttpResponse<List<NearlyResponse>> response) {
                super.onFailed(response);
            }

            @Override
            public void onSuccess(HttpResponse<List<NearlyResponse>> response) {
                loadingCallBack.getSwitchListDataCompleted(response.getData());
            }
        });
    }

    // 从raw资源读取地区列表，在io线程解析后回调到主线程
    @Override
    public void getAreaData(LoadingCallBack loadingCallBack) {
        // The raw text is parsed with a TypeToken for ArrayList<AreaResponse>, so Gson can build
        // the element type despite erasure. The single list is emitted and the stream completes.
        // BUFFER backpressure only has to hold that one item.
        Flowable.create(new FlowableOnSubscribe<List<AreaResponse>>() {
            @Override
            public void subscribe(FlowableEmitter<List<AreaResponse>> emitter) throws Exception {
                String readRawResource = RawResourceUtils.readRawResource(AdInitializer.getApplication(), R.raw.area);
                List<AreaResponse> locationList = new ArrayList<>();
                Gson gson = new Gson();
                locationList = gson.fromJson(readRawResource.toString(), new TypeToken<ArrayList<AreaResponse>>() {
                }.getType());
                emitter.onNext(locationList);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lFragment.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Consumer<List<AreaResponse>>() {
                    @Override
                    public void accept(List<AreaResponse> areaResponseList) throws Exception {
                        loadingCallBack.getAreaDataCompleted(areaResponseList);
                    }
                }, new Consumer<Throwable>() {
                    // The error consumer does nothing, so a failed read or parse never reaches the
                    // callback. Supplying it keeps RxJava from treating the error as undelivered.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    @Override
    public void getProvinceWeatherData(LoadingCallBack loadingCallBack, int cityId) {
        // The data arrives already typed as a list of CurrentSelectResponse.DetailBean and is
        // passed on as is.
        addLazyFragSubscribe(mApiApiService.getProvinceWeatherData(cityId, SharedPrefUtils.getToken(lFragment.getContext())), new RxRequestCallBack<List<CurrentSelectResponse.DetailBean>>() {
            @Override
            protected void onFailed(HttpResponse<List<CurrentSelectResponse.DetailBean>> response) {
                super.onFailed(response);
            }

            @Override
            public void onSuccess(HttpResponse<List<CurrentSelectResponse.DetailBean>> response) {
                loadingCallBack.getProvinceWeatherCompleted(response.getData());
            }
        });
    }

    @Override
    public void getCurrentWeatherData(LoadingCallBack loadingCallBack, int cityId) {
        addLazyFragSubscribe(mApiApiService.getCurrentSelectData(cityId, SharedPrefUtils.getToken(lFragment.getContext())), new RxRequestCallBack<CurrentSelectResponse>() {
            @Override
            protected void onFailed(HttpResponse<CurrentSelectResponse> response) {
                super.onFailed(response);
            }

            @Override
            public void onSuccess(HttpResponse<CurrentSelectResponse> response) {
                loadingCallBack.getCurrentWeatherCompleted(response.getData());
            }
        });

    }


    @Override
    public void getNearlyData(LoadingCallBack loadingCallBack, int cityId) {
        addLazyFragSubscribe(mApiApiService.getNearlyData(cityId, SharedPrefUtils.getToken(lFragment.getContext())), new RxRequestCallBack<List<NearlyResponse>>() {
            @Override
            protected void onFailed(HttpResponse<List<NearlyResponse>> response) {
                super.onFailed(response);
            }

            @Override
            public void onSuccess(HttpResponse<List<NearlyResponse>> response) {
                loadingCallBack.getNearlyDataCompleted(response.getData());
                Log.e(TAG, "onSuccess: ");
            }
        });

    }

    @Override
    public void getCityNameById(LoadingCallBack loadingCallBack, int cityId) {
        addLazyFragSubscribe(mApiApiService.getCityNameData(cityId, SharedPrefUtils.getToken(lFragment.getContext())), new RxRequestCallBack<CityNameResponse>() {
            @Override
            protected void onFailed(HttpResponse<CityNameResponse> response) {
                super.onFailed(response);
            }

            @Override
            public void onSuccess(HttpResponse<CityNameResponse> response) {
                loadingCallBack.getCityNameByIdDataCompleted(response.getData());
            }
        });
    }

    /**
     * Log tag used by getNearlyData's success log.
     */
    private static final String TAG = "SwitchScenicDialogModel";
}
