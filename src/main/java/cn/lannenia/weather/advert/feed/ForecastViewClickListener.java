/*
 * Debounced click listener that routes a click on a bound view to
 * WeatherAdForecastView.onViewClicked, so rapid repeated taps do not trigger it twice.
 */
package cn.lannenia.weather.advert.feed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ForecastViewClickListener extends DebouncingOnClickListener {

    final WeatherAdForecastView_ViewBinding binding;
    final WeatherAdForecastView target;

    ForecastViewClickListener(WeatherAdForecastView_ViewBinding binding, WeatherAdForecastView target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onViewClicked();
    }

}
