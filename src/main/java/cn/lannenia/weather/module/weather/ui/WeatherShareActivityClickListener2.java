/*
 * Debounced click handler that passes the clicked view to WeatherShareActivity.onViewClicked. The
 * shared handler tells this listener's view apart from the others by the View argument.
 */
package cn.lannenia.weather.module.weather.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WeatherShareActivityClickListener2 extends DebouncingOnClickListener {
  final WeatherShareActivity_ViewBinding binding;
  final WeatherShareActivity target;

  WeatherShareActivityClickListener2(WeatherShareActivity_ViewBinding weatherShareActivity_ViewBinding, WeatherShareActivity weatherShareActivity) {
    this.binding = weatherShareActivity_ViewBinding;
    this.target = weatherShareActivity;
  }

  @Override // butterknife.internal.DebouncingOnClickListener
  public void doClick(View view) {
    target.onViewClicked(view);
  }
}
