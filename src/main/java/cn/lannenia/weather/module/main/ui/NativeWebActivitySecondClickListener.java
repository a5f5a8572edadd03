/*
 * Hands each debounced click on its view to NativeWebActivity.onViewClicked, passing the clicked
 * view, after the ButterKnife base class has dropped rapid repeat taps.
 */
package cn.lannenia.weather.module.main.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NativeWebActivitySecondClickListener extends DebouncingOnClickListener {
    final NativeWebActivity_ViewBinding binding;
    final NativeWebActivity activity;

    NativeWebActivitySecondClickListener(NativeWebActivity_ViewBinding binding, NativeWebActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p) {
        this.activity.onViewClicked(p);
    }
}
