/*
 * Public entry point of the crash SDK. The init overloads fill in defaults and funnel into the
 * six-argument form. That form validates its input, switches to the application context, skips
 * excluded processes and builds CrashState. It then starts the ANR monitor, registers analytics
 * sources and posts an InitTask to the background thread for the rest of the setup.
 */
package cn.lannenia.wlweather.crash;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import cn.lannenia.wlweather.analytics.AnalyticsCollector;
import cn.lannenia.wlweather.analytics.AndroidInfoSource;
import cn.lannenia.wlweather.anr.HwAnrMonitor;
import cn.lannenia.wlweather.core.BackgroundThread;
import cn.lannenia.wlweather.process.ProcessChecker;

import java.util.Map;

/**
 * SDK entry.
 */
public final class CrashSdk {

    private static boolean initialized = false;
    private static boolean analyticsEnabled;
    private static boolean nativeCrash;
    private static boolean debug;

    /**
     * initialize the SDK.
     */
    public synchronized static void init(@NonNull Context context, @NonNull CrashParams params, boolean appAnalytics, boolean debug) {
        // Native crash capture defaults to off in this overload.
        init(context, params, appAnalytics, false, debug);
    }

    /**
     * initialize the SDK.
     */
    public synchronized static void init(@NonNull Context context, @NonNull CrashParams params,
                                         boolean appAnalytics, boolean nativeCrash, boolean debug) {
        // The single analytics flag drives both the Android and the app analytics settings.
        init(context, params, appAnalytics, appAnalytics, nativeCrash, debug);
    }

    public synchronized static void init(@NonNull Context context, @NonNull CrashParams params, boolean androidAnalytics,
                                         boolean appAnalytics, boolean nativeCrash, boolean debug) {
        // Together with synchronized, this makes repeated init calls no-ops after the first one
        // that gets past the process check.
        if (initialized) {
            return;
        }
        if (context == null) throw new IllegalArgumentException("context must be not null.");
        if (params == null) throw new IllegalArgumentException("params must be not null.");
        if (!(context instanceof Application)) {
            // The application context is kept, so CrashState does not hold on to an activity.
            context = context.getApplicationContext();
        }

        // Returns before initialized is set, so in a skipped process a later init call runs this
        // check again.
        if (ProcessChecker.shouldSkipInit(context)) return;

        CrashState.setup(context, params);

        HwAnrMonitor.init(context);
        if (androidAnalytics || appAnalytics) {
            AnalyticsCollector collector = AnalyticsCollector.getInstance();
            if (androidAnalytics) {
                AndroidInfoSource mac = new AndroidInfoSource(context);
                collector.register(mac);
            }
            // Set when either analytics flag is on, although only androidAnalytics registers a
            // source here.
            analyticsEnabled = true;
        }
        CrashSdk.nativeCrash = nativeCrash;
        initialized = true;
        CrashSdk.debug = debug;

        // Monitor, storage and the optional debug reporter start on the background thread, after
        // the state above is in place.
        BackgroundThread.getHandler().post(new InitTask(context, debug));
    }

    /**
     * set an exception handler.
     */
    public static void setExceptionHandler(ExceptionHandler exceptionHandler) {
        CrashState.getRegistry().setExceptionHandler(exceptionHandler);
    }

    public static void addExtraInfo(Map<? extends String, ? extends String> extraInfo) {
        if (extraInfo != null && !extraInfo.isEmpty()) CrashState.getRegistry().addExtraInfo(extraInfo);
    }
}
