/*
 * Static reads of the device's Android id from Settings.Secure through the context's
 * ContentResolver; isSupported always answers true.
 */
package cn.lannenia.wlweather.deviceinfo;

import android.content.Context;
import android.provider.Settings;

/**
 * Reads the Android id, the id that DeviceInfo provides.
 */
final class DeviceIdHelper {
    private DeviceIdHelper() {
    }

    static String readId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    static boolean isSupported() {
        return true;
    }
}
