/*
 * Stores identity values under fixed keys in the device info store, guarded by a process-wide flag
 * so the work runs once until setFlag(false) clears it.
 */
package cn.lannenia.wlweather.helper;

import android.content.Context;
import android.os.Build;

import cn.lannenia.wlweather.utils.DeviceUtils;

/**
 * Collects the device's identity into the stored device info (DeviceInfoHelper), once per process
 * unless the flag is cleared.
 */
public class AppHelper {

    /**
     * Volatile, so a write on one thread is seen by the next check on another.
     */
    private static volatile boolean collected;

    /**
     * @param collected false makes the next collectDeviceInfo run again
     */
    public static void setFlag(boolean collected) {
        AppHelper.collected = collected;
    }

    public static void collectDeviceInfo(Context context) {
        if (collected || context == null) {
            return;
        }
        DeviceInfoHelper.putInfoValue("imei", DeviceUtils.getImei(context));
        DeviceInfoHelper.putInfoValue("imsi", DeviceUtils.getImsi(context));
        DeviceInfoHelper.putInfoValue("brand", Build.BRAND);
        DeviceInfoHelper.putInfoValue("model", Build.MODEL);
        DeviceInfoHelper.putInfoValue("os_version", Build.VERSION.RELEASE);
        // Set only after every value is stored, so an exception midway leaves the flag false and
        // the next call collects again.
        collected = true;
    }
}
