/*
 * Forwards a debounced click on the cancel view to the dialog's shared onViewClicked handler,
 * which reports the cancel with its own event id and then dismisses the dialog.
 */
package cn.lannenia.weather.module.main.component.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NotificationPermissionCancelClickListener extends DebouncingOnClickListener {
  final NotificationPermissionDialog_ViewBinding binding;

  final NotificationPermissionDialog dialog;

  NotificationPermissionCancelClickListener(NotificationPermissionDialog_ViewBinding binding,
      NotificationPermissionDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View p0) {
    dialog.onViewClicked(p0);
  }
}
