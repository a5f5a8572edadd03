/*
 * Looks up WeatherFloatAdView's two image views in the inflated layout and assigns them to its
 * fields, then clears them again on unbind. findRequiredViewAsType throws if an id is missing or
 * has the wrong type, so a layout mismatch fails at bind time. unbind nulls target first, so a
 * second call throws IllegalStateException.
 */
package cn.lannenia.weather.advert.feed;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lannenia.weather.R;

public class WeatherFloatAdView_ViewBinding implements Unbinder {
    private WeatherFloatAdView target;

    @UiThread
    public WeatherFloatAdView_ViewBinding(WeatherFloatAdView target, View source) {
        this.target = target;

        target.mAdImg = Utils.findRequiredViewAsType(source, R.id.ad_img, "field 'mAdImg'", ImageView.class);
        target.mAdCloseImg = Utils.findRequiredViewAsType(source, R.id.ad_close_img, "field 'mAdCloseImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WeatherFloatAdView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAdImg = null;
        target.mAdCloseImg = null;
    }
}
