/*
 * Extends the base video view so that player callbacks become one integer play state, mirrored to
 * playerControls and reported to app listeners. Prepare, completion and analytics callbacks each
 * hop onto the UI thread through the Activity context before touching state or listeners. After
 * start or restart, a 50 ms loop on a UiHandler polls the position and pushes progress to the
 * controls; start, stopPlayback and release clear that loop. A player error reloads the last path
 * and starts again, but only for the first error.
 */
package video.movieous.droid.player.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;

import cn.lannenia.wlweather.player.CompletionListener;
import cn.lannenia.wlweather.util.UiHandler;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

/**
 * 对VideoView视频播放过程中的状态回调加以引用
 */

public class WeVideoView extends VideoView implements cn.lannenia.wlweather.player.PreparedListener, CompletionListener, AnalyticsListener {
    /**
     * Values used here: 0 idle, 1 path set, 2 prepared or ready, 3 started, 4 paused, 5 completed
     * or ended, 6 buffering, -1 error.
     */
    private int playState = 0;

    /**
     * Cast to Activity in every UI-thread hop, so the view must be built with an Activity context
     * or those calls throw ClassCastException.
     */
    private Context mContext;
    private VideoPlayListener playListener;
    private PlayErrorListener playErrorListener;
    private PreparedListener preparedListener;

    /**
     * Number of player errors seen; it decides whether onPlayerError replays.
     */
    private int replayCount;
    private String mUrl;
    /**
     * Last polled position in milliseconds, compared with the next poll to spot a backward jump.
     */
    private long mCurrentPosition;
    private boolean pastStartThreshold;
    private Runnable progressRunnable;
    private UiHandler uiHandler;

    public WeVideoView(Context context) {
        this(context, null);
    }

    @Override
    public void pause(boolean allowSnapshot) {
        super.pause(allowSnapshot);
        ((Activity) mContext).runOnUiThread(
                () -> {
                    if (playListener != null) {
                        playListener.onVideoPause();
                    }
                    setPlayState(4);
                });
    }

    protected boolean isIdle() {
        return playState == 0;
    }

    @Override
    public void onPrepared() {
        ((Activity) mContext).runOnUiThread(
                () -> {
                    if (preparedListener != null) {
                        preparedListener.onVideoPrepared();
                        // State 2 is set only when a preparedListener exists; STATE_READY in
                        // onPlayerStateChanged also sets 2.
                        setPlayState(2);
                    }
                });
    }

    @Override
    public void onComplete() {
        ((Activity) mContext).runOnUiThread(
                () -> {
                    if (playListener != null) {
                        playListener.onVideoComplete();
                    }
                    setPlayState(5);
                });
    }

    public interface PreparedListener {
        void onVideoPrepared();
    }

    public interface PlayErrorListener {
        void onVideoPlayError();
    }

    public interface VideoPlayListener {
        void onVideoStart();

        void onVideoStop();

        void onVideoPause();

        void onVideoComplete();
    }

    @Override
    public void pause() {
        // Delegates with allowSnapshot false, so the no-argument pause also notifies the listener
        // and sets state 4.
        pause(false);
    }

    private void updateProgress() {
        long position = (int) getCurrentPosition();
        // A position lower than the last poll, such as after a seek back or replay, clears the
        // start threshold flag.
        if (position < mCurrentPosition) {
            pastStartThreshold = false;
        }
        mCurrentPosition = position;
        if (playerControls != null) {
            playerControls.updateProgress(mCurrentPosition, getBufferPercentage());
        }

        // Re-posts itself, so the poll repeats every 50 ms until the handler's callbacks are
        // removed.
        scheduleProgress();

        // The test is strict: polls at 2950, 3000 and 3050 ms set the flag only at 3050.
        if (mCurrentPosition > 3000 && !pastStartThreshold) {
            pastStartThreshold = true;
        }
    }

    private void scheduleProgress() {
        // Built once and reused for every post.
        if (progressRunnable == null) {
            progressRunnable = this::updateProgress;
        }
        uiHandler.postDelayed(progressRunnable, 50);
    }

    @Override
    public void release() {
        // The loop is cleared before the idle check, so even an idle view stops polling.
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        // An idle view skips super.release, so a second release after the first only clears the
        // handler.
        if (isIdle()) {
            return;
        }
        setPlayState(0);
        super.release();
    }

    public WeVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        setAnalyticsListener(this);
        setReleaseOnDetachFromWindow(false);
        // Registering this view makes onPrepared below run when the player is prepared.
        setOnPreparedListener(this);
        setOnTouchListener(null);
        // Created here, after the listeners above are set; start, restart and stopPlayback use it
        // without a null check.
        uiHandler = new UiHandler();
    }

    private void setPlayState(int state) {
        // Runs on the calling thread: release and setVideoPath call it directly, the callbacks
        // through runOnUiThread.
        playState = state;
        if (playerControls != null) {
            playerControls.setPlayState(state);
        }
    }

    public void setPlayErrorListener(PlayErrorListener playErrorListener) {
        this.playErrorListener = playErrorListener;
    }

    public void setPreparedListener(PreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    public void setVideoPlayListener(VideoPlayListener listener) {
        playListener = listener;
    }

    @Override
    public void onPlayerStateChanged(AnalyticsListener.EventTime eventTime, boolean playWhenReady, int playbackState) {
        ((Activity) mContext).runOnUiThread(
                () -> {
                    switch (playbackState) {
                        // Controls receive 0 and then 6, so playState ends at 6 and isIdle
                        // afterwards returns false. playWhenReady is not read.
                        case Player.STATE_IDLE: {
                            setPlayState(0);
                            setPlayState(6);
                            break;
                        }
                        case Player.STATE_BUFFERING: {
                            setPlayState(6);
                            break;
                        }
                        case Player.STATE_READY: {
                            setPlayState(2);
                            break;
                        }
                        case Player.STATE_ENDED: {
                            setPlayState(5);
                            break;
                        }
                        default:
                            break;
                    }
                });
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        super.setRepeatMode(repeatMode);
        // Repeat mode 0 means no repeat. Only then is onComplete wired, so it never sets state 5
        // while repeating or before this is first called.
        if (repeatMode == 0) {
            setOnCompletionListener(this);
        } else {
            setOnCompletionListener(null);
        }
    }

    @Override
    public void onPlayerError(AnalyticsListener.EventTime eventTime, ExoPlaybackException error) {
        ((Activity) mContext).runOnUiThread(
                () -> {
                    // Example: the first error takes replayCount from 0 to 1 and replays; the
                    // second takes it to 2 and does not.
                    setPlayState(-1);
                    if (playErrorListener != null) {
                        playErrorListener.onVideoPlayError();
                    }
                    if (error != null) {
                        Log.w("VideoView", "Current video play error " + error.getMessage() +
                                " replay count " + replayCount);
                    }
                    replayCount++;
                    if (replayCount < 2) {
                        replay();
                    }
                });
    }

    @Override
    public void setVideoPath(String url) {
        super.setVideoPath(url);
        // Sets state 1 and remembers the path, which replay reloads.
        setPlayState(1);
        mUrl = url;
    }

    public void replay() {
        // Does nothing until a path has been set.
        if (mUrl != null) {
            setVideoPath(mUrl);
            start();
        }
    }

    @Override
    public void start() {
        super.start();
        ((Activity) mContext).runOnUiThread(
                () -> {
                    if (playListener != null) {
                        playListener.onVideoStart();
                    }
                    setPlayState(3);
                    // Pending polls are dropped before one new chain is posted, so repeated starts
                    // keep a single 50 ms loop.
                    uiHandler.removeCallbacksAndMessages(null);
                    uiHandler.post(this::scheduleProgress);
                });
    }

    @Override
    public boolean restart() {
        ((Activity) mContext).runOnUiThread(
                () -> {
                    if (playListener != null) {
                        playListener.onVideoStart();
                    }
                    uiHandler.post(this::scheduleProgress);
                });
        return super.restart();
    }

    @Override
    public void stopPlayback() {
        super.stopPlayback();
        ((Activity) mContext).runOnUiThread(
                () -> {
                    // Stops the progress loop; the play state is left unchanged.
                    uiHandler.removeCallbacksAndMessages(null);
                    if (playListener != null) {
                        playListener.onVideoStop();
                    }
                });
    }

    @Override
    public void onRenderedFirstFrame(AnalyticsListener.EventTime eventTime, Surface surface) {
        ((Activity) mContext).runOnUiThread(
                () -> {
                    // Tells the controls the surface is ready once the first frame is rendered.
                    if (playerControls != null) {
                        playerControls.onSurfaceReady();
                    }
                });
    }
}
