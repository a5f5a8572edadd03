/*
 * Forwards a debounced click to NativeWebActivity.onViewClicked with the clicked view, so that one
 * activity method tells its buttons apart by the view passed in.
 */
package cn.lannenia.weather.module.main.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NativeWebActivityFirstClickListener extends DebouncingOnClickListener {
    final NativeWebActivity_ViewBinding binding;
    final NativeWebActivity activity;

    NativeWebActivityFirstClickListener(NativeWebActivity_ViewBinding binding, NativeWebActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p) {
        this.activity.onViewClicked(p);
    }
}
