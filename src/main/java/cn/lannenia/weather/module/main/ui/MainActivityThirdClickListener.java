/*
 * Passes the clicked view on to MainActivity.onViewClicked once the ButterKnife debouncing base
 * class has filtered repeat taps, sharing one handler with the other click forwarders.
 */
package cn.lannenia.weather.module.main.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MainActivityThirdClickListener extends DebouncingOnClickListener {
    final MainActivity_ViewBinding binding;
    final MainActivity activity;

    MainActivityThirdClickListener(MainActivity_ViewBinding binding, MainActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p) {
        this.activity.onViewClicked(p);
    }
}
