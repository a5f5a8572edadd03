/*
 * Connects WeatherAqiActivity's fields and click handlers to views in its inflated layout, in the
 * ButterKnife binding form. The constructor looks up each id with the required-view helpers, which
 * fail when an id is absent, and stores the cast views in the activity's fields. It attaches
 * debounced listeners to the back and share views that forward to onViewClicked and
 * onShareImgClicked. unbind reverses this: it clears every field and removes both listeners, and
 * the binding can be cleared only once.
 */
package cn.lannenia.weather.module.weather.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lannenia.weather.R;
import cn.lannenia.weather.module.weather.component.widget.Aqi24HourView;
import cn.lannenia.weather.module.weather.component.widget.EnvironmentCircleView;

public class WeatherAqiActivity_ViewBinding implements Unbinder {
  /**
   * Nulling this field in unbind marks the binding as cleared.
   */
  private WeatherAqiActivity target;

  /**
   * Kept only so unbind can detach the listener from the same view.
   */
  private View backView;

  private View shareView;

  /**
   * Must run on the UI thread, after the activity's layout is inflated, since every lookup
   * searches the source view.
   */
  @UiThread
  public WeatherAqiActivity_ViewBinding(final WeatherAqiActivity target, View source) {
    this.target = target;

    View view;
    target.mPageContainerLayout = Utils.findRequiredViewAsType(source, R.id.page_container_layout, "field 'mPageContainerLayout'", ScrollView.class);
    target.mShareTitleLayout = Utils.findRequiredViewAsType(source, R.id.share_title_layout, "field 'mShareTitleLayout'", LinearLayout.class);
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTopLayout'", ConstraintLayout.class);
    target.mEnvCircleView = Utils.findRequiredViewAsType(source, R.id.env_circle_view, "field 'mEnvCircleView'", EnvironmentCircleView.class);
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'mTitleTxt'", TextView.class);
    target.mShareTitleTxt = Utils.findRequiredViewAsType(source, R.id.share_title_txt, "field 'mShareTitleTxt'", TextView.class);
    target.mEnvAqiNumTxt = Utils.findRequiredViewAsType(source, R.id.env_aqi_num_txt, "field 'mEnvAqiNumTxt'", TextView.class);
    target.mEnvAqiTypeTxt = Utils.findRequiredViewAsType(source, R.id.env_aqi_type_txt, "field 'mEnvAqiTypeTxt'", TextView.class);
    target.mEnvAqiSortTxt = Utils.findRequiredViewAsType(source, R.id.env_aqi_sort_txt, "field 'mEnvAqiSortTxt'", TextView.class);
    target.mEnvAqiMsgTxt = Utils.findRequiredViewAsType(source, R.id.env_aqi_msg_txt, "field 'mEnvAqiMsgTxt'", TextView.class);
    target.mEnvPramsLayout = Utils.findRequiredViewAsType(source, R.id.env_prams_layout, "field 'mEnvPramsLayout'", LinearLayout.class);
    target.mEnvHealthRecyclerView = Utils.findRequiredViewAsType(source, R.id.env_health_recycler_view, "field 'mEnvHealthRecyclerView'", RecyclerView.class);
    target.mEnvHealthLayout = Utils.findRequiredViewAsType(source, R.id.env_health_layout, "field 'mEnvHealthLayout'", LinearLayout.class);
    target.mEnvAqiHourView = Utils.findRequiredViewAsType(source, R.id.env_aqi_hour_view, "field 'mEnvAqiHourView'", Aqi24HourView.class);
    target.mEnvHourLayout = Utils.findRequiredViewAsType(source, R.id.env_hour_layout, "field 'mEnvHourLayout'", RelativeLayout.class);
    target.mEnvDayLayout = Utils.findRequiredViewAsType(source, R.id.env_day_layout, "field 'mEnvDayLayout'", RelativeLayout.class);
    target.mEnvDayInfoLayout = Utils.findRequiredViewAsType(source, R.id.env_day_info_layout, "field 'mEnvDayInfoLayout'", LinearLayout.class);
    target.mEnvHourInfoLayout = Utils.findRequiredViewAsType(source, R.id.env_hour_info_layout, "field 'mEnvHourInfoLayout'", LinearLayout.class);
    // The description names the handler method, so a missing id is reported against the method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.back_view, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not trigger
    // onBackPressed twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_view, "method 'onShareImgClicked'");
    shareView = view;
    // The same debouncing keeps a double tap from opening two share dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareImgClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherAqiActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first makes any later unbind fail fast, even if a step below throws.
    this.target = null;

    target.mPageContainerLayout = null;
    target.mShareTitleLayout = null;
    target.mTopLayout = null;
    target.mEnvCircleView = null;
    target.mTitleTxt = null;
    target.mShareTitleTxt = null;
    target.mEnvAqiNumTxt = null;
    target.mEnvAqiTypeTxt = null;
    target.mEnvAqiSortTxt = null;
    target.mEnvAqiMsgTxt = null;
    target.mEnvPramsLayout = null;
    target.mEnvHealthRecyclerView = null;
    target.mEnvHealthLayout = null;
    target.mEnvAqiHourView = null;
    target.mEnvHourLayout = null;
    target.mEnvDayLayout = null;
    target.mEnvDayInfoLayout = null;
    target.mEnvHourInfoLayout = null;

    // The anonymous listeners capture the activity, so removing them keeps the views from holding
    // it after unbind.
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
