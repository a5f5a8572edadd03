/*
 * Writes splash ad records into preferences. The show-time key embeds the ad id, so each ad keeps
 * its own time, while the last id and slot are single values overwritten on each write.
 */
package cn.lannenia.wlweather.preference;

import cn.lannenia.wlweather.util.Prefs;

/**
 * Records the splash ads shown: when each ad was last shown, the last ad and its splash slot.
 */
public class AdSpHelper {

    public static void saveAdShowTime(long adId, long time) {
        Prefs.putLong("ad_show_time_" + adId, time);
    }

    public static void saveAdId(long adId) {
        Prefs.putLong("ad_last_splash_id", adId);
    }

    public static void saveSplashIndex(int index) {
        Prefs.putInt("ad_last_splash_index", index);
    }
}
