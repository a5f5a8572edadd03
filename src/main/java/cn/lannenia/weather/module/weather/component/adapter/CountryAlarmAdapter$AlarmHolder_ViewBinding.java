/*
 * ButterKnife binding for CountryAlarmAdapter's alarm holder. The constructor fills the holder's
 * image, title and time fields from the item view, and ButterKnife's Utils throws if a required
 * view is missing or has the wrong type. unbind nulls the fields once and throws if it is called
 * again.
 */
package cn.lannenia.weather.module.weather.component.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import cn.lannenia.weather.R;

public class CountryAlarmAdapter$AlarmHolder_ViewBinding implements Unbinder {
  private CountryAlarmAdapter.AlarmHolder target;

  @UiThread
  public CountryAlarmAdapter$AlarmHolder_ViewBinding(CountryAlarmAdapter.AlarmHolder target,
      View source) {
    this.target = target;

    target.mAlarmImg = Utils.findRequiredViewAsType(source, R.id.img_alarm_item, "field 'mAlarmImg'", RoundedImageView.class);
    target.mAlarmTitleTxt = Utils.findRequiredViewAsType(source, R.id.txt_alarm_title, "field 'mAlarmTitleTxt'", TextView.class);
    target.mAlarmTimeTxt = Utils.findRequiredViewAsType(source, R.id.txt_alarm_time, "field 'mAlarmTimeTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryAlarmAdapter.AlarmHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAlarmImg = null;
    target.mAlarmTitleTxt = null;
    target.mAlarmTimeTxt = null;
  }
}
