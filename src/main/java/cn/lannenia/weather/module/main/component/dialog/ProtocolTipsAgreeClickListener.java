/*
 * Sends a debounced click on the agree button to ProtocolTipsDialog.onAgreeEnterBtnClicked, which
 * reports the click, dismisses the dialog and then runs its negativeCallback if one is set.
 */
package cn.lannenia.weather.module.main.component.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProtocolTipsAgreeClickListener extends DebouncingOnClickListener {
  final ProtocolTipsDialog_ViewBinding binding;

  final ProtocolTipsDialog target;

  ProtocolTipsAgreeClickListener(ProtocolTipsDialog_ViewBinding binding, ProtocolTipsDialog target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.onAgreeEnterBtnClicked();
  }
}
