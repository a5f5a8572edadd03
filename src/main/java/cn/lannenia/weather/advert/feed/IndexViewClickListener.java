/*
 * Debounced click listener that routes a click on a bound view to
 * WeatherAdIndexView.onViewClicked, so rapid repeated taps do not trigger it twice.
 */
package cn.lannenia.weather.advert.feed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class IndexViewClickListener extends DebouncingOnClickListener {

    final WeatherAdIndexView_ViewBinding binding;
    final WeatherAdIndexView target;

    IndexViewClickListener(WeatherAdIndexView_ViewBinding binding, WeatherAdIndexView target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onViewClicked();
    }

}
