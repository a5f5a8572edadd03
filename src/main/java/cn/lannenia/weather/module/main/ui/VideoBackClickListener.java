/*
 * Routes the toolbar back tap to VideoPlayerActivity.onBackClicked. As a
 * DebouncingOnClickListener, it drops further taps until the next frame, so a double tap does not
 * run it twice.
 */
package cn.lannenia.weather.module.main.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards the toolbar back tap to VideoPlayerActivity.
 */
class VideoBackClickListener extends DebouncingOnClickListener {
    final VideoPlayerActivity_ViewBinding binding;
    final VideoPlayerActivity activity;

    VideoBackClickListener(VideoPlayerActivity_ViewBinding binding, VideoPlayerActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p) {
        this.activity.onBackClicked();
    }
}
