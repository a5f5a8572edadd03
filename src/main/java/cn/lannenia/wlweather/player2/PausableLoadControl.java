/*
 * ExoPlayer load control that can stop buffering on demand: while paused it reports that loading
 * should not go on, and otherwise it follows DefaultLoadControl's buffer rules.
 */
package cn.lannenia.wlweather.player2;

import cn.ralvitor.logger.Logger;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.upstream.DefaultAllocator;

public class PausableLoadControl extends DefaultLoadControl {
    /**
     * Volatile so that shouldContinueLoading() sees pause() and start() calls made on another thread.
     */
    private volatile boolean isPaused;
    private boolean rebuffering;

    public PausableLoadControl() {
    }

    @Override
    public boolean shouldContinueLoading(long bufferedDuration, float playbackSpeed) {
        // While paused, no further media is fetched, but the data already buffered stays and can
        // still be played.
        if (this.isPaused) {
            return false;
        }
        return super.shouldContinueLoading(bufferedDuration, playbackSpeed);
    }

    public boolean getRebuffering() {
        return this.rebuffering;
    }

    public void pause() {
        this.isPaused = true;
        Logger.i("ULoadControl", "isPaused = " + this.isPaused);
    }

    public void start() {
        this.isPaused = false;
        Logger.i("ULoadControl", "isPaused = " + this.isPaused);
    }

    public PausableLoadControl(int minBufferMs, int maxBufferMs, int bufferForPlaybackMs, int bufferForPlaybackAfterRebufferMs) {
        // minBufferMs is passed twice, so the superclass's audio and video minimum buffer
        // durations are equal; the allocator trims on reset and hands out 65536-byte segments.
        super(new DefaultAllocator(true, 65536), minBufferMs, minBufferMs, maxBufferMs, bufferForPlaybackMs, bufferForPlaybackAfterRebufferMs, -1, true, 0, false);
    }
}
