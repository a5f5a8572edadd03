/*
 * Debounced click listener that forwards a tap on the anomaly screen's toolbar back image to
 * onToolbarBackImgClicked.
 */
package cn.lannenia.weather.module.weather.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ToolbarBackClickListener extends DebouncingOnClickListener {
    final WeatherAnomalyActivity_ViewBinding viewBinding;
    final WeatherAnomalyActivity target;

    ToolbarBackClickListener(WeatherAnomalyActivity_ViewBinding weatherAnomalyActivityViewBinding, WeatherAnomalyActivity weatherAnomalyActivity) {
        this.viewBinding = weatherAnomalyActivityViewBinding;
        this.target = weatherAnomalyActivity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        // Rapid repeat taps are filtered out by the ButterKnife base class before this call.
        this.target.onToolbarBackImgClicked();
    }
}
