/*
 * Connects two required views of a LocationDialog to click listeners through ButterKnife, each
 * listener built from this binding and the dialog. The found views are kept in fields so that
 * unbind can detach their listeners. unbind also drops the dialog reference and throws
 * IllegalStateException if it is called a second time.
 */
package cn.lannenia.weather.module.weather.component.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LocationDialog_ViewBinding implements Unbinder {
  private LocationDialog target;

  private View view2131297149;

  private View view2131297148;

  @UiThread
  public LocationDialog_ViewBinding(final LocationDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131297149, "method 'onViewClicked'");
    view2131297149 = view;
    view.setOnClickListener(new LocationFirstClickListener(this, target));
    view = Utils.findRequiredView(source, 2131297148, "method 'onViewClicked'");
    view2131297148 = view;
    view.setOnClickListener(new LocationSecondClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131297149.setOnClickListener(null);
    view2131297149 = null;
    view2131297148.setOnClickListener(null);
    view2131297148 = null;
  }
}
