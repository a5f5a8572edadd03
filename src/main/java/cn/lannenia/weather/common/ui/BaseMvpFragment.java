/*
 * Base fragment with the same presenter setup as AppBaseActivity: onCreate builds the presenter by
 * reflection with the fragment as view, failing with IllegalStateException. Posted work is dropped
 * in onDestroyView before the onViewDestroyed hook. The presenter lives until onDestroy, so it
 * survives a view being torn down and rebuilt.
 */
package cn.lannenia.weather.common.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import cn.lannenia.wlweather.base.BasePresenter;

/**
 * Base of the app's MVP fragments: builds the presenter like AppBaseActivity does, clears it in
 * onDestroy, and forwards the pager's page events (MainActivity calls onPageSelected).
 */
public abstract class BaseMvpFragment<P extends BasePresenter, V> extends Fragment {

    public P mPresenter;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    protected abstract Class<P> getPresenterClass();

    protected Class<V> getViewClass() {
        return getViewInterfaceClass();
    }

    /**
     * The same as getViewClass, under the name some screens override.
     */
    protected Class<V> getViewInterfaceClass() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            mPresenter = getPresenterClass().getConstructor(getViewClass()).newInstance(this);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create the presenter of " + getClass().getSimpleName(), e);
        }
    }

    @Override
    public void onDestroyView() {
        // Pending posts are cancelled together with the view, since they would otherwise run
        // against a view that is gone.
        mHandler.removeCallbacksAndMessages(null);
        onViewDestroyed();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.clear();
        }
        super.onDestroy();
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        mHandler.postDelayed(runnable, delayMillis);
    }

    /** The page became the pager's current page; shows it when its view is up. */
    public void onPageSelected() {
        // Before onCreateView, or after the view is destroyed, getView is null and the selection
        // is ignored.
        if (getView() != null) {
            onPageShow();
        }
    }

    public void onPageShow() {
    }

    public void onViewDestroyed() {
    }
}
