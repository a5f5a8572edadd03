/*
 * Binds the four views of an hourly row to the holder's fields by id and clears them again on
 * unbind; a binding can be unbound only once.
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
import cn.lannenia.weather.module.weather.component.widget.WindTextView;

public class WeatherHourAdapter$HourHolder_ViewBinding implements Unbinder {
  private WeatherHourAdapter.HourHolder target;

  @UiThread
  public WeatherHourAdapter$HourHolder_ViewBinding(WeatherHourAdapter.HourHolder target,
      View source) {
    this.target = target;

    // Required lookups fail with the quoted field name when the id is missing or the view has
    // another type, including the custom wind and air-quality views.
    target.mHourTypeImg = Utils.findRequiredViewAsType(source, R.id.item_hour_type_img, "field 'mHourTypeImg'", ImageView.class);
    target.mHourWindTxt = Utils.findRequiredViewAsType(source, R.id.item_hour_wind_txt, "field 'mHourWindTxt'", WindTextView.class);
    target.mHourAqiTxt = Utils.findRequiredViewAsType(source, R.id.item_hour_aqi_txt, "field 'mHourAqiTxt'", AqiTextView.class);
    target.mHourTimeTxt = Utils.findRequiredViewAsType(source, R.id.item_hour_time_txt, "field 'mHourTimeTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherHourAdapter.HourHolder target = this.target;
    // Target becomes null on the first unbind, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor's four fields so the holder stops referring to the row's views.
    target.mHourTypeImg = null;
    target.mHourWindTxt = null;
    target.mHourAqiTxt = null;
    target.mHourTimeTxt = null;
  }
}
