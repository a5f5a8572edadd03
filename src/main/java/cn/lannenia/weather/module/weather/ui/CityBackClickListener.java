/*
 * Passes each tap that gets past ButterKnife's debounce on to the city activity's onViewClicked,
 * and keeps references to the binding and the activity.
 */
package cn.lannenia.weather.module.weather.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Same as CityViewClickListener. The view argument lets onViewClicked tell this view apart from
 * the others.
 */
class CityBackClickListener extends DebouncingOnClickListener {
    final WeatherCityActivity_ViewBinding viewBinding;
    final WeatherCityActivity target;

    CityBackClickListener(WeatherCityActivity_ViewBinding weatherCityActivityViewBinding, WeatherCityActivity weatherCityActivity) {
        this.viewBinding = weatherCityActivityViewBinding;
        this.target = weatherCityActivity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        // Reached only through the base class's onClick, after its shared debounce flag admits the
        // tap. A quick second tap on any bound view is dropped.
        this.target.onViewClicked(view);
    }
}
