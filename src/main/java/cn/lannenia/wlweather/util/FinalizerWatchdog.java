/*
 * Uses reflection on the runtime's internal Daemons$FinalizerWatchdogDaemon to report whether the
 * finalizer watchdog is running and to disable it. Both methods read the daemon's static INSTANCE
 * field, then reach members declared on its superclass. stopWatchdog acts only below API 28 and
 * only on its first call. Its failures are logged and swallowed.
 */
package cn.lannenia.wlweather.util;

import android.os.Build;

import cn.ralvitor.logger.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class FinalizerWatchdog {
    /**
     * Set before the reflective attempt, so an attempt that fails is not repeated on later calls.
     */
    private static volatile boolean finalizerFixed = false;

    public static boolean isWatchdogRunning() {
        try {
            Class cls = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
            Field declaredField = cls.getDeclaredField("INSTANCE");
            declaredField.setAccessible(true);
            Object daemon = declaredField.get(null);
            Method declaredMethod = cls.getSuperclass().getDeclaredMethod("isRunning", new Class[0]);
            declaredMethod.setAccessible(true);
            // Any reflection failure is printed and reported as not running.
            return ((Boolean) declaredMethod.invoke(daemon, new Object[0])).booleanValue();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Disables the finalizer watchdog daemon via reflection, once, on API levels below 28. */
    public static void stopWatchdog() {
        if (Build.VERSION.SDK_INT >= 28) {
            return;
        }
        if (!finalizerFixed) {
            finalizerFixed = true;
            try {
                Class cls = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
                Field declaredField = cls.getDeclaredField("INSTANCE");
                declaredField.setAccessible(true);
                Object daemon = declaredField.get(null);
                try {
                    // Clearing the thread field is tried first. If that throws, the daemon's stop
                    // method is invoked instead.
                    declaredField = cls.getSuperclass().getDeclaredField("thread");
                    declaredField.setAccessible(true);
                    declaredField.set(daemon, null);
                } catch (Throwable e) {
                    Logger.e(e.getMessage());
                    // Fall back to stopping the daemon
                    try {
                        Method declaredMethod = cls.getSuperclass().getDeclaredMethod("stop", new Class[0]);
                        declaredMethod.setAccessible(true);
                        declaredMethod.invoke(daemon, new Object[0]);
                    } catch (Throwable th) {
                        Logger.e(e.getMessage());
                    }
                }
            } catch (Throwable e2) {
                Logger.e(e2.getMessage());
            }
        }
    }
}
