/*
 * Hands out one tracker per process, built on the application context and initialised before it is
 * published through a double-checked lock.
 */
package cn.lannenia.analytics;

/**
 * Entry of the analytics SDK: one tracker per process. Without a context nothing can be stored,
 * so the tracker is then the no-op one.
 */
public class AnalyticsApi {

    private static volatile BaseAnalyticsTracker sInstance;

    public static BaseAnalyticsTracker sharedInstance(android.content.Context context) {
        if (sInstance == null) {
            synchronized (AnalyticsApi.class) {
                if (sInstance == null) {
                    if (context == null) {
                        // Nothing is cached on this path, so each call without a context gets a
                        // fresh no-op tracker, and a later call with a context can still build the
                        // real one.
                        return new NoopAnalyticsTracker();
                    }
                    BaseAnalyticsTracker tracker = new AnalyticsDataAPI(context.getApplicationContext());
                    // Runs before the field is set, so no caller receives a tracker whose sensor
                    // tracking has not yet been enabled.
                    tracker.initialize();
                    sInstance = tracker;
                }
            }
        }
        return sInstance;
    }
}
