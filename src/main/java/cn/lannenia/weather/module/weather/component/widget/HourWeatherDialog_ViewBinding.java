/*
 * Connects the four view fields of HourWeatherDialog to views found by id in the given source
 * view, and sets them back to null on unbind.
 */
package cn.lannenia.weather.module.weather.component.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lannenia.weather.R;

public class HourWeatherDialog_ViewBinding implements Unbinder {
  private HourWeatherDialog target;

  @UiThread
  public HourWeatherDialog_ViewBinding(HourWeatherDialog target, View source) {
    this.target = target;

    target.mHourTypeTxt = Utils.findRequiredViewAsType(source, R.id.tv_hour_type, "field 'mHourTypeTxt'", TextView.class);
    target.mHourTypeImg = Utils.findRequiredViewAsType(source, R.id.iv_hour_type, "field 'mHourTypeImg'", ImageView.class);
    target.mHourTempTxt = Utils.findRequiredViewAsType(source, R.id.tv_hour_temp, "field 'mHourTempTxt'", TextView.class);
    target.mHourDescTxt = Utils.findRequiredViewAsType(source, R.id.tv_hour_desc, "field 'mHourDescTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HourWeatherDialog target = this.target;
    // unbind works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHourTypeTxt = null;
    target.mHourTypeImg = null;
    target.mHourTempTxt = null;
    target.mHourDescTxt = null;
  }
}
