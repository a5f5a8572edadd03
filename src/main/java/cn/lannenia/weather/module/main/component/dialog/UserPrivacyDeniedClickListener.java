/*
 * Passes a debounced click on the denied view to UserPrivacyDialog.onDeniedTvClicked, which
 * reports, dismisses and runs positiveCallback when one is set.
 */
package cn.lannenia.weather.module.main.component.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserPrivacyDeniedClickListener extends DebouncingOnClickListener {
  final UserPrivacyDialog_ViewBinding binding;

  final UserPrivacyDialog target;

  UserPrivacyDeniedClickListener(UserPrivacyDialog_ViewBinding binding, UserPrivacyDialog target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.onDeniedTvClicked();
  }
}
