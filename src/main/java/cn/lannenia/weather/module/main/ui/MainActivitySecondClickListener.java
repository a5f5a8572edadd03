/*
 * Hands each debounced click to MainActivity.onViewClicked with the clicked view, so one activity
 * method serves several buttons while the base class filters rapid repeat taps.
 */
package cn.lannenia.weather.module.main.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MainActivitySecondClickListener extends DebouncingOnClickListener {
    final MainActivity_ViewBinding binding;
    final MainActivity activity;

    MainActivitySecondClickListener(MainActivity_ViewBinding binding, MainActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p) {
        this.activity.onViewClicked(p);
    }
}
