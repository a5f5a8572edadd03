/*
 * Passes a debounced click on the agree button to UserPrivacyDialog.onAgreeEnterBtnClicked, which
 * reports, dismisses and then runs negativeCallback if it is set.
 */
package cn.lannenia.weather.module.main.component.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserPrivacyAgreeClickListener extends DebouncingOnClickListener {
  final UserPrivacyDialog_ViewBinding binding;

  final UserPrivacyDialog target;

  UserPrivacyAgreeClickListener(UserPrivacyDialog_ViewBinding binding, UserPrivacyDialog target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.onAgreeEnterBtnClicked();
  }
}
