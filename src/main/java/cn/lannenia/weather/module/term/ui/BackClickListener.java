/*
 * Click listener that SolarTermActivity_ViewBinding attaches to the iv_back view; through
 * butterknife's debouncing base it sends each accepted click to the activity's onBackClick.
 */
package cn.lannenia.weather.module.term.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {
    final SolarTermActivity_ViewBinding binding;
    final SolarTermActivity target;

    BackClickListener(SolarTermActivity_ViewBinding binding, SolarTermActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onBackClick();
    }
}
