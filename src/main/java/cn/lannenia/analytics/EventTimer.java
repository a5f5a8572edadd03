/*
 * Times an event with the boot-based clock, so changes to the wall time don't affect the result.
 */
package cn.lannenia.analytics;

import android.os.SystemClock;

import java.util.Locale;

/**
 * Measures how long an event lasted, from its creation until duration() is read.
 */
class EventTimer {
    private final long startTime = SystemClock.elapsedRealtime();

    /** Seconds elapsed, with millisecond precision. */
    String duration() {
        // Divides the elapsed milliseconds by 1000 and keeps three decimals, with the US locale
        // for a dot: 1234 ms gives "1.234".
        return String.format(Locale.US, "%.3f", (SystemClock.elapsedRealtime() - startTime) / 1000.0);
    }
}
