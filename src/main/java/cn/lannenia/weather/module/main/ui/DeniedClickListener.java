/*
 * Butter Knife click listener; the debouncing base drops repeated taps before doClick runs.
 */
package cn.lannenia.weather.module.main.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards the deny tap to PermissionRequestActivity.
 */
class DeniedClickListener extends DebouncingOnClickListener {
    final PermissionRequestActivity_ViewBinding binding;
    final PermissionRequestActivity activity;

    DeniedClickListener(PermissionRequestActivity_ViewBinding binding, PermissionRequestActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p) {
        // The view argument is ignored; only the activity handler runs.
        this.activity.onDeniedTvClicked();
    }
}
