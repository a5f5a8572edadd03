/*
 * Stand-in for ExoPlayer (not served): decides whether a player keeps loading media: always
 * below the minimum buffer, never at or above the maximum, and in between only while it was
 * already loading. Only the buffer sizes take part in that rule.
 */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.upstream.DefaultAllocator;

public class DefaultLoadControl {
    private final DefaultAllocator allocator;
    private final long minBufferUs;
    private final long maxBufferUs;
    private boolean isBuffering;

    public DefaultLoadControl() {
        this(new DefaultAllocator(true, 65536), 15000, 15000, 50000, 2500, 5000, -1, true, 0, false);
    }

    protected DefaultLoadControl(DefaultAllocator allocator, int minBufferAudioMs, int minBufferVideoMs,
            int maxBufferMs, int bufferForPlaybackMs, int bufferForPlaybackAfterRebufferMs, int targetBufferBytes,
            boolean prioritizeTimeOverSizeThresholds, int backBufferDurationMs, boolean retainBackBufferFromKeyframe) {
        this.allocator = allocator;
        this.minBufferUs = Math.max(minBufferAudioMs, minBufferVideoMs) * 1000L;
        this.maxBufferUs = maxBufferMs * 1000L;
    }

    /**
     * Unlike ExoPlayer, this ignores the byte target and the allocator's filled bytes, so only
     * buffered time decides, and the playback-start buffers passed to the constructor are dropped.
     */
    public boolean shouldContinueLoading(long bufferedDurationUs, float playbackSpeed) {
        long minBufferUs = playbackSpeed > 1 ? (long) (this.minBufferUs * playbackSpeed) : this.minBufferUs;
        if (bufferedDurationUs < minBufferUs) {
            isBuffering = true;
        } else if (bufferedDurationUs >= maxBufferUs) {
            isBuffering = false;
        }
        return isBuffering;
    }
}
