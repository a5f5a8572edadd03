package cn.lannenia.wlweather.common;

/**
 * Defaults of the weather SDK module: the city shown when none was chosen, the signed-in user id.
 */
public class DefaultConfig {

    /** The SDK's id of the default city. */
    public static int cityId = 1;

    /** The user id read from the SDK's prefs; 0 when there is none. */
    public static long uid = 0L;
}
