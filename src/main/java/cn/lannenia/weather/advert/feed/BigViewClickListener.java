/*
 * Debounced click listener that routes a click on a bound view to WeatherBigAdView.onViewClicked,
 * so rapid repeated taps do not trigger it twice.
 */
package cn.lannenia.weather.advert.feed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BigViewClickListener extends DebouncingOnClickListener {

    final WeatherBigAdView_ViewBinding binding;
    final WeatherBigAdView target;

    BigViewClickListener(WeatherBigAdView_ViewBinding binding, WeatherBigAdView target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onViewClicked();
    }

}
