/*
 * Connects WeatherTopAdView to its inflated layout. The constructor assigns six view fields by id
 * and attaches a debounced listener on the close image that calls onViewClicked, and unbind
 * reverses both steps. findRequiredViewAsType and findRequiredView throw if an id is missing or of
 * the wrong type. unbind nulls target before clearing, so a second call throws
 * IllegalStateException.
 */
package cn.lannenia.weather.advert.feed;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lannenia.weather.R;
import cn.lannenia.weather.statistics.WeAdConstraintLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

public class WeatherTopAdView_ViewBinding implements Unbinder {
    private WeatherTopAdView target;

    /**
     * Kept so unbind can detach the close listener.
     */
    private View closeView;

    @UiThread
    public WeatherTopAdView_ViewBinding(final WeatherTopAdView target, View source) {
        this.target = target;

        target.mAdImg = Utils.findRequiredViewAsType(source, R.id.ad_img, "field 'mAdImg'", ImageView.class);
        target.mAdTagTxt = Utils.findRequiredViewAsType(source, R.id.ad_tag_txt, "field 'mAdTagTxt'", TextView.class);
        target.mAdTxt = Utils.findRequiredViewAsType(source, R.id.ad_txt, "field 'mAdTxt'", TextView.class);
        target.mAdTagImg = Utils.findRequiredViewAsType(source, R.id.ad_tag_img, "field 'mAdTagImg'", ImageView.class);
        target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'mAdContainer'", NativeAdContainer.class);
        target.mAdLayout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'mAdLayout'", WeAdConstraintLayout.class);
        closeView = Utils.findRequiredView(source, R.id.ad_close_img, "method 'onViewClicked'");
        // The debounced listener suppresses rapid repeated taps on the close image.
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WeatherTopAdView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAdImg = null;
        target.mAdTagTxt = null;
        target.mAdTxt = null;
        target.mAdTagImg = null;
        target.mAdContainer = null;
        target.mAdLayout = null;

        // Removing the listener drops the anonymous listener that holds the target view.
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
