package cn.lannenia.wlweather.player2;

import cn.lannenia.wlweather.allocation.BufferAllocator;
import cn.lannenia.wlweather.logging.LogUtils;

import com.google.android.exoplayer2.q;

public class PausableLoadControl extends q {
    /**
     * Volatile so that a() sees pause() and start() calls made on another thread.
     */
    private volatile boolean isPaused;
    private boolean rebuffering;

    public PausableLoadControl() {
    }

    @Override
    public boolean a(long bufferedDuration, float playbackSpeed) {
        // While paused, loading is refused whatever the buffer level; after start() the parent's
        // rule decides again.
        if (this.isPaused) {
            return false;
        }
        return super.a(bufferedDuration, playbackSpeed);
    }

    public boolean getRebuffering() {
        return this.rebuffering;
    }

    public void pause() {
        this.isPaused = true;
        LogUtils.i("ULoadControl", "isPaused = " + this.isPaused);
    }

    public void start() {
        this.isPaused = false;
        LogUtils.i("ULoadControl", "isPaused = " + this.isPaused);
    }

    public PausableLoadControl(int minBufferMs, int maxBufferMs, int bufferForPlaybackMs, int bufferForPlaybackAfterRebufferMs) {
        // minBufferMs is passed twice, so the parent receives the same value in both of those
        // positions.
        super(new BufferAllocator(true, 65536), minBufferMs, minBufferMs, maxBufferMs, bufferForPlaybackMs, bufferForPlaybackAfterRebufferMs, -1, true, 0, false);
    }
}
