/*
 * Debounced click listener that passes the tapped view to WeatherCityActivity.onViewClicked, so
 * one handler can serve several bound views.
 */
package cn.lannenia.weather.module.weather.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CityViewClickListener extends DebouncingOnClickListener {
    final WeatherCityActivity_ViewBinding viewBinding;
    final WeatherCityActivity target;

    CityViewClickListener(WeatherCityActivity_ViewBinding weatherCityActivityViewBinding, WeatherCityActivity weatherCityActivity) {
        this.viewBinding = weatherCityActivityViewBinding;
        this.target = weatherCityActivity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        // The ButterKnife base class drops rapid repeat taps before this forward.
        this.target.onViewClicked(view);
    }
}
