package com.belvelor.xingkong.base;

import cn.lannenia.wlweather.io.IoScheduler;
import cn.lannenia.wlweather.lifecycle.ActivityLifecycleEvent;
import cn.lannenia.wlweather.lifecycle.FragmentLifecycleEvent;
import cn.lannenia.wlweather.scheduler2.LooperSchedulers;
import cn.lannenia.wlweather.observers.RxObserver;
import cn.lannenia.wlweather.scheduler.Observable;

import com.belvelor.xingkong.net.ApiRetrofit;
import com.belvelor.xingkong.net.ApiService;
import com.belvelor.xingkong.utils.LogUtils;

public class BaseModule {
    private static final String TAG = "BaseModule";
    protected ApiService mApiService = ApiRetrofit.getInstance().getApiService();
    protected ApiService mAdApiService = ApiRetrofit.getInstance().getAdApiService();
    protected ApiService mApiApiService = ApiRetrofit.getInstance().getLiangApiService();
    protected BaseActivity mActivity;
    protected com.trello.rxlifecycle2.components.support.a rxDialogFragment;
    protected BaseFragment lFragment;

    public BaseModule(BaseActivity activity) {
        this.mActivity = activity;
    }

    public BaseModule(com.trello.rxlifecycle2.components.support.a dialogFragment) {
        this.rxDialogFragment = dialogFragment;
    }

    public BaseModule(BaseFragment fragment) {
        this.lFragment = fragment;
    }

    /**
     * 内部添加到Activity页面生命周期
     *
     * @param observable 网络被观察者
     * @param observer   网络观察者
     */
    protected <T> void addActSubscribe(Observable<T> observable, RxObserver<T> observer) {
        observable
                .subscribeOn(IoScheduler.io())
                .observeOn(LooperSchedulers.getDefaultScheduler())
                .compose(mActivity.a(ActivityLifecycleEvent.DESTROY))
                .subscribe(observer);
    }

    /**
     * 内部添加到lazyFragment或rxDialogFragment的生命周期
     *
     * @param observable 网络被观察者
     * @param observer   网络观察者
     */
    protected <T> void addLazyFragSubscribe(Observable<T> observable, RxObserver<T> observer) {
        if (lFragment == null && rxDialogFragment == null) {
            LogUtils.error("请传入lFragment 并且 rxDialogFragment 为空 不能发起网络请求 ");
            return;
        }
        if (lFragment != null) {
            observable
                    .subscribeOn(IoScheduler.io())
                    .observeOn(LooperSchedulers.getDefaultScheduler())
                    .compose(lFragment.a(FragmentLifecycleEvent.DESTROY))
                    .subscribe(observer);
        }

        if (rxDialogFragment != null) {
            observable
                    .subscribeOn(IoScheduler.io())
                    .observeOn(LooperSchedulers.getDefaultScheduler())
                    .compose(rxDialogFragment.a(FragmentLifecycleEvent.DESTROY))
                    .subscribe(observer);
        }
    }
}
