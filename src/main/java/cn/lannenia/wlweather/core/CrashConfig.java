/*
 * Immutable holder of a Context and the host's CrashParams, both kept as the references passed in.
 */
package cn.lannenia.wlweather.core;

import android.content.Context;

import cn.lannenia.wlweather.crash.CrashParams;

/**
 * The crash SDK's setup: the application context and the host's params.
 */
public class CrashConfig {
    private final Context context;
    private final CrashParams params;

    public CrashConfig(Context context, CrashParams params) {
        this.context = context;
        this.params = params;
    }
}
