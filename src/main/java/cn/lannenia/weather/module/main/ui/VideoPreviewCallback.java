/*
 * Receives the loaded cover drawable and puts it into the video view's preview image.
 */
package cn.lannenia.weather.module.main.ui;

import android.graphics.drawable.Drawable;

import cn.lannenia.wlweather.target.DrawableTarget;

/**
 * Puts the loaded cover into the player's preview image, shown until the video plays.
 */
class VideoPreviewCallback extends DrawableTarget {
    final VideoPlayerActivity activity;

    VideoPreviewCallback(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setDrawable(Drawable drawable) {
        // Skipped when the video view is gone or the load gave no drawable, so a late or empty
        // result does nothing.
        if (activity.mVideoView != null && drawable != null) {
            activity.mVideoView.getPreviewImageView().setImageDrawable(drawable);
        }
    }
}
