/*
 * Handler bound to the main looper, so whatever it posts runs on the UI thread.
 */
package cn.lannenia.wlweather.util;

import android.os.Handler;
import android.os.Looper;

/** Handler of the main (UI) thread. */
public class UiHandler extends Handler {
    public UiHandler() {
        super(Looper.getMainLooper());
    }
}
