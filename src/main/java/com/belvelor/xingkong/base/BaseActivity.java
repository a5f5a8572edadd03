/*
 * Base MVP activity: onCreate creates the presenter and attaches the activity to it, sets the
 * subclass layout and the shared background, then runs onPreInit, initAd, initStatusBar, initView,
 * initData and onPostInit in that fixed order, and finally checks the network. A press outside the
 * focused EditText hides the soft keyboard. The presenter is detached in onDestroy.
 */
package com.belvelor.xingkong.base;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.LayoutRes;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import cn.lannenia.wlweather.ad.NativeAdLoader;
import cn.lannenia.wlweather.dialog.NoNetworkDialog;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.belvelor.xingkong.myweather.R;
import com.belvelor.xingkong.net.NetWorkUtils;
import com.belvelor.xingkong.ui.home.GradientBackgroundManager;
import com.belvelor.xingkong.widget.StatusBar.StatusBarHelper;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * activity基类
 */

public abstract class BaseActivity<V, P extends BasePresenter<V>> extends RxAppCompatActivity {

    public P mPresenter;
    public Context mContext;
    /**
     * Filled by initAd before initView and initData run, so subclasses can use it from those
     * hooks.
     */
    protected TTAdNative ttAdNative;

    /**
     * True only for an EditText touched outside its window bounds; null or other views give false.
     * The bounds are strict: with left 100 and width 200, x 300 counts as outside and x 250 as
     * inside.
     */
    private boolean isTouchOutsideEditText(View view, MotionEvent event) {
        if (view instanceof EditText) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0], top = location[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            return !(event.getX() > left &&
                     event.getX() < right &&
                     event.getY() > top &&
                     event.getY() < bottom);
        }
        return false;
    }

    private void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager manager =
                    (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void initStatusBar() {
        StatusBarHelper.setRootFitsSystemWindows(this, false);
        StatusBarHelper.setStatusBarColor(this, getResources().getColor(R.color.hfsdk_bg_theme));
        StatusBarHelper.setTranslucentStatus(this);
    }

    private void checkNetwork() {
        if (!NetWorkUtils.isNetworkAvailable(mContext)) {
            NoNetworkDialog dialog = new NoNetworkDialog(mContext);
            dialog.setOnRetryListener(new RetryDialogListener(this, dialog));
            dialog.show();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on the first press of a gesture, and the event always goes on to super, so
        // the touch still reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev))
                hideSoftInput(v.getWindowToken());
        }
        return super.dispatchTouchEvent(ev);
    }

    protected void initAd() {
        ttAdNative = NativeAdLoader.createAdNative(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before setContentView so that initView and initData can already use it; a null
        // presenter is allowed and is not attached.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
        mContext = BaseActivity.this;
        setContentView(getLayoutId());
        GradientBackgroundManager.getInstance().applyHomeBackground(this);
        onPreInit();
        initAd();
        initStatusBar();
        initView();
        initData();
        onPostInit();
        // Runs last, so the dialog appears over a fully initialised screen; its retry listener
        // reruns initData once the network is back.
        checkNetwork();
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    protected void onPreInit() {
    }

    protected void onPostInit() {
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    protected abstract P createPresenter();

    protected abstract int getLayoutId();

    protected void initView() {

    }

    protected void initData() {

    }
}
