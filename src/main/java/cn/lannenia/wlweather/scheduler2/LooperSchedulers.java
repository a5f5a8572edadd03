package cn.lannenia.wlweather.scheduler2;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Helpers to create {@link Scheduler}s via {@link Looper}s.
 */
public final class LooperSchedulers {

    /**
     * Resolved once, at class initialisation, from the callable passed to
     * RxAndroidPlugins.initMainThreadScheduler.
     */
    private static final Scheduler defaultScheduler = RxAndroidPlugins.initMainThreadScheduler(new DefaultSchedulerCallable());

    /**
     * Holder class: DEFAULT and its main-looper Handler are created only when MainHolder is first
     * accessed.
     */
    static final class MainHolder {
        static final Scheduler DEFAULT = AndroidSchedulers.from(Looper.getMainLooper(), false);
    }

    /**
     * Returns a Scheduler which executes actions on the Android main thread.
     */
    public static Scheduler getDefaultScheduler() {
        // applyScheduler is consulted on every call, whereas defaultScheduler is fixed once.
        return RxAndroidPlugins.onMainThreadScheduler(defaultScheduler);
    }

    /**
     * Returns a {@link Scheduler} which schedules work on the given {@code looper}.
     *
     * @param looper The looper to schedule on.
     * @param async  Make this Scheduler asynchronous. That is, dispatch messages with
     *               {@link android.os.Message#isAsynchronous} set to true. Ignored below API 16.
     */
    @SuppressLint("NewApi")  // We perform the inline API level check.
    public static Scheduler fromLooper(Looper looper, boolean async) {
        if (looper == null) throw new NullPointerException("looper == null");

        // Asynchronous messages need API 16, so below that the flag is always forced off.
        if (Build.VERSION.SDK_INT < 16) {
            async = false;
        } else if (async && Build.VERSION.SDK_INT < 22) {
            // Confirm that the method is available on older API levels.
            Message message = Message.obtain();
            // On API 16 to 21 setAsynchronous can still be missing at runtime, so it is probed on
            // a pooled Message and async falls back to false on NoSuchMethodError.
            try {
                message.setAsynchronous(true);
            } catch (NoSuchMethodError e) {
                async = false;
            }
            // Reached on both paths, so the probe message always goes back to the pool.
            message.recycle();
        }

        return AndroidSchedulers.from(looper, async);
    }

    /**
     * Returns a {@link Scheduler} which schedules work on the given looper.
     *
     * @param looper The looper to schedule on.
     */
    public static Scheduler fromLooperSync(Looper looper) {
        boolean async = false;
        return fromLooper(looper, async);
    }
}
