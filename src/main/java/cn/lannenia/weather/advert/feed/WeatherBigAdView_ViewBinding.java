/*
 * Assigns WeatherBigAdView's annotated fields from the matching views of its layout by id and
 * wires both close buttons to onViewClicked; unbind undoes this once.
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

/**
 * Keeps the target and both close views so unbind can null the fields and remove the listeners.
 */
public class WeatherBigAdView_ViewBinding implements Unbinder {
    private WeatherBigAdView target;

    private View view2131296308;
    private View view2131296306;

    @UiThread
    public WeatherBigAdView_ViewBinding(final WeatherBigAdView target, View source) {
        this.target = target;

        View view;
        target.mAdIndexImg = Utils.findRequiredViewAsType(source, R.id.ad_index_img, "field 'mAdIndexImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ad_close_img, "field 'mAdCloseImg' and method 'onViewClicked'");
        target.mAdCloseImg = Utils.castView(view, R.id.ad_close_img, "field 'mAdCloseImg'", ImageView.class);
        view2131296308 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ad_bottom_close_img, "field 'mAdBottomCloseImg' and method 'onViewClicked'");
        target.mAdBottomCloseImg = Utils.castView(view, R.id.ad_bottom_close_img, "field 'mAdBottomCloseImg'", ImageView.class);
        view2131296306 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mAdIndexTitleTxt = Utils.findRequiredViewAsType(source, R.id.ad_index_title_txt, "field 'mAdIndexTitleTxt'", TextView.class);
        target.mAdPicImg = Utils.findRequiredViewAsType(source, R.id.ad_pic_img, "field 'mAdPicImg'", ImageView.class);
        target.mAdTagImg = Utils.findRequiredViewAsType(source, R.id.ad_tag_img, "field 'mAdTagImg'", ImageView.class);
        target.mAdDownloadTxt = Utils.findRequiredViewAsType(source, R.id.ad_download_txt, "field 'mAdDownloadTxt'", TextView.class);
        target.mAdTitleTxt = Utils.findRequiredViewAsType(source, R.id.ad_title_txt, "field 'mAdTitleTxt'", TextView.class);
        target.mAdLayout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'mAdLayout'", WeAdConstraintLayout.class);
        target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'mAdContainer'", NativeAdContainer.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WeatherBigAdView target = this.target;
        // Calling unbind twice throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The view's fields are null from here on, so none of its methods that use them may run
        // after unbind.
        target.mAdIndexImg = null;
        target.mAdCloseImg = null;
        target.mAdBottomCloseImg = null;
        target.mAdIndexTitleTxt = null;
        target.mAdPicImg = null;
        target.mAdTagImg = null;
        target.mAdDownloadTxt = null;
        target.mAdTitleTxt = null;
        target.mAdLayout = null;
        target.mAdContainer = null;

        // Removing the listeners stops the close buttons from calling into a target that has been
        // released.
        view2131296308.setOnClickListener(null);
        view2131296308 = null;
        view2131296306.setOnClickListener(null);
        view2131296306 = null;
    }
}
