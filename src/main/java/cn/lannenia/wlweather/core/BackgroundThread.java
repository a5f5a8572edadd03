/*
 * Lazily starts one named HandlerThread and hands every caller the same Handler bound to its
 * looper; the thread is never quit.
 */
package cn.lannenia.wlweather.core;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * One shared background thread of the crash SDK, started on first use.
 */
public final class BackgroundThread {
    private static Handler handler;

    private BackgroundThread() {
    }

    public static synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("crash-sdk-background");
            // start must come first, because getLooper returns null for a thread that has not
            // started and otherwise blocks until the looper is ready.
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }
}
