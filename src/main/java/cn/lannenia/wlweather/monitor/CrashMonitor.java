/*
 * Eager singleton whose init stores the application context rather than the one passed. An
 * activity handed to it is therefore not held.
 */
package cn.lannenia.wlweather.monitor;

import android.content.Context;

/**
 * Crash monitor of the crash SDK. Plain: it keeps the application context and installs no
 * handler.
 */
public final class CrashMonitor {
    private static final CrashMonitor INSTANCE = new CrashMonitor();
    private Context context;

    private CrashMonitor() {
    }

    public static CrashMonitor getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
