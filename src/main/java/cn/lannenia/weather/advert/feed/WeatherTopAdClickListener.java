/*
 * Forwards each debounced click on a bound view to WeatherTopAdView.onViewClicked.
 * DebouncingOnClickListener filters out rapid repeat taps before doClick runs, so a double tap
 * reaches the ad view's handler only once.
 */
package cn.lannenia.weather.advert.feed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WeatherTopAdClickListener extends DebouncingOnClickListener {
  final WeatherTopAdView_ViewBinding binding;
  final WeatherTopAdView target;

  WeatherTopAdClickListener(WeatherTopAdView_ViewBinding weatherTopAdView_ViewBinding, WeatherTopAdView weatherTopAdView) {
    this.binding = weatherTopAdView_ViewBinding;
    this.target = weatherTopAdView;
  }

  @Override
  public void doClick(View view) {
    this.target.onViewClicked();
  }
}
