/*
 * Sends the fixed app_start event through AnalyticsReporter. reportStart keeps no state, so every
 * call reports again.
 */
package cn.lannenia.wlweather.stats;

import android.content.Context;

import cn.lannenia.weather.statistics.AnalyticsReporter;

/**
 * App-level analytics events.
 */
public class AppStats {

    /**
     * The weather of the current city was shown after a start or a return to the app.
     */
    public static void reportStart(Context context) {
        AnalyticsReporter.reportEvent(context, "app_start", -1L, 9);
    }
}
