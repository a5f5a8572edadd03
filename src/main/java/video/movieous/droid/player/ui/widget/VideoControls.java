/*
 * Gives the player controls their shared behaviour. Attaching adds the view over a VideoView to
 * fill it, show makes it visible and restarts a hide timer, and the timer's callback leads to
 * hideControls. Subclasses build their own widgets, read videoView and duration, and call
 * togglePlayback and resetHideTimer when used. The timer is stopped on detach and when the view
 * leaves the window, so no hide runs on a view that is gone.
 */
package video.movieous.droid.player.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.lannenia.wlweather.util.TaskTimer;

/**
 * Base of the built-in controls: laid over the VideoView, shown on demand and hidden again after
 * HIDE_DELAY_MS without use.
 */
public abstract class VideoControls extends FrameLayout implements PlayerControls {
    protected static final long HIDE_DELAY_MS = 3000;

    protected VideoView videoView;
    protected long duration;
    /**
     * This starts true to match a new view's visible state; isVisible reports this flag, not the
     * view's visibility.
     */
    private boolean visible = true;
    private final TaskTimer hideTimer = new TaskTimer(HIDE_DELAY_MS, new ControlsHideCallback(this));

    public VideoControls(@NonNull Context context) {
        super(context);
    }

    @Override
    public void attachToVideo(@NonNull VideoView video) {
        video.addView(this, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoView = video;
    }

    @Override
    public void detachFromVideo(@NonNull VideoView video) {
        hideTimer.stop();
        video.removeView(this);
        videoView = null;
    }

    @Override
    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public void show() {
        visible = true;
        setVisibility(VISIBLE);
        resetHideTimer();
    }

    /** Hides the controls now; the hide timer calls this. */
    public void hideControls() {
        hideTimer.stop();
        visible = false;
        // INVISIBLE rather than GONE keeps the controls' layout space.
        setVisibility(INVISIBLE);
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public void resetHideTimer() {
        hideTimer.start();
    }

    @Override
    public void setLocked(boolean locked) {
        setEnabled(!locked);
    }

    @Override
    public void setPlayState(int state) {
    }

    @Override
    public void onSurfaceReady() {
    }

    @Override
    public void setFullscreen(boolean fullscreen) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        hideTimer.stop();
    }

    /** Plays when paused and pauses when playing. */
    protected void togglePlayback() {
        // Does nothing while not attached, since videoView is null then.
        if (videoView == null) {
            return;
        }
        if (videoView.isPlaying()) {
            videoView.pause();
        } else {
            videoView.start();
        }
        // Each use restarts the timer, so the controls stay for another HIDE_DELAY_MS after the
        // last touch.
        resetHideTimer();
    }
}
