/*
 * Sends a debounced tap on the close button to the today-weather dialog's onCloseBtnClicked,
 * without passing the view. The binding keeps a reference to it.
 */
package cn.lannenia.weather.module.weather.component.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TodayCloseClickListener extends DebouncingOnClickListener {
  final TodayWeatherDialog_ViewBinding binding;
  final TodayWeatherDialog target;

  TodayCloseClickListener(TodayWeatherDialog_ViewBinding binding, TodayWeatherDialog target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onCloseBtnClicked();
  }
}
