/*
 * Debounced click listener that forwards a tap to WeatherAnomalyActivity.onShareImgClicked, with
 * no view argument.
 */
package cn.lannenia.weather.module.weather.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShareClickListener extends DebouncingOnClickListener {
    final WeatherAnomalyActivity_ViewBinding viewBinding;
    final WeatherAnomalyActivity target;

    ShareClickListener(WeatherAnomalyActivity_ViewBinding weatherAnomalyActivityViewBinding, WeatherAnomalyActivity weatherAnomalyActivity) {
        this.viewBinding = weatherAnomalyActivityViewBinding;
        this.target = weatherAnomalyActivity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        // Repeat taps that arrive before the ButterKnife debounce resets never reach this call.
        this.target.onShareImgClicked();
    }
}
