/*
 * Forwards each debounced click on a bound view to WeatherBigAdView.onViewClicked.
 * DebouncingOnClickListener drops rapid repeat taps before doClick is reached, so a quick double
 * tap triggers the handler only once.
 */
package cn.lannenia.weather.advert.feed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WeatherBigAdClickListener extends DebouncingOnClickListener {
  final WeatherBigAdView_ViewBinding binding;
  final WeatherBigAdView target;

  WeatherBigAdClickListener(WeatherBigAdView_ViewBinding binding, WeatherBigAdView weatherBigAdView) {
    this.binding = binding;
    this.target = weatherBigAdView;
  }

  @Override
  public void doClick(View view) {
    this.target.onViewClicked();
  }
}
