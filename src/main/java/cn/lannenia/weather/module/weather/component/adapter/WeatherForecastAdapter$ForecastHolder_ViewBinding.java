/*
 * Looks up each of the nine views of a daily forecast row by id and stores it in the matching
 * field of the holder, then on unbind clears those same fields and its own reference. The
 * constructor must run before the holder's view fields are used, and each binding can be unbound
 * only once.
 */
package cn.lannenia.weather.module.weather.component.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lannenia.weather.R;
import cn.lannenia.weather.module.weather.component.widget.AqiTextView;

public class WeatherForecastAdapter$ForecastHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private WeatherForecastAdapter.ForecastHolder target;

  @UiThread
  public WeatherForecastAdapter$ForecastHolder_ViewBinding(WeatherForecastAdapter.ForecastHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type fails here with the quoted
    // field name in the message, so the layout and this field list must stay in step.
    target.mForecastWeekTxt = Utils.findRequiredViewAsType(source, R.id.item_forecast_week_txt, "field 'mForecastWeekTxt'", TextView.class);
    target.mForecastDateTxt = Utils.findRequiredViewAsType(source, R.id.item_forecast_date_txt, "field 'mForecastDateTxt'", TextView.class);
    target.mForecastDayTypeImg = Utils.findRequiredViewAsType(source, R.id.item_forecast_day_type_img, "field 'mForecastDayTypeImg'", ImageView.class);
    target.mForecastNightTypeImg = Utils.findRequiredViewAsType(source, R.id.item_forecast_night_type_img, "field 'mForecastNightTypeImg'", ImageView.class);
    target.mForecastWindTxt = Utils.findRequiredViewAsType(source, R.id.item_forecast_wind_txt, "field 'mForecastWindTxt'", TextView.class);
    target.mForecastWindLevelTxt = Utils.findRequiredViewAsType(source, R.id.item_forecast_wind_level_txt, "field 'mForecastWindLevelTxt'", TextView.class);
    target.mForecastAqiTxt = Utils.findRequiredViewAsType(source, R.id.item_forecast_aqi_txt, "field 'mForecastAqiTxt'", AqiTextView.class);
    target.mForecastDayTypeTxt = Utils.findRequiredViewAsType(source, R.id.item_forecast_day_type_txt, "field 'mForecastDayTypeTxt'", TextView.class);
    target.mForecastNightTypeTxt = Utils.findRequiredViewAsType(source, R.id.item_forecast_night_type_txt, "field 'mForecastNightTypeTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherForecastAdapter.ForecastHolder target = this.target;
    // A second call throws rather than doing nothing, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the holder's references to the row's views; this list has to
    // mirror the constructor's.
    target.mForecastWeekTxt = null;
    target.mForecastDateTxt = null;
    target.mForecastDayTypeImg = null;
    target.mForecastNightTypeImg = null;
    target.mForecastWindTxt = null;
    target.mForecastWindLevelTxt = null;
    target.mForecastAqiTxt = null;
    target.mForecastDayTypeTxt = null;
    target.mForecastNightTypeTxt = null;
  }
}
