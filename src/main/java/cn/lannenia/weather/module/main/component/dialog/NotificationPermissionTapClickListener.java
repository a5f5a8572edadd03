/*
 * Routes a debounced click on the tap view into the dialog's shared onViewClicked handler; for
 * this id nothing is reported and the dialog only dismisses.
 */
package cn.lannenia.weather.module.main.component.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NotificationPermissionTapClickListener extends DebouncingOnClickListener {
  final NotificationPermissionDialog_ViewBinding binding;

  final NotificationPermissionDialog dialog;

  NotificationPermissionTapClickListener(NotificationPermissionDialog_ViewBinding binding,
      NotificationPermissionDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View p0) {
    dialog.onViewClicked(p0);
  }
}
