/*
 * getImei and getImsi share the telephony() gate and turn a null value or any thrown exception
 * into "". getDeviceId prefers DeviceHelper's id and falls back to the Android id from secure
 * settings. No method here returns null.
 */
package cn.lannenia.wlweather.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

import cn.ralvitor.device.DeviceHelper;

/**
 * Device identifiers. IMEI and IMSI need the phone state permission and are "" without it or
 * where the system refuses them.
 */
public class DeviceUtils {

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        TelephonyManager manager = telephony(context);
        if (manager == null) {
            return "";
        }
        // The system can refuse the call even after the permission check passed. That refusal
        // arrives as an exception and becomes "".
        try {
            String imei = manager.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImsi(Context context) {
        TelephonyManager manager = telephony(context);
        if (manager == null) {
            return "";
        }
        try {
            String imsi = manager.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The app's device id when one is known, else the Android id.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String deviceId = DeviceHelper.getDeviceId();
        // An empty id counts as unknown too, so only a non-empty id skips the Android id lookup.
        if (deviceId != null && !deviceId.isEmpty()) {
            return deviceId;
        }
        // The context is checked only after the helper, so a null context still returns the
        // helper's id when one exists.
        if (context == null) {
            return "";
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    private static TelephonyManager telephony(Context context) {
        // Checks the permission at runtime, which is what backs the MissingPermission suppressions
        // on the callers.
        if (context == null || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
