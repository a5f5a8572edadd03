/*
 * Plays one video on android.media.MediaPlayer, drawing frames into a TextureView and keeping a
 * preview image over it until the first frame renders. setVideoURI or start creates a player
 * through openVideo; the player's listeners then drive onPlayerPrepared, onPlayerCompleted and
 * onPlayerError, which keep the prepared and play-requested flags, the analytics states and the
 * controls in step. Calls that need a prepared player are gated on mPrepared. The surface can
 * arrive before or after the player, and whichever comes second connects them. Network URIs on API
 * 23+ are read through the nested DataSourceMedia, which reopens its DataSource wherever
 * MediaPlayer reads.
 */
package video.movieous.droid.player.ui.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaDataSource;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.lannenia.wlweather.player.CompletionListener;
import cn.lannenia.wlweather.player.PreparedListener;
import cn.lannenia.wlweather.video.VideoScaleType;
import cn.ralvitor.logger.Logger;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;

import video.movieous.droid.player.PlayerConfig;

/**
 * Video player view on android.media.MediaPlayer: a texture for the picture, a preview image
 * shown until the first frame, and optional controls laid over both. Playback events reach the
 * analytics listener with the player states of Player (idle, buffering, ready, ended). When
 * PlayerConfig has a data source provider, network media are read through it (e.g. a disk cache).
 */
public class VideoView extends FrameLayout implements TextureView.SurfaceTextureListener {
    /**
     * Passed to the configured provider whenever it creates a network data source.
     */
    private static final String USER_AGENT = "VideoView";

    protected PlayerControls playerControls;

    private final TextureView mTextureView;
    private final ImageView mPreviewImageView;
    private MediaPlayer mMediaPlayer;
    private Surface mSurface;
    private Uri mUri;
    /**
     * Set only by the prepared callback and cleared on release or error; every call that
     * MediaPlayer allows only after preparation checks it first.
     */
    private boolean mPrepared;
    /**
     * Plays the role of playWhenReady: it is reported with every state, and it makes
     * onPlayerPrepared start playback when start() came before preparation finished.
     */
    private boolean mPlayRequested;
    /**
     * Kept here so a player created later by openVideo inherits the repeat mode.
     */
    private boolean mLooping;
    private boolean mReleaseOnDetach = true;
    /**
     * Last percentage from the current player, reset to 0 for each new one.
     */
    private int mBufferPercentage;
    private VideoScaleType mScaleType = VideoScaleType.FIT_CENTER;
    private AnalyticsListener mAnalyticsListener;
    private PreparedListener mPreparedListener;
    private CompletionListener mCompletionListener;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The texture is added first and the preview second, so the preview draws on top until it
        // is set to GONE.
        mTextureView = new TextureView(context);
        mTextureView.setSurfaceTextureListener(this);
        addView(mTextureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mPreviewImageView = new ImageView(context);
        mPreviewImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mPreviewImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The image shown before the first frame (and again at the end, by the controls). */
    public ImageView getPreviewImageView() {
        return mPreviewImageView;
    }

    public void setControls(@Nullable PlayerControls controls) {
        // The old controls are detached only when they are being replaced; passing null just
        // detaches them.
        if (playerControls != null && playerControls != controls) {
            playerControls.detachFromVideo(this);
        }
        playerControls = controls;
        if (controls != null) {
            controls.attachToVideo(this);
        }
    }

    public void setAnalyticsListener(AnalyticsListener listener) {
        mAnalyticsListener = listener;
    }

    public void setOnPreparedListener(PreparedListener listener) {
        mPreparedListener = listener;
    }

    public void setOnCompletionListener(CompletionListener listener) {
        mCompletionListener = listener;
    }

    /** Whether leaving the window releases the player (the default). */
    public void setReleaseOnDetachFromWindow(boolean releaseOnDetach) {
        mReleaseOnDetach = releaseOnDetach;
    }

    /** 0 plays once; any other mode repeats the video. */
    public void setRepeatMode(int repeatMode) {
        // The mode is kept as a flag and applied to the live player, if any; openVideo applies it
        // to later players.
        mLooping = repeatMode != 0;
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(mLooping);
        }
    }

    public void setScaleType(VideoScaleType scaleType) {
        mScaleType = scaleType;
        applyScale();
    }

    public void setVideoPath(String path) {
        setVideoURI(path == null ? null : Uri.parse(path));
    }

    public void setVideoURI(Uri uri) {
        // The old player is released first, so analytics see IDLE before the new source, and play
        // is not requested until start() is called again.
        releasePlayer();
        mUri = uri;
        mPlayRequested = false;
        mPreviewImageView.setVisibility(VISIBLE);
        if (uri != null) {
            // With a null URI nothing is opened, and start() stays a no-op until a URI is set.
            openVideo();
        }
    }

    private void openVideo() {
        MediaPlayer player = new MediaPlayer();
        mMediaPlayer = player;
        mPrepared = false;
        mBufferPercentage = 0;
        player.setLooping(mLooping);
        player.setOnPreparedListener(mp -> onPlayerPrepared());
        player.setOnCompletionListener(mp -> onPlayerCompleted());
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener.
        player.setOnErrorListener((mp, what, extra) -> {
            onPlayerError(new ExoPlaybackException(ExoPlaybackException.TYPE_RENDERER,
                    "MediaPlayer error " + what + "/" + extra, null));
            return true;
        });
        // Runs for the current player only, because each new player gets fresh listeners.
        player.setOnBufferingUpdateListener((mp, percent) -> mBufferPercentage = percent);
        player.setOnVideoSizeChangedListener((mp, width, height) -> applyScale());
        player.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                reportState(Player.STATE_BUFFERING);
                if (playerControls != null) {
                    playerControls.setFullscreen(false);
                }
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                reportState(Player.STATE_READY);
                if (playerControls != null) {
                    playerControls.onSurfaceReady();
                }
            } else if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                // The preview is hidden only when the first frame actually renders, not at
                // preparation, so no black frame shows in between.
                mPreviewImageView.setVisibility(GONE);
                if (mAnalyticsListener != null) {
                    mAnalyticsListener.onRenderedFirstFrame(eventTime(), mSurface);
                }
            }
            return false;
        });
        try {
            setDataSource(player, mUri);
            // If the surface is not available yet, onSurfaceTextureAvailable attaches it once it
            // arrives.
            if (mSurface != null) {
                player.setSurface(mSurface);
            }
            // Until it is prepared the controls show the first loading state.
            if (playerControls != null) {
                playerControls.setFullscreen(true);
            }
            reportState(Player.STATE_BUFFERING);
            // Preparation is asynchronous; the prepared, error or info callbacks continue the flow
            // on the player's callback thread.
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            // Reported later on the main thread, as the player reports its other errors.
            new Handler(Looper.getMainLooper()).post(() ->
                    onPlayerError(new ExoPlaybackException(ExoPlaybackException.TYPE_SOURCE, e.getMessage(), e)));
        }
    }

    /** Network media go through the configured data source factory when there is one. */
    private void setDataSource(MediaPlayer player, Uri uri) throws IOException {
        PlayerConfig.DataSourceFactoryProvider provider = PlayerConfig.getDataSourceFactoryProvider();
        String scheme = uri.getScheme();
        boolean network = "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
        // MediaDataSource needs API 23 (M); older devices and non-http(s) URIs fall back to
        // MediaPlayer's own loading.
        if (provider != null && network && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            player.setDataSource(new DataSourceMedia(provider.createDataSource(USER_AGENT, null), uri));
        } else {
            player.setDataSource(getContext(), uri);
        }
    }

    private void onPlayerPrepared() {
        mPrepared = true;
        // Scaling needs the video size, which the player reports only once prepared, so it is
        // applied here as well as on size changes.
        applyScale();
        reportState(Player.STATE_READY);
        // Started before the controls are told: their hide() drops queued updates such as the
        // duration, and onSurfaceReady reads isPlaying for the play image.
        if (mPlayRequested) {
            mMediaPlayer.start();
            updateControlsPlaying();
        }
        if (playerControls != null) {
            playerControls.setDuration(getDuration());
            playerControls.onSurfaceReady();
        }
        if (mPreparedListener != null) {
            mPreparedListener.onPrepared();
        }
    }

    private void onPlayerCompleted() {
        // Clearing the request first means the ENDED report carries playWhenReady=false and the
        // controls see a stopped player.
        mPlayRequested = false;
        reportState(Player.STATE_ENDED);
        updateControlsPlaying();
        if (mCompletionListener != null) {
            mCompletionListener.onComplete();
        }
    }

    private void onPlayerError(ExoPlaybackException error) {
        Logger.w("VideoView", "play error " + error.getMessage());
        mPrepared = false;
        mPlayRequested = false;
        // The failed player is released and nulled, so a later start() with the same URI goes
        // through openVideo and builds a fresh one.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        reportState(Player.STATE_IDLE);
        if (mAnalyticsListener != null) {
            mAnalyticsListener.onPlayerError(eventTime(), error);
        }
    }

    private AnalyticsListener.EventTime eventTime() {
        // Before preparation the position is 0, so early events carry time 0.
        return AnalyticsListener.EventTime.now(getCurrentPosition());
    }

    private void reportState(int state) {
        if (mAnalyticsListener != null) {
            mAnalyticsListener.onPlayerStateChanged(eventTime(), mPlayRequested, state);
        }
    }

    /** The controls hide while playing and show otherwise. */
    private void updateControlsPlaying() {
        if (playerControls != null) {
            playerControls.setSeekEnabled(isPlaying());
        }
    }

    public void start() {
        mPlayRequested = true;
        // A null player with a URI means an earlier error released it; reopening leaves
        // mPlayRequested set, so onPlayerPrepared starts playback. When the player exists but is
        // not yet prepared, only the flag is set.
        if (mMediaPlayer == null && mUri != null) {
            openVideo();
        } else if (mPrepared) {
            mMediaPlayer.start();
            updateControlsPlaying();
        }
    }

    public void pause() {
        pause(false);
    }

    /** transientlyPausing: paused for a moment (e.g. while seeking); the view stays as it is. */
    public void pause(boolean transientlyPausing) {
        mPlayRequested = false;
        // Pausing before preparation just clears the request, so the prepared callback will not
        // start playback.
        if (mPrepared && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
        if (!transientlyPausing) {
            updateControlsPlaying();
        }
    }

    /** Plays again from the start; false when there is nothing to play. */
    public boolean restart() {
        if (mUri == null) {
            return false;
        }
        if (mPrepared) {
            // Seeking is possible only when prepared; otherwise start() either reopens the player
            // or plays from the start once prepared.
            mMediaPlayer.seekTo(0);
        }
        start();
        return true;
    }

    public void stopPlayback() {
        mPlayRequested = false;
        if (mPrepared) {
            // MediaPlayer is paused and rewound instead of stopped, so it stays prepared and
            // start() plays again at once.
            mMediaPlayer.pause();
            mMediaPlayer.seekTo(0);
        }
        updateControlsPlaying();
    }

    public void release() {
        releasePlayer();
        // Unlike releasePlayer, the URI is dropped too, so start() has nothing to reopen until a
        // new one is set.
        mUri = null;
        mPlayRequested = false;
    }

    private void releasePlayer() {
        mPrepared = false;
        if (mMediaPlayer != null) {
            MediaPlayer player = mMediaPlayer;
            // The field is cleared before reset and release, so isPlaying and the getters see no
            // player while it is torn down; IDLE is reported only if a player existed.
            mMediaPlayer = null;
            player.reset();
            player.release();
            reportState(Player.STATE_IDLE);
        }
    }

    public boolean isPlaying() {
        return mPrepared && mMediaPlayer.isPlaying();
    }

    public long getDuration() {
        // MediaPlayer returns -1 when the duration is unknown (live streams), so the result is
        // clamped to 0.
        return mPrepared ? Math.max(0, mMediaPlayer.getDuration()) : 0;
    }

    public long getCurrentPosition() {
        return mPrepared ? mMediaPlayer.getCurrentPosition() : 0;
    }

    public int getBufferPercentage() {
        return mBufferPercentage;
    }

    public void seekTo(long position) {
        if (mPrepared) {
            // Positions are in milliseconds and narrowed to int for MediaPlayer; the call is
            // ignored before preparation.
            mMediaPlayer.seekTo((int) position);
        }
    }

    private void applyScale() {
        if (mMediaPlayer == null || !mPrepared) {
            return;
        }
        int videoW = mMediaPlayer.getVideoWidth();
        int videoH = mMediaPlayer.getVideoHeight();
        int viewW = mTextureView.getWidth();
        int viewH = mTextureView.getHeight();
        if (videoW <= 0 || videoH <= 0 || viewW <= 0 || viewH <= 0) {
            return;
        }
        // The texture stretches the video to the view; undo that and scale by the chosen rule.
        float sx = (float) videoW / viewW;
        float sy = (float) videoH / viewH;
        float fit = mScaleType == VideoScaleType.CENTER_CROP
                ? Math.max((float) viewW / videoW, (float) viewH / videoH)
                : Math.min((float) viewW / videoW, (float) viewH / videoH);
        Matrix matrix = new Matrix();
        // Scaling about the view's centre keeps the picture centred whether it letterboxes or
        // crops.
        matrix.setScale(sx * fit, sy * fit, viewW / 2f, viewH / 2f);
        mTextureView.setTransform(matrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The child texture gets its new size only in the layout pass after this one, so scaling
        // is posted to run once that has happened.
        post(this::applyScale);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mReleaseOnDetach) {
            release();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
        // The surface is kept so a player created later can use it; a player that already exists
        // gets it now.
        mSurface = new Surface(surfaceTexture);
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(mSurface);
        }
        applyScale();
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
        applyScale();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surfaceTexture) {
        // The player is detached before the surface is released, so it does not keep drawing into
        // a released surface.
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(null);
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
    }

    /** Media bytes for MediaPlayer, read through a DataSource, reopened where a read jumps to. */
    private static final class DataSourceMedia extends MediaDataSource {
        private final DataSource.Factory mFactory;
        private final Uri mUri;
        private DataSource mSource;
        /**
         * Byte offset the open source will return next; -1 forces the first read to open.
         */
        private long mPosition = -1;
        /**
         * -2 means the size has not been learned yet, and -1 means the source reported no length.
         */
        private long mSize = -2;

        DataSourceMedia(DataSource.Factory factory, Uri uri) {
            mFactory = factory;
            mUri = uri;
        }

        private void openAt(long position) throws IOException {
            closeSource();
            mSource = mFactory.createDataSource();
            long length = mSource.open(new DataSpec(mUri, position, -1, null));
            // The size is learned only at the first open. Example: a first open at 1000 that
            // reports 9000 bytes gives a size of 10000, and later reopens do not change it.
            if (mSize == -2) {
                mSize = length == -1 ? -1 : position + length;
            }
            mPosition = position;
        }

        @Override
        public synchronized int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
            // Reads at or past a known end return -1 without touching the source; with an unknown
            // size (-1) the source itself decides.
            if (mSize >= 0 && position >= mSize) {
                return -1;
            }
            // Sequential reads continue on the open source; any jump, such as a seek, closes it
            // and opens a new one at the requested offset.
            if (mSource == null || position != mPosition) {
                openAt(position);
            }
            int read = mSource.read(buffer, offset, size);
            if (read > 0) {
                // Only positive counts advance the position, so an end-of-input result does not
                // move it.
                mPosition += read;
            }
            return read;
        }

        @Override
        public synchronized long getSize() throws IOException {
            if (mSize == -2) {
                // MediaPlayer may ask for the size before any read, so the source is opened at 0
                // to learn it; that open is reused by a following read at 0.
                openAt(0);
            }
            return mSize;
        }

        private void closeSource() throws IOException {
            if (mSource != null) {
                DataSource source = mSource;
                // The field is cleared before close, so a close that throws does not leave a
                // half-closed source for the next read.
                mSource = null;
                source.close();
            }
        }

        @Override
        public synchronized void close() throws IOException {
            closeSource();
        }
    }
}
