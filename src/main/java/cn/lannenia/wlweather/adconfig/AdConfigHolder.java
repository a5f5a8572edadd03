package cn.lannenia.wlweather.adconfig;

/**
 * Keeps the AdConfig2 the host app handed to AdInitializer.init, for the weather SDK module's views.
 */
public class AdConfigHolder {

    private static volatile AdConfig2 sConfig;

    public static void setConfig(AdConfig2 config) {
        sConfig = config;
    }

    /**
     * The config set by AdInitializer.init; null before.
     */
    public static AdConfig2 getInstance() {
        return sConfig;
    }
}
