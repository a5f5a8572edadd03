/*
 * Base for data modules that send requests through three ApiService instances from the ApiRetrofit
 * singleton and tie each request to an owner's lifecycle. Each constructor records one owner (an
 * activity, a dialog fragment or a BaseFragment) and leaves the others null. Subclasses call the
 * matching helper. It subscribes on the io scheduler, delivers on the Android main thread and
 * disposes when the owner reaches DESTROY.
 */
package com.belvelor.xingkong.base;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.belvelor.xingkong.net.ApiRetrofit;
import com.belvelor.xingkong.net.ApiService;
import cn.ralvitor.logger.Logger;

public class BaseModule {
    private static final String TAG = "BaseModule";
    /**
     * Read from the singleton each time a module is constructed.
     */
    protected ApiService mApiService = ApiRetrofit.getInstance().getApiService();
    protected ApiService mAdApiService = ApiRetrofit.getInstance().getAdApiService();
    protected ApiService mApiApiService = ApiRetrofit.getInstance().getLiangApiService();
    protected BaseActivity mActivity;
    protected RxDialogFragment rxDialogFragment;
    protected BaseFragment lFragment;

    public BaseModule(BaseActivity activity) {
        this.mActivity = activity;
    }

    public BaseModule(RxDialogFragment dialogFragment) {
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
    protected <T> void addActSubscribe(Observable<T> observable, Observer<T> observer) {
        // Needs the activity constructor; otherwise mActivity is null.
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
    }

    /**
     * 内部添加到lazyFragment或rxDialogFragment的生命周期
     *
     * @param observable 网络被观察者
     * @param observer   网络观察者
     */
    protected <T> void addLazyFragSubscribe(Observable<T> observable, Observer<T> observer) {
        // With neither owner set, no request is made; only an error is logged.
        if (lFragment == null && rxDialogFragment == null) {
            Logger.error("请传入lFragment 并且 rxDialogFragment 为空 不能发起网络请求 ");
            return;
        }
        if (lFragment != null) {
            observable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(lFragment.bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(observer);
        }

        if (rxDialogFragment != null) {
            observable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(rxDialogFragment.bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(observer);
        }
    }
}
