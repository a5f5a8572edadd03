/*
 * Lets ButterKnife's debounce drop rapid repeat taps, then hands the tapped view to the city
 * activity's shared click handler. It holds both the binding and the activity it forwards to.
 */
package cn.lannenia.weather.module.weather.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Third identical forwarder. onViewClicked receives the view and must distinguish it from the
 * other two bindings.
 */
class CityAddClickListener extends DebouncingOnClickListener {
    final WeatherCityActivity_ViewBinding viewBinding;
    final WeatherCityActivity target;

    CityAddClickListener(WeatherCityActivity_ViewBinding weatherCityActivityViewBinding, WeatherCityActivity weatherCityActivity) {
        this.viewBinding = weatherCityActivityViewBinding;
        this.target = weatherCityActivity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        // Runs only for clicks the base class lets through. ButterKnife shares one debounce flag
        // across its listeners, so a near-simultaneous tap on another bound view is dropped.
        this.target.onViewClicked(view);
    }
}
