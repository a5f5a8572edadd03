/*
 * Fills each @BindView field of a RealtimeWeatherDialog by looking up its id in the source view
 * and checking its type, then attaches a listener built from this binding and the dialog to the
 * close button. unbind reverses this: it nulls every bound field, detaches the close listener and
 * forgets the dialog, throwing IllegalStateException on a second call.
 */
package cn.lannenia.weather.module.weather.component.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lannenia.weather.R;

public class RealtimeWeatherDialog_ViewBinding implements Unbinder {
  private RealtimeWeatherDialog target;

  /**
   * The close button is kept so that unbind can remove its listener.
   */
  private View view2131296470;

  @UiThread
  public RealtimeWeatherDialog_ViewBinding(final RealtimeWeatherDialog target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at bind time when a view is missing or has another type, so the layout
    // must contain every one of these ids.
    target.mContainerLayout = Utils.findRequiredViewAsType(source, R.id.container_layout, "field 'mContainerLayout'", ConstraintLayout.class);
    target.mWindLevelTxt = Utils.findRequiredViewAsType(source, R.id.wind_level_txt, "field 'mWindLevelTxt'", TextView.class);
    target.mHumidityTxt = Utils.findRequiredViewAsType(source, R.id.humidity_txt, "field 'mHumidityTxt'", TextView.class);
    target.mAirQualityTxt = Utils.findRequiredViewAsType(source, R.id.air_quality_text, "field 'mAirQualityTxt'", TextView.class);
    target.mUvTxt = Utils.findRequiredViewAsType(source, R.id.uv_txt, "field 'mUvTxt'", TextView.class);
    target.mAirPressureTxt = Utils.findRequiredViewAsType(source, R.id.air_pressure_txt, "field 'mAirPressureTxt'", TextView.class);
    target.mVisibilityTxt = Utils.findRequiredViewAsType(source, R.id.visibility_txt, "field 'mVisibilityTxt'", TextView.class);
    target.mAltitudeTxt = Utils.findRequiredViewAsType(source, R.id.altitude_txt, "field 'mAltitudeTxt'", TextView.class);
    target.mTemperatureTxt = Utils.findRequiredViewAsType(source, R.id.temperature_txt, "field 'mTemperatureTxt'", TextView.class);
    target.mCloudTxt = Utils.findRequiredViewAsType(source, R.id.cloud_txt, "field 'mCloudTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'onCloseBtnClicked'");
    view2131296470 = view;
    view.setOnClickListener(new RealtimeCloseClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled, which is what makes a
    // repeated call hit the guard.
    RealtimeWeatherDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainerLayout = null;
    target.mWindLevelTxt = null;
    target.mHumidityTxt = null;
    target.mAirQualityTxt = null;
    target.mUvTxt = null;
    target.mAirPressureTxt = null;
    target.mVisibilityTxt = null;
    target.mAltitudeTxt = null;
    target.mTemperatureTxt = null;
    target.mCloudTxt = null;

    view2131296470.setOnClickListener(null);
    view2131296470 = null;
  }
}
