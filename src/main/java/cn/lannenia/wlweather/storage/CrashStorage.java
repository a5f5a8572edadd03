/*
 * init needs a non-null context because it calls getApplicationContext on it. Each later call
 * replaces the stored context.
 */
package cn.lannenia.wlweather.storage;

import android.content.Context;

/**
 * Storage of the crash SDK's records. Plain: it keeps the application context and stores nothing.
 */
public final class CrashStorage {
    private static Context context;

    private CrashStorage() {
    }

    public static void init(Context context) {
        CrashStorage.context = context.getApplicationContext();
    }
}
