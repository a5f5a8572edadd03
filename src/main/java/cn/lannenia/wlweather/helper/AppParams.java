/*
 * Supplies the common request parameters by filling four map entries in place. Every value falls
 * back to an empty string rather than null.
 */
package cn.lannenia.wlweather.helper;

import android.content.Context;
import android.content.pm.PackageInfo;

import cn.lannenia.weather.AppManager;
import cn.ralvitor.device.DeviceHelper;

import java.util.Map;

/**
 * The parameters every app server request carries: app key, device id, channel and app version.
 */
public class AppParams {

    private static final String APP_KEY = "YOUR_APP_KEY";

    public static String getAppKey() {
        return APP_KEY;
    }

    public static String getDeviceId() {
        String deviceId = DeviceHelper.getDeviceId();
        // A null device id becomes "" so the map never holds null for it.
        return deviceId == null ? "" : deviceId;
    }

    /**
     * Mutates the caller's map; entries already under these four keys are overwritten.
     */
    public static void addCommonParams(Map<String, String> params) {
        params.put("app_key", getAppKey());
        params.put("device_id", getDeviceId());
        String channel = AppManager.getInstance().getChannel();
        params.put("channel", channel == null ? "" : channel);
        // A null app context or unreadable package info yields an empty version.
        params.put("version", getVersionName(AppManager.appContext));
    }

    private static String getVersionName(Context context) {
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
