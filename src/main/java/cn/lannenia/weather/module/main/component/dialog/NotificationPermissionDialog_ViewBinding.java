/*
 * Attaches click listeners to the dialog's tap, confirm and cancel views and detaches them on
 * unbind. Each listener calls back into the same onViewClicked method. The views are kept only so
 * that unbind can clear them.
 */
package cn.lannenia.weather.module.main.component.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lannenia.weather.R;

public class NotificationPermissionDialog_ViewBinding implements Unbinder {
  private NotificationPermissionDialog target;

  private View tapView;

  private View confirmView;

  private View cancelView;

  @UiThread
  public NotificationPermissionDialog_ViewBinding(NotificationPermissionDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, naming the method in the message,
    // so a layout missing any of the three views fails at bind time.
    view = Utils.findRequiredView(source, R.id.tap_view, "method 'onViewClicked'");
    tapView = view;
    view.setOnClickListener(new NotificationPermissionTapClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.confirm_tv, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new NotificationPermissionConfirmClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new NotificationPermissionCancelClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target is cleared first and that marks the binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tapView.setOnClickListener(null);
    tapView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
