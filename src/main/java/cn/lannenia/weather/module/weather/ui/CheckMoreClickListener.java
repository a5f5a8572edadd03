/*
 * Debouncing click listener that forwards every click it receives to
 * WeatherAnomalyActivity.onCheckMoreLayoutClicked and ignores the clicked view; it stores the
 * binding passed in, but only the activity is ever called.
 */
package cn.lannenia.weather.module.weather.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CheckMoreClickListener extends DebouncingOnClickListener {
  final WeatherAnomalyActivity_ViewBinding binding;
  final WeatherAnomalyActivity activity;

  CheckMoreClickListener(WeatherAnomalyActivity_ViewBinding binding, WeatherAnomalyActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onCheckMoreLayoutClicked();
  }
}
