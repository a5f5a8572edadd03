/*
 * Passes the tapped view on to WebViewActivity.onViewClicked, where the view's id decides what
 * happens. Taps that repeat before the next frame are dropped.
 */
package cn.lannenia.weather.module.main.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a tap on the back image to WebViewActivity.onViewClicked, which acts by view id.
 */
class WebViewCloseClickListener extends DebouncingOnClickListener {
    final WebViewActivity_ViewBinding binding;
    final WebViewActivity activity;

    WebViewCloseClickListener(WebViewActivity_ViewBinding binding, WebViewActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p) {
        // Forwards the view itself, so the activity's id switch, not this class, chooses the
        // action.
        this.activity.onViewClicked(p);
    }
}
