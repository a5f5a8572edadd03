/*
 * Holds the Context passed to its constructor as its only state.
 */
package cn.lannenia.wlweather.core;

import android.content.Context;

/**
 * Loader of the crash SDK's saved crash records. Plain: it keeps the context and loads nothing.
 */
public class CrashLoader {
    private final Context context;

    public CrashLoader(Context context) {
        this.context = context;
    }
}
