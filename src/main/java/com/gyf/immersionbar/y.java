/*
 * Owns one ImmersionDelegate and forwards this fragment's onActivityCreated,
 * onConfigurationChanged, onResume and onDestroy to it. The delegate is made by the first call to
 * a or get and reused afterwards.
 */
package com.gyf.immersionbar;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

/**
 * 持有代理对象并把Fragment的生命周期转发给它
 */

public final class y extends Fragment {

    private ImmersionDelegate mDelegate;

    /**
     * 以Activity和Dialog创建代理（仅首次）
     *
     * @param activity the activity
     * @param dialog   the dialog
     */
    public ImmersionBar a(Activity activity, Dialog dialog) {
        // Later calls ignore their arguments and return the existing delegate's ImmersionBar, even
        // for a different activity or dialog.
        if (mDelegate == null) {
            mDelegate = new ImmersionDelegate(activity, dialog);
        }
        return mDelegate.get();
    }

    /**
     * 以任意对象创建代理（仅首次）
     */
    public ImmersionBar get(Object object) {
        if (mDelegate == null) {
            mDelegate = new ImmersionDelegate(object);
        }
        return mDelegate.get();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mDelegate != null) {
            mDelegate.onActivityCreated(getResources().getConfiguration());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mDelegate != null) {
            mDelegate.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDelegate != null) {
            // The field is cleared after release, so the other callbacks stop forwarding and a
            // later a or get builds a new delegate.
            mDelegate.onDestroy();
            mDelegate = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mDelegate != null) {
            mDelegate.onResume();
        }
    }

}
