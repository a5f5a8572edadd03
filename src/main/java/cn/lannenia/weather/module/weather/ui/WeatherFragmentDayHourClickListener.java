/*
 * Relays taps that survive ButterKnife's debounce to the weather fragment; it stores the binding
 * and fragment given at construction.
 */
package cn.lannenia.weather.module.weather.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards each debounced click to WeatherFragment.onClick, which is shared by several listeners
 * and must branch on the view id.
 */
class WeatherFragmentDayHourClickListener extends DebouncingOnClickListener {
  final WeatherFragment_ViewBinding binding;
  final WeatherFragment target;

  WeatherFragmentDayHourClickListener(WeatherFragment_ViewBinding weatherFragment_ViewBinding, WeatherFragment weatherFragment) {
    this.binding = weatherFragment_ViewBinding;
    this.target = weatherFragment;
  }

  @Override // butterknife.internal.DebouncingOnClickListener
  public void doClick(View view) {
    // The base class calls this only after its shared debounce check passes, so rapid taps on any
    // bound view count once.
    target.onClick(view);
  }
}
