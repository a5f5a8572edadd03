/*
 * A singleton keeps the last Toast and cancels it before showing the next one, so rapid calls
 * replace each other instead of queueing. Showing always happens on the main thread: directly when
 * already there, otherwise posted through the main-looper handler.
 */
package cn.lannenia.wlweather.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/** Shows one toast at a time: a new message replaces the one on screen. */
public class ToastManager {
    private static final ToastManager INSTANCE = new ToastManager();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Toast mToast;

    public static ToastManager getInstance() {
        return INSTANCE;
    }

    public void showToast(Context context, int resId) {
        showToast(context, context.getString(resId));
    }

    public void showToast(Context context, CharSequence text) {
        // The application context is used so the toast holds no activity; if getApplicationContext
        // returns null, the given context is used instead.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Runnable show = () -> {
            // mToast is only read and written inside this Runnable, which always runs on the main
            // thread.
            if (mToast != null) {
                mToast.cancel();
            }
            mToast = Toast.makeText(appContext, text, Toast.LENGTH_SHORT);
            mToast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            mHandler.post(show);
        }
    }
}
