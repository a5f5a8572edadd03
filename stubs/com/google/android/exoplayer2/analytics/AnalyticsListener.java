/* Stand-in for ExoPlayer (not served): playback events, each stamped with an EventTime. */
package com.google.android.exoplayer2.analytics;

import android.os.SystemClock;
import android.view.Surface;

import com.google.android.exoplayer2.ExoPlaybackException;

public interface AnalyticsListener {

    /**
     * Holds two of the library EventTime's fields; now() exists only in this stub.
     */
    final class EventTime {
        /** SystemClock.elapsedRealtime() when the event happened. */
        public final long realtimeMs;
        /** Playback position then, in ms. */
        public final long currentPlaybackPositionMs;

        public EventTime(long realtimeMs, long currentPlaybackPositionMs) {
            this.realtimeMs = realtimeMs;
            this.currentPlaybackPositionMs = currentPlaybackPositionMs;
        }

        public static EventTime now(long positionMs) {
            return new EventTime(SystemClock.elapsedRealtime(), positionMs);
        }
    }

    /** playbackState is one of Player.STATE_*. */
    default void onPlayerStateChanged(EventTime eventTime, boolean playWhenReady, int playbackState) {
    }

    default void onPlayerError(EventTime eventTime, ExoPlaybackException error) {
    }

    default void onRenderedFirstFrame(EventTime eventTime, Surface surface) {
    }
}
