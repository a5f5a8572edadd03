/*
 * Maps an ad platform to the int source id used by the ad cloud config, which value() returns.
 */
package cn.lannenia.wlweather.adsdk;

/**
 * Ad platforms by the source id the ad cloud config gives them.
 */
public enum AdPlatform {
    /** Kuaishou. */
    KSAdID(3);

    private final int value;

    AdPlatform(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
