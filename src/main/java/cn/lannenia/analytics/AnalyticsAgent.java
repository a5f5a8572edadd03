/*
 * Gives the app one lazily created agent, made under double-checked locking, whose job is to
 * publish the located city into AnalyticsDataAPI's shared static location for events built
 * afterwards.
 */
package cn.lannenia.analytics;

import android.content.Context;

/**
 * App-side helper of the analytics SDK: records the located city, which every later event
 * carries in its "locate" block.
 */
public class AnalyticsAgent {

    private static volatile AnalyticsAgent sInstance;

    private AnalyticsAgent() {
    }

    public static AnalyticsAgent getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AnalyticsAgent.class) {
                if (sInstance == null) {
                    sInstance = new AnalyticsAgent();
                }
            }
        }
        return sInstance;
    }

    public void reportLocation(String cityKey, String latitude, String longitude) {
        // One volatile write swaps the whole immutable object, so an event never mixes one city's
        // key with another city's coordinates.
        AnalyticsDataAPI.sLocation = new AnalyticsDataAPI.LocationInfo(cityKey, latitude, longitude);
    }
}
