/*
 * Static, stateless lookups that feed analytics events: the network kind, stored ad identifiers,
 * the device id and two permission checks. The network and permission checks answer "NULL" or
 * false for a null context instead of throwing. Only mergeJSONObject can throw, with
 * JSONException.
 */
package cn.lannenia.wlweather.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

import cn.lannenia.wlweather.helper.DeviceInfoHelper;
import cn.ralvitor.device.DeviceHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Values the analytics SDK adds to each event.
 */
public class AnalyticsUtils {

    /**
     * Copies every key of source into dest, replacing dest's values.
     */
    public static void mergeJSONObject(JSONObject source, JSONObject dest) throws JSONException {
        // If either object is null, the merge does nothing and reports nothing.
        if (source == null || dest == null) {
            return;
        }
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // put overwrites, so for a key present in both objects the value from source wins.
            dest.put(key, source.get(key));
        }
    }

    /**
     * "WIFI", "2G", "3G", "4G", "MOBILE" (another mobile network) or "NULL" (no network).
     */
    public static String getNetworkType(Context context) {
        if (context == null) {
            return "NULL";
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated the same as having no active network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that exists but is not yet connected also counts as "NULL".
        if (info == null || !info.isConnected()) {
            return "NULL";
        }
        // Wi-Fi is decided from the network type before the subtype is read, because the subtype
        // is only examined for the other, mobile, networks.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // Mobile subtypes are grouped by generation. For example, an HSPAP connection returns "3G"
        // and an LTE connection returns "4G".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            // Any subtype not listed here, including NETWORK_TYPE_UNKNOWN and later generations,
            // falls into "MOBILE".
            default:
                return "MOBILE";
        }
    }

    /**
     * The OAID kept in the stored device info; "" when none was stored.
     */
    public static String getOaid(Context context) {
        return DeviceInfoHelper.getInfoValue("oaid");
    }

    /**
     * The AAID kept in the stored device info; "" when none was stored.
     */
    public static String getAaid(Context context) {
        return DeviceInfoHelper.getInfoValue("aaid");
    }

    /**
     * The app's device id (the device-id SDK's).
     */
    public static String getDfId(Context context) {
        // A null id becomes "", so callers can put it into an event without a null check.
        String id = DeviceHelper.getDeviceId();
        return id == null ? "" : id;
    }

    public static boolean hasPhoneStatePermission(Context context) {
        return granted(context, Manifest.permission.READ_PHONE_STATE);
    }

    public static boolean hasStoragePermission(Context context) {
        return granted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static boolean granted(Context context, String permission) {
        // The null check comes first, so checkSelfPermission is never reached with a null context;
        // the answer is then false.
        return context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
