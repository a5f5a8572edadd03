/*
 * init stores the application context of the given context and the app id in static fields. A
 * later call to init overwrites both.
 */
package cn.lannenia.wlweather.sdk;

import android.content.Context;

/** The player SDK's start: keeps the app context and the app id it was given. */
public final class Sdk {
    private static Context sContext;
    private static String sAppId;

    private Sdk() {
    }

    public static void init(Context context, String appId) {
        // The application context is stored rather than the one passed in, so a passed Activity is
        // not held by the static field.
        sContext = context.getApplicationContext();
        sAppId = appId;
    }
}
