/*
 * Binds WeatherAdForecastView's annotated fields to views in the inflated layout and routes both
 * close icons to onViewClicked; unbind clears those fields and listeners again. ButterKnife.bind
 * in the view's constructor creates this binding.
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

public class WeatherAdForecastView_ViewBinding implements Unbinder {
  private WeatherAdForecastView target;

  private View adCloseImgView;

  private View adBottomCloseImgView;

  @UiThread
  public WeatherAdForecastView_ViewBinding(final WeatherAdForecastView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing or the view has another type, so the
    // layout must contain every one of these views.
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'mAdContainer'", NativeAdContainer.class);
    target.mAdLayout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'mAdLayout'", WeAdConstraintLayout.class);
    target.mAdIndexImg = Utils.findRequiredViewAsType(source, R.id.ad_index_img, "field 'mAdIndexImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ad_close_img, "field 'mAdCloseImg' and method 'onViewClicked'");
    target.mAdCloseImg = Utils.castView(view, R.id.ad_close_img, "field 'mAdCloseImg'", ImageView.class);
    // Kept in a field so that unbind can detach its click listener later.
    adCloseImgView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap calls onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mAdIndexTitleTxt = Utils.findRequiredViewAsType(source, R.id.ad_index_title_txt, "field 'mAdIndexTitleTxt'", TextView.class);
    target.mAdPicImg = Utils.findRequiredViewAsType(source, R.id.ad_pic_img, "field 'mAdPicImg'", ImageView.class);
    target.mAdTagImg = Utils.findRequiredViewAsType(source, R.id.ad_tag_img, "field 'mAdTagImg'", ImageView.class);
    target.mAdTitleTxt = Utils.findRequiredViewAsType(source, R.id.ad_title_txt, "field 'mAdTitleTxt'", TextView.class);
    target.mAdDownloadTxt = Utils.findRequiredViewAsType(source, R.id.ad_download_txt, "field 'mAdDownloadTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ad_bottom_close_img, "field 'mAdBottomCloseImg' and method 'onViewClicked'");
    target.mAdBottomCloseImg = Utils.castView(view, R.id.ad_bottom_close_img, "field 'mAdBottomCloseImg'", ImageView.class);
    adBottomCloseImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherAdForecastView target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdContainer = null;
    target.mAdLayout = null;
    target.mAdIndexImg = null;
    target.mAdCloseImg = null;
    target.mAdIndexTitleTxt = null;
    target.mAdPicImg = null;
    target.mAdTagImg = null;
    target.mAdTitleTxt = null;
    target.mAdDownloadTxt = null;
    target.mAdBottomCloseImg = null;

    // Removing the listeners stops their anonymous classes from keeping the target view reachable
    // after unbind.
    adCloseImgView.setOnClickListener(null);
    adCloseImgView = null;
    adBottomCloseImgView.setOnClickListener(null);
    adBottomCloseImgView = null;
  }
}
