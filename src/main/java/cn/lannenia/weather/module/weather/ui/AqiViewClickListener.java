/*
 * Debounced click listener that sends a tap to WeatherAqiActivity.onViewClicked, which takes no
 * view argument.
 */
package cn.lannenia.weather.module.weather.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AqiViewClickListener extends DebouncingOnClickListener {
    final WeatherAqiActivity_ViewBinding viewBinding;
    final WeatherAqiActivity target;

    AqiViewClickListener(WeatherAqiActivity_ViewBinding weatherAqiActivityViewBinding, WeatherAqiActivity weatherAqiActivity) {
        this.viewBinding = weatherAqiActivityViewBinding;
        this.target = weatherAqiActivity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        // Taps repeated too quickly are dropped by the ButterKnife base class before this call.
        this.target.onViewClicked();
    }
}
