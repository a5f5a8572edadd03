/*
 * Finds the dialog's 17 required views by id, stores them in its fields and attaches a
 * TodayCloseClickListener to the close button. unbind reverses this: it clears every field,
 * detaches the close listener, and throws if it runs twice.
 */
package cn.lannenia.weather.module.weather.component.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lannenia.weather.R;
import cn.lannenia.weather.common.widget.BarProgressView;
import cn.lannenia.weather.module.weather.component.widget.ProgressView;

public class TodayWeatherDialog_ViewBinding implements Unbinder {
  private TodayWeatherDialog target;

  /**
   * The close button is kept here so unbind can detach its listener; the dialog has no field for
   * it.
   */
  private View mCloseBtn;

  @UiThread
  public TodayWeatherDialog_ViewBinding(TodayWeatherDialog target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType fails with an exception that names the field when the id is
    // missing or has another type.
    target.mContainerLayout = Utils.findRequiredViewAsType(source, R.id.container_layout, "field 'mContainerLayout'", ConstraintLayout.class);
    target.mDateTxt = Utils.findRequiredViewAsType(source, R.id.weather_date_txt, "field 'mDateTxt'", TextView.class);
    target.mAqiTxt = Utils.findRequiredViewAsType(source, R.id.air_level_txt, "field 'mAqiTxt'", TextView.class);
    target.mWeatherImg = Utils.findRequiredViewAsType(source, R.id.weather_state_txt, "field 'mWeatherImg'", ImageView.class);
    target.mWeatherDescTxt = Utils.findRequiredViewAsType(source, R.id.weather_desc_txt, "field 'mWeatherDescTxt'", TextView.class);
    target.mTemperatureRangeTxt = Utils.findRequiredViewAsType(source, R.id.temperature_range_txt, "field 'mTemperatureRangeTxt'", TextView.class);
    target.mComfortDescTxt = Utils.findRequiredViewAsType(source, R.id.comfort_desc_txt, "field 'mComfortDescTxt'", TextView.class);
    target.mWindLevelBar = Utils.findRequiredViewAsType(source, R.id.wind_level_progress_bar, "field 'mWindLevelBar'", BarProgressView.class);
    target.mWindLevelText = Utils.findRequiredViewAsType(source, R.id.wind_level_txt, "field 'mWindLevelText'", TextView.class);
    target.mWindDirectionText = Utils.findRequiredViewAsType(source, R.id.wind_dir_txt, "field 'mWindDirectionText'", TextView.class);
    target.mHumidityBar = Utils.findRequiredViewAsType(source, R.id.humidity_bar, "field 'mHumidityBar'", BarProgressView.class);
    target.mHumidityText = Utils.findRequiredViewAsType(source, R.id.humidity_txt, "field 'mHumidityText'", TextView.class);
    target.mRainingProbabilityBar = Utils.findRequiredViewAsType(source, R.id.raining_probability_bar, "field 'mRainingProbabilityBar'", BarProgressView.class);
    target.mRainingProbabilityText = Utils.findRequiredViewAsType(source, R.id.raining_probability_txt, "field 'mRainingProbabilityText'", TextView.class);
    target.mUvLevelBar = Utils.findRequiredViewAsType(source, R.id.uv_level_bar, "field 'mUvLevelBar'", BarProgressView.class);
    target.mUvLevelText = Utils.findRequiredViewAsType(source, R.id.uv_level_txt, "field 'mUvLevelText'", TextView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.comfort_progress_view, "field 'mProgressView'", ProgressView.class);
    // The close button is looked up untyped. The description names the handler method for the
    // error message.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onCloseBtnClicked'");
    mCloseBtn = view;
    // The listener holds both this binding and the dialog, and calls onCloseBtnClicked.
    view.setOnClickListener(new TodayCloseClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayWeatherDialog target = this.target;
    // Calling unbind a second time throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as cleared before the fields are reset.
    this.target = null;

    target.mContainerLayout = null;
    target.mDateTxt = null;
    target.mAqiTxt = null;
    target.mWeatherImg = null;
    target.mWeatherDescTxt = null;
    target.mTemperatureRangeTxt = null;
    target.mComfortDescTxt = null;
    target.mWindLevelBar = null;
    target.mWindLevelText = null;
    target.mWindDirectionText = null;
    target.mHumidityBar = null;
    target.mHumidityText = null;
    target.mRainingProbabilityBar = null;
    target.mRainingProbabilityText = null;
    target.mUvLevelBar = null;
    target.mUvLevelText = null;
    target.mProgressView = null;

    // Detaching the listener stops the button from keeping a reference to the binding and the
    // dialog.
    mCloseBtn.setOnClickListener(null);
    mCloseBtn = null;
  }
}
