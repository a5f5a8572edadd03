/*
 * Looks up SplashActivity's ad container and skip layout in the given view and writes them into
 * the activity's fields; unbind clears them again.
 */
package cn.lannenia.weather.module.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lannenia.weather.R;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

/**
 * Binds SplashActivity's ad container and skip area.
 */
public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view is of another type, so
        // the layout must contain both views.
        target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'mAdContainer'",
                NativeAdContainer.class);
        target.mSkipLayout = Utils.findRequiredViewAsType(source, R.id.ll_skip_layout, "field 'mSkipLayout'",
                LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        // target is cleared first, so a second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulled so the activity holds no views after unbinding.
        target.mAdContainer = null;
        target.mSkipLayout = null;
    }
}
