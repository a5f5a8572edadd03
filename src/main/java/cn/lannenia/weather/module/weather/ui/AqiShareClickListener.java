/*
 * Debounced click listener that forwards a tap to WeatherAqiActivity.onShareImgClicked and ignores
 * which view was tapped.
 */
package cn.lannenia.weather.module.weather.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AqiShareClickListener extends DebouncingOnClickListener {
    final WeatherAqiActivity_ViewBinding viewBinding;
    final WeatherAqiActivity target;

    AqiShareClickListener(WeatherAqiActivity_ViewBinding weatherAqiActivityViewBinding, WeatherAqiActivity weatherAqiActivity) {
        this.viewBinding = weatherAqiActivityViewBinding;
        this.target = weatherAqiActivity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        // Quick repeat taps are swallowed by the ButterKnife base class before reaching doClick.
        this.target.onShareImgClicked();
    }
}
