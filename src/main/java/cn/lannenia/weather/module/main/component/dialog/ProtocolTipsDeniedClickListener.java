/*
 * Sends a debounced click on the denied view to ProtocolTipsDialog.onDeniedTvClicked, which
 * reports, dismisses and then runs positiveCallback when it is not null.
 */
package cn.lannenia.weather.module.main.component.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProtocolTipsDeniedClickListener extends DebouncingOnClickListener {
  final ProtocolTipsDialog_ViewBinding binding;

  final ProtocolTipsDialog target;

  ProtocolTipsDeniedClickListener(ProtocolTipsDialog_ViewBinding binding, ProtocolTipsDialog target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.onDeniedTvClicked();
  }
}
