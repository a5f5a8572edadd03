/*
 * Static holder of the application context that init sets; each later init call replaces the
 * context kept before.
 */
package cn.lannenia.wlweather.anr;

import android.content.Context;

/**
 * ANR monitor of the crash SDK. Plain: it keeps the application context and watches nothing.
 */
public final class HwAnrMonitor {
    private static Context context;

    private HwAnrMonitor() {
    }

    public static void init(Context context) {
        HwAnrMonitor.context = context.getApplicationContext();
    }
}
