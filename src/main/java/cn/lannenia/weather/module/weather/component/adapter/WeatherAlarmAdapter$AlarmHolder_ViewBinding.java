/*
 * ButterKnife binding for WeatherAlarmAdapter's row holder. The constructor fills the holder's
 * icon and text fields from the row view, and ButterKnife's Utils throws if a required view is
 * missing or has the wrong type. unbind nulls the fields once and throws if it is called again.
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

public class WeatherAlarmAdapter$AlarmHolder_ViewBinding implements Unbinder {
  private WeatherAlarmAdapter.AlarmHolder target;

  @UiThread
  public WeatherAlarmAdapter$AlarmHolder_ViewBinding(WeatherAlarmAdapter.AlarmHolder target,
      View source) {
    this.target = target;

    target.mAlarmImg = Utils.findRequiredViewAsType(source, R.id.img_alarm_item, "field 'mAlarmImg'", ImageView.class);
    target.mAlarmTxt = Utils.findRequiredViewAsType(source, R.id.txt_alarm_item, "field 'mAlarmTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherAlarmAdapter.AlarmHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAlarmImg = null;
    target.mAlarmTxt = null;
  }
}
