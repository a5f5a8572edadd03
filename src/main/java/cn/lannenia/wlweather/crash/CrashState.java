/*
 * Static holder for crash SDK state shared across the package: the application context, the
 * CrashConfig built from CrashParams, the init time, and one CrashProcessor and one CrashRegistry.
 * CrashSdk.init calls setup before anything reads getContext or getConfig. getLoader builds its
 * CrashLoader from the stored context, so it should be called after setup.
 */
package cn.lannenia.wlweather.crash;

import android.annotation.SuppressLint;
import android.content.Context;

import cn.lannenia.wlweather.core.CrashConfig;
import cn.lannenia.wlweather.core.CrashLoader;
import cn.lannenia.wlweather.core.CrashProcessor;

import java.util.concurrent.ConcurrentHashMap;

public final class CrashState {
    private static Context context;
    private static String channel = "default";
    private static long initTime;
    private static boolean debug;
    @SuppressLint("StaticFieldLeak")
    private static CrashConfig config;
    private static CrashLoader loader = null;
    private static CrashProcessor processor = new CrashProcessor();
    /**
     * Created at class load rather than in setup, so handlers and extra info can be registered
     * before init.
     */
    private static CrashRegistry registry = new CrashRegistry();
    private static volatile ConcurrentHashMap<Integer, String> extraTags;
    private static volatile int flags;
    private static volatile String processName;

    public static CrashConfig getConfig() {
        return config;
    }

    public static CrashRegistry getRegistry() {
        return registry;
    }

    public static CrashLoader getLoader() {
        // Created on first use with whatever context setup stored.
        if (loader == null) {
            synchronized (CrashState.class) {
                loader = new CrashLoader(context);
            }
        }
        return loader;
    }

    /**
     * Package-private and called once, from CrashSdk.init, after the context has been switched to
     * the application context.
     */
    static void setup(Context context, CrashParams crashParams) {
        // Records wall-clock milliseconds at setup, returned later by getInitTime.
        initTime = System.currentTimeMillis();
        CrashState.context = context;
        // The config is built only after the context is stored, so it gets the application
        // context.
        CrashState.config = new CrashConfig(CrashState.context, crashParams);
    }

    public static Context getContext() {
        return context;
    }

    public static CrashProcessor getProcessor() {
        return processor;
    }

    public static long getInitTime() {
        return initTime;
    }

    public static String getChannel() {
        return channel;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static ConcurrentHashMap<Integer, String> getExtraTags() {
        return extraTags;
    }

    public static int getFlags() {
        return flags;
    }

    public static String getProcessName() {
        return processName;
    }
}
