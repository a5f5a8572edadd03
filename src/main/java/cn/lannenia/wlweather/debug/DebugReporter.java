/*
 * Lazily built singleton that holds the application context and a flag that start sets. The first
 * caller's context decides the instance, and later context arguments are ignored.
 */
package cn.lannenia.wlweather.debug;

import android.content.Context;

/**
 * Debug-mode reporter of the crash SDK. Plain: start only marks it started.
 */
public final class DebugReporter {
    private static DebugReporter instance;
    private final Context context;
    private boolean started;

    private DebugReporter(Context context) {
        // Keeping getApplicationContext means the singleton does not hold on to an Activity that
        // was passed in.
        this.context = context.getApplicationContext();
    }

    public static synchronized DebugReporter get(Context context) {
        if (instance == null) {
            instance = new DebugReporter(context);
        }
        return instance;
    }

    public void start() {
        started = true;
    }
}
