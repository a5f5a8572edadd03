/*
 * Player overlay that turns taps, double taps and horizontal drags into play, pause and seek calls
 * on an attached VideoView, and reflects player callbacks in its seek bar, time text, loading
 * spinner and play buttons. setup binds the inflated layout through ButterKnife and routes this
 * view's touches to onTouch, which either forwards drags to the seek bar or passes events to a
 * GestureDetector. Playback toggling and seeking go through the inner PlaybackController, whose
 * pausedForSeek flag links canSeek to seekTo. updateProgress and setDuration post their UI work to
 * mHandler, and show and hide clear that handler.
 */
package cn.lannenia.weather.common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lannenia.weather.R;
import cn.lannenia.wlweather.player.PlayerState;
import cn.lannenia.wlweather.player.SeekControl;
import cn.lannenia.wlweather.util.DateUtils;

import video.movieous.droid.player.ui.widget.VideoView;
import video.movieous.droid.player.ui.widget.ControlsBinder;
import video.movieous.droid.player.ui.widget.PlayerControls;

/**
 * Overlay over a VideoView with play button, loading spinner, seek bar and time text. attachToVideo()
 * attaches it and detachFromVideo() detaches it; most methods read mVideoView and expect it to be set.
 */
public class WePlayerControl extends FrameLayout implements PlayerControls, View.OnTouchListener {
    /**
     * Set by show and cleared by hide and setLocked; it records whether the controls count as
     * shown, separately from any child's visibility.
     */
    private boolean controlsVisible = false;
    /**
     * True from setFullscreen until onSurfaceReady while the spinner is up; scheduleHide only
     * works during this phase.
     */
    private boolean loading;
    /**
     * True while the user drags the seek bar, so that updateProgress does not move the thumb under
     * the finger.
     */
    private boolean          seeking;
    private VideoView        mVideoView;
    private GestureDetector  mGestureDetector;
    @BindView(R.id.img_start_player)
    ImageView        mStartPlay;
    @BindView(R.id.img_start)
    ImageView        mStartImg;
    @BindView(R.id.txt_remain_time)
    TextView         mRemainTimeTxt;
    @BindView(R.id.progress_loading)
    ProgressBar      mLoadingProgress;
    @BindView(R.id.progress_seekbar)
    SeekBar          mProgressSeekBar;
    @BindView(R.id.progress_layout)
    ConstraintLayout mPlayProgressLayout;
    private Handler          mHandler = new Handler();
    /**
     * The last value passed to setPlayState; isInteractable and PlaybackController.isBuffering
     * branch on it.
     */
    private int playState;
    /**
     * X of the last ACTION_DOWN; onTouch measures the drag distance from here.
     */
    private float lastTouchX;

    public WePlayerControl(@NonNull Context context) {
        super(context, null);
        setup(context);
    }

    /**
     * Posts hide 2000 ms later, and only while loading. show and hide remove every pending post
     * with removeCallbacksAndMessages(null), which also drops any queued progress or duration
     * updates.
     */
    private void scheduleHide() {
        if (loading) {
            mHandler.postDelayed(this::hide, 2000);
        }
    }

    /**
     * Only sets the flag after cancelling pending posts and any animation; it changes no child
     * visibility.
     */
    @Override
    public void show() {
        if (controlsVisible) return;
        mHandler.removeCallbacksAndMessages(null);
        clearAnimation();
        controlsVisible = true;
    }

    /**
     * Taps are ignored in states -1, 0, 1, 8 and 5, and any other value allows them.
     */
    private boolean isInteractable() {
        return playState != -1
                && playState != 0
                && playState != 1
                && playState != 8
                && playState != 5;
    }

    @OnClick(R.id.img_start)
    public void onStartImgClicked() {
        togglePlayback();
    }

    @OnClick(R.id.img_start_player)
    public void onStartPlayClicked() {
        togglePlayback();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Move is measured from the ACTION_DOWN x, not from the previous event. Once a drag is
        // more than 10 px from the start, every later event of the gesture is forwarded, including
        // ACTION_UP, which ends the seek bar's tracking.
        final Rect rect = new Rect();
        mProgressSeekBar.getHitRect(rect);
        float move = 0;
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            move = event.getX() - lastTouchX;
        } else {
            lastTouchX = event.getX();
        }

        // Horizontal drags near the seek bar are forwarded to it, clamped to its bounds
        if (Math.abs(move) > 10 && event.getY() >= rect.top - 500 && event.getY() <= rect.bottom + 500) {
            // Events up to 500 px above or below the bar qualify. The forwarded event pins y to
            // the bar's middle and keeps x relative to the bar's left edge, clamped to 0..width;
            // for example, with the bar at left 40 and width 600, a finger at x 700 gives 600.
            float newY = rect.top + rect.height() / 2f;
            float newX = (event.getX() - rect.left);
            if (newX < 0) {
                newX = 0;
            } else if (newX > rect.width()) {
                newX = rect.width();
            }
            MotionEvent e = MotionEvent.obtain(event.getDownTime(), event.getEventTime(), event.getAction(), newX, newY, event.getMetaState());
            return mProgressSeekBar.onTouchEvent(e);
        }
        // The detector's result is negated, so an event the detector handles is reported as not
        // consumed by this listener.
        return !mGestureDetector.onTouchEvent(event);
    }

    /**
     * Unlike show, hide runs even when the controls are already hidden, and it also hides the
     * mStartPlay button.
     */
    private void hide() {
        mHandler.removeCallbacksAndMessages(null);
        clearAnimation();
        mStartPlay.setVisibility(GONE);
        controlsVisible = false;
    }

    /**
     * isBuffering is what pauses, restarts or starts the video (its result is ignored here);
     * afterwards mStartImg's selected state follows isPlaying. Requires an attached video.
     */
    private void togglePlayback() {
        playbackController.isBuffering();
        mStartImg.setSelected(mVideoView.isPlaying());
    }

    /**
     * ButterKnife.bind must follow inflate so that the bound views exist before the seek bar
     * listener is set on one of them.
     */
    private void setup(Context context) {
        inflate(context, R.layout.widget_player_control, this);
        ButterKnife.bind(this, this);
        mProgressSeekBar.setOnSeekBarChangeListener(new SeekBarListener());
        mGestureDetector = new GestureDetector(context, new GestureListener());
        this.setOnTouchListener(this);
    }

    /**
     * GestureDetector fires onSingleTapConfirmed only after the double-tap window has passed, so a
     * double tap toggles playback once through onDoubleTap, not twice.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (!isInteractable()) return false;
            if (controlsVisible) {
                hide();
            } else {
                show();
            }
            // A confirmed single tap both flips the controls' visibility and toggles playback.
            togglePlayback();

            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (isInteractable()) {
                togglePlayback();
            }
            // Returns true even when taps are ignored, so the double tap is still reported as
            // handled.
            return true;
        }
    }

    private class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
        /**
         * Holds the last progress set by the user; the setProgress calls from updateProgress are
         * not user changes and leave it alone.
         */
        private int mProgress;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                mProgress = progress;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            seeking = true;
            // canSeek pauses a playing video and sets pausedForSeek, so that seekTo in
            // onStopTrackingTouch resumes playback.
            playbackController.canSeek();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            seeking = false;
            playbackController.seekTo(mProgress);
        }
    }

    /**
     * -1 disables this view and the seek bar, 1 and 3 enable both, and 5 clears mStartImg and
     * shows the play button and the video's preview image; other values only update playState.
     */
    @Override
    @CallSuper
    public void setPlayState(int playState) {
        this.playState = playState;
        if (playState == -1) {
            this.setEnabled(false);
            mProgressSeekBar.setEnabled(false);
        } else if (playState == 1 || playState == 3) {
            this.setEnabled(true);
            mProgressSeekBar.setEnabled(true);
        } else if (playState == 5) {
            mStartImg.setSelected(false);
            mStartPlay.setVisibility(VISIBLE);
            mVideoView.getPreviewImageView().setVisibility(VISIBLE);
        }
    }

    /**
     * Runs on the calling thread and ignores the seeking flag, unlike updateProgress; the position
     * is truncated to int.
     */
    public void setPosition(long position) {
        mProgressSeekBar.setProgress((int) position);
    }

    /**
     * Acts only while loading: it ends the phase that setFullscreen began, swaps the spinner for
     * the progress layout and re-enables mStartPlay.
     */
    @Override
    @CallSuper
    public void onSurfaceReady() {
        if (loading) {
            loading = false;
            mLoadingProgress.setVisibility(GONE);
            mPlayProgressLayout.setVisibility(VISIBLE);
            mStartImg.setSelected(mVideoView.isPlaying());
            mStartPlay.setEnabled(true);
        }
    }

    /**
     * Starts the loading phase if it is not already running; fullscreen hides mStartPlay, and
     * otherwise mStartPlay is only disabled.
     */
    @Override
    @CallSuper
    public void setFullscreen(boolean fullscreen) {
        if (!loading) {
            loading = true;
            mLoadingProgress.setVisibility(VISIBLE);
            if (fullscreen) {
                mStartPlay.setVisibility(GONE);
            } else {
                mStartPlay.setEnabled(false);
            }
        }
    }

    /**
     * false shows the controls and true hides them.
     */
    @Override
    public void setSeekEnabled(boolean seekEnabled) {
        if (!seekEnabled) {
            show();
        } else {
            hide();
        }
    }

    @Override
    public boolean isVisible() {
        return controlsVisible;
    }

    /**
     * Acts only while visible, and controlsVisible ends false either way. Locking only schedules a
     * hide, which does nothing unless loading.
     */
    @Override
    public void setLocked(boolean locked) {
        if (controlsVisible) {
            if (locked) {
                scheduleHide();
            } else {
                hide();
            }
            controlsVisible = false;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // If this view is reattached while the video plays, the controls are hidden through
        // setSeekEnabled(true).
        if (mVideoView != null && mVideoView.isPlaying()) {
            setSeekEnabled(true);
        }
    }

    /**
     * Adds this overlay so it fills the VideoView, then keeps the video for all later player
     * calls.
     */
    @Override
    public void attachToVideo(@NonNull VideoView videoView) {
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        videoView.addView(this, params);
        mVideoView = videoView;
    }

    @Override
    public void resetHideTimer() {
        ControlsBinder.bindControls(this);
    }

    @Override
    public void detachFromVideo(@NonNull VideoView videoView) {
        // mVideoView is null afterwards; player calls need attachToVideo() again.
        videoView.removeView(this);
        mVideoView = null;
    }

    @Override
    public void updateProgress(long position, int duration) {
        // Runs on mHandler's thread and is skipped while the user drags. The time text changes
        // only when position ≤ max; for example, max 60000 and position 30000 show
        // formatDuration(30000) + " / " + formatDuration(60000).
        mHandler.post(() -> {
                    if (!seeking) {
                        mProgressSeekBar.setProgress((int) position);
                        int max = mProgressSeekBar.getMax();
                        if (max >= position) {
                            mRemainTimeTxt.setText(DateUtils.formatDuration((int) position) + " / " + DateUtils.formatDuration(max));
                        }
                    }
                }
        );
    }

    @Override
    public void setDuration(long duration) {
        // Acts only when the duration differs from the current max; the new duration fills both
        // halves of the time text until progress arrives.
        mHandler.post(() -> {
                    if (duration != mProgressSeekBar.getMax()) {
                        mProgressSeekBar.setMax((int) duration);
                        mRemainTimeTxt.setText(DateUtils.formatDuration((int) duration) + " / " + DateUtils.formatDuration((int) duration));
                    }
                }
        );
    }

    /**
     * One instance is shared by togglePlayback and the seek bar listener, so pausedForSeek carries
     * over from onStartTrackingTouch to onStopTrackingTouch.
     */
    private PlaybackController playbackController = new PlaybackController();

    protected class PlaybackController implements PlayerState, SeekControl {
        private boolean pausedForSeek;

        @Override
        public boolean isBuffering() {
            if (mVideoView != null) {
                if (mVideoView.isPlaying() && playState != 5) {
                    mVideoView.pause();
                    mStartPlay.setVisibility(VISIBLE);
                } else {
                    if (mVideoView.getCurrentPosition() >= mVideoView.getDuration()) {
                        mVideoView.restart();
                    } else {
                        mVideoView.start();
                        hide();
                    }
                }
                return true;
            }
            return false;
        }

        @Override
        public boolean isPlaying() {
            return false;
        }

        @Override
        public boolean isPaused() {
            return false;
        }

        @Override
        public boolean isCompleted() {
            return false;
        }

        @Override
        public boolean isIdle() {
            return false;
        }

        @Override
        public boolean canSeek() {
            // Only a video that was playing is marked, so a drag that starts on a paused video
            // leaves it paused after the seek.
            if (mVideoView != null) {
                if (mVideoView.isPlaying()) {
                    pausedForSeek = true;
                    mVideoView.pause(true);
                }
                return true;
            }
            return false;
        }

        @Override
        public boolean seekTo(long pos) {
            if (mVideoView != null) {
                // The flag is cleared before starting again, so a later seek on a paused video
                // does not resume it.
                mVideoView.seekTo(pos);
                if (pausedForSeek) {
                    pausedForSeek = false;
                    mVideoView.start();
                }
                return true;
            }
            return false;
        }
    }
}
