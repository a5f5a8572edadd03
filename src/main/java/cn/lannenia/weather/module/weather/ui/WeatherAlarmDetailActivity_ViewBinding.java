/*
 * Binds WeatherAlarmDetailActivity's view fields to views found by id under a given root, and
 * later clears them. The constructor looks up each id with findRequiredViewAsType, which fails
 * with an exception if a view is missing or has the wrong type, so the layout must contain every
 * listed id. unbind nulls the target reference and every bound field, and may be called only once.
 */
package cn.lannenia.weather.module.weather.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lannenia.weather.R;
import cn.lannenia.weather.advert.feed.WeatherBigAdView;

public class WeatherAlarmDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled. It goes null after unbind, which is how a second
   * unbind is detected.
   */
  private WeatherAlarmDetailActivity target;

  /**
   * Runs on the UI thread with the root view whose subtree holds all twelve ids. The string passed
   * with each lookup names the field in the error raised when its view cannot be found or cast.
   */
  @UiThread
  public WeatherAlarmDetailActivity_ViewBinding(WeatherAlarmDetailActivity weatherAlarmDetailActivity, View view) {
    this.target = weatherAlarmDetailActivity;
    weatherAlarmDetailActivity.mPageContainerLayout = Utils.findRequiredViewAsType(view, R.id.page_container_layout, "field 'mPageContainerLayout'", ScrollView.class);
    weatherAlarmDetailActivity.mParentLayout = Utils.findRequiredViewAsType(view, R.id.parent_view_group, "field 'mParentLayout'", FrameLayout.class);
    weatherAlarmDetailActivity.mDetailAlarmImg = Utils.findRequiredViewAsType(view, R.id.detail_alarm_img, "field 'mDetailAlarmImg'", ImageView.class);
    weatherAlarmDetailActivity.mDetailAlarmTitleTxt = Utils.findRequiredViewAsType(view, R.id.detail_alarm_title_txt, "field 'mDetailAlarmTitleTxt'", TextView.class);
    weatherAlarmDetailActivity.mDetailAlarmDescTxt = Utils.findRequiredViewAsType(view, R.id.detail_alarm_desc_txt, "field 'mDetailAlarmDescTxt'", TextView.class);
    weatherAlarmDetailActivity.mDetailAlarmTimeTxt = Utils.findRequiredViewAsType(view, R.id.detail_alarm_time_txt, "field 'mDetailAlarmTimeTxt'", TextView.class);
    weatherAlarmDetailActivity.mDetailAlarmClockTxt = Utils.findRequiredViewAsType(view, R.id.detail_alarm_clock_txt, "field 'mDetailAlarmClockTxt'", TextView.class);
    weatherAlarmDetailActivity.mDetailAlarmTypeTxt = Utils.findRequiredViewAsType(view, R.id.detail_alarm_type_txt, "field 'mDetailAlarmTypeTxt'", TextView.class);
    weatherAlarmDetailActivity.mDetailAlarmInfoTxt = Utils.findRequiredViewAsType(view, R.id.detail_alarm_info_txt, "field 'mDetailAlarmInfoTxt'", TextView.class);
    weatherAlarmDetailActivity.mDetailAlarmTagImg = Utils.findRequiredViewAsType(view, R.id.detail_alarm_tag_img, "field 'mDetailAlarmTagImg'", ImageView.class);
    weatherAlarmDetailActivity.mWeatherBigAdView = Utils.findRequiredViewAsType(view, R.id.weather_big_ad, "field 'mWeatherBigAdView'", WeatherBigAdView.class);
    weatherAlarmDetailActivity.mShareTitleTxt = Utils.findRequiredViewAsType(view, R.id.share_title_txt, "field 'mShareTitleTxt'", TextView.class);
  }

  /**
   * Throws IllegalStateException if the bindings were already cleared. Otherwise it drops the
   * target first, then nulls each view field, so the activity no longer holds views after
   * teardown.
   */
  @Override // butterknife.Unbinder
  @CallSuper
  public void unbind() {
    WeatherAlarmDetailActivity weatherAlarmDetailActivity = target;
    if (weatherAlarmDetailActivity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields means any later unbind call hits the exception above
    // rather than nulling the fields again.
    target = null;
    weatherAlarmDetailActivity.mPageContainerLayout = null;
    weatherAlarmDetailActivity.mParentLayout = null;
    weatherAlarmDetailActivity.mDetailAlarmImg = null;
    weatherAlarmDetailActivity.mDetailAlarmTitleTxt = null;
    weatherAlarmDetailActivity.mDetailAlarmDescTxt = null;
    weatherAlarmDetailActivity.mDetailAlarmTimeTxt = null;
    weatherAlarmDetailActivity.mDetailAlarmClockTxt = null;
    weatherAlarmDetailActivity.mDetailAlarmTypeTxt = null;
    weatherAlarmDetailActivity.mDetailAlarmInfoTxt = null;
    weatherAlarmDetailActivity.mDetailAlarmTagImg = null;
    weatherAlarmDetailActivity.mWeatherBigAdView = null;
    weatherAlarmDetailActivity.mShareTitleTxt = null;
  }
}
