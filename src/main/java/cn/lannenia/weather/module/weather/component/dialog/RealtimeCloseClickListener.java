/*
 * Routes a debounced click to the realtime weather dialog's onCloseBtnClicked. Unlike the location
 * listeners, it does not pass the clicked view on to the handler.
 */
package cn.lannenia.weather.module.weather.component.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RealtimeCloseClickListener extends DebouncingOnClickListener {
  final RealtimeWeatherDialog_ViewBinding binding;
  final RealtimeWeatherDialog target;

  RealtimeCloseClickListener(RealtimeWeatherDialog_ViewBinding binding,
      RealtimeWeatherDialog target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onCloseBtnClicked();
  }
}
