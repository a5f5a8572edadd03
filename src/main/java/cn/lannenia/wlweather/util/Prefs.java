/*
 * Static wrapper over the app's default SharedPreferences. init stores a Context that every getter
 * and putter then uses, so init must run before any other call. Each put opens an editor for one
 * key and calls apply, which updates the in-memory values at once and writes to disk in the
 * background.
 */
package cn.lannenia.wlweather.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Prefs {
    private static Context sContext;

    public static String getString2(String key, String defaultValue) {
        // Returns defaultValue when the key is absent. As with the other getters, a key stored
        // under a different type throws ClassCastException.
        return PreferenceManager.getDefaultSharedPreferences(sContext).getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(sContext).edit();
        edit.putString(key, value);
        edit.apply();
    }

    public static boolean getBoolean2(String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(sContext).getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(sContext).edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    public static void putLong(String key, long value) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(sContext).edit();
        edit.putLong(key, value);
        edit.apply();
    }

    public static void putInt(String key, int value) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(sContext).edit();
        edit.putInt(key, value);
        edit.apply();
    }

    public static void init(Context context) {
        // A later call replaces the stored Context for all accessors.
        sContext = context;
    }

    public static long getLong2(String key, long defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(sContext).getLong(key, defaultValue);
    }

    public static int getInt2(String key, int defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(sContext).getInt(key, defaultValue);
    }
}
