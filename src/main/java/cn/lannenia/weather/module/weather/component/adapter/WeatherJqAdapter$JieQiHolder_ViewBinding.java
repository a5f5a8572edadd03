/*
 * Attaches the five text views of a WeatherJqAdapter row to the holder's fields and detaches them
 * on unbind; unbinding a second time throws.
 */
package cn.lannenia.weather.module.weather.component.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lannenia.weather.R;

public class WeatherJqAdapter$JieQiHolder_ViewBinding implements Unbinder {
  private WeatherJqAdapter.JieQiHolder target;

  @UiThread
  public WeatherJqAdapter$JieQiHolder_ViewBinding(WeatherJqAdapter.JieQiHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails with the quoted field name if its id is absent or the view found
    // is not a TextView.
    target.mDateDayTxt = Utils.findRequiredViewAsType(source, R.id.item_jq_day_txt, "field 'mDateDayTxt'", TextView.class);
    target.mDateMonthTxt = Utils.findRequiredViewAsType(source, R.id.item_jq_month_txt, "field 'mDateMonthTxt'", TextView.class);
    target.mDateDistanceTxt = Utils.findRequiredViewAsType(source, R.id.item_jq_distance_txt, "field 'mDateDistanceTxt'", TextView.class);
    target.mDateTypeTxt = Utils.findRequiredViewAsType(source, R.id.item_jq_type_txt, "field 'mDateTypeTxt'", TextView.class);
    target.mDateDescTxt = Utils.findRequiredViewAsType(source, R.id.item_jq_desc_txt, "field 'mDateDescTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherJqAdapter.JieQiHolder target = this.target;
    // Target is nulled by the first unbind, which is how a repeat call is caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Same five fields as the constructor, set to null so the holder no longer refers to the row's
    // views.
    target.mDateDayTxt = null;
    target.mDateMonthTxt = null;
    target.mDateDistanceTxt = null;
    target.mDateTypeTxt = null;
    target.mDateDescTxt = null;
  }
}
