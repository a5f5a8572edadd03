/*
 * Holds the Context it is given as the source of the app's Android system info.
 */
package cn.lannenia.wlweather.analytics;

import android.content.Context;

/**
 * Analytics source for the Android system info of the app's context.
 */
public class AndroidInfoSource {
    private final Context context;

    public AndroidInfoSource(Context context) {
        this.context = context;
    }
}
