/*
 * Butter Knife click listener; the debouncing base drops repeated taps in quick succession before
 * doClick runs.
 */
package cn.lannenia.weather.module.main.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards the agree tap to PermissionRequestActivity.
 */
class AgreeEnterClickListener extends DebouncingOnClickListener {
    final PermissionRequestActivity_ViewBinding binding;
    final PermissionRequestActivity activity;

    AgreeEnterClickListener(PermissionRequestActivity_ViewBinding binding, PermissionRequestActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p) {
        // The click only calls the activity's handler; the view argument is not used.
        this.activity.onAgreeEnterTvClicked();
    }
}
