/*
 * Forwards a debounced click to MainActivity.onViewClicked along with the clicked view, so the
 * activity picks the action by which view was tapped.
 */
package cn.lannenia.weather.module.main.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MainActivityFirstClickListener extends DebouncingOnClickListener {
    final MainActivity_ViewBinding binding;
    final MainActivity activity;

    MainActivityFirstClickListener(MainActivity_ViewBinding binding, MainActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p) {
        this.activity.onViewClicked(p);
    }
}
