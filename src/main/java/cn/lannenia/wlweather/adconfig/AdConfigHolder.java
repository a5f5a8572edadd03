/*
 * A static, volatile slot for the host image loader. A value set on one thread is seen by readers
 * on any thread, and a later setConfig replaces the earlier value.
 */
package cn.lannenia.wlweather.adconfig;

/**
 * Keeps the HostImageLoader the host app handed to AdInitializer.init, for the weather SDK module's views.
 */
public class AdConfigHolder {

    private static volatile HostImageLoader sConfig;

    public static void setConfig(HostImageLoader config) {
        sConfig = config;
    }

    /**
     * The config set by AdInitializer.init; null before.
     */
    public static HostImageLoader getInstance() {
        return sConfig;
    }
}
