/*
 * Passes the clicked view to NativeWebActivity.onViewClicked after debouncing, so this listener
 * shares one click handler with the other NativeWebActivity click forwarders.
 */
package cn.lannenia.weather.module.main.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NativeWebActivityThirdClickListener extends DebouncingOnClickListener {
    final NativeWebActivity_ViewBinding binding;
    final NativeWebActivity activity;

    NativeWebActivityThirdClickListener(NativeWebActivity_ViewBinding binding, NativeWebActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p) {
        this.activity.onViewClicked(p);
    }
}
