package cn.lannenia.wlweather.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Static wrapper over the default SharedPreferences. init must run before any other method,
 * because every accessor passes sContext to PreferenceManager.
 */
public class Prefs {
    private static Context sContext;

    public static String getString2(String str, String str2) {
        return PreferenceManager.getDefaultSharedPreferences(sContext).getString(str, str2);
    }

    public static void putString(String str, String str2) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(sContext).edit();
        edit.putString(str, str2);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following get already sees the new value.
        edit.apply();
    }

    public static boolean getBoolean2(String str, boolean z) {
        return PreferenceManager.getDefaultSharedPreferences(sContext).getBoolean(str, z);
    }

    public static void putBoolean(String str, boolean z) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(sContext).edit();
        edit.putBoolean(str, z);
        edit.apply();
    }

    public static void putLong(String str, long j) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(sContext).edit();
        edit.putLong(str, j);
        edit.apply();
    }

    public static void putInt(String str, int i) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(sContext).edit();
        edit.putInt(str, i);
        edit.apply();
    }

    /**
     * The context is kept for the life of the process and used by every later call.
     */
    public static void init(Context context) {
        sContext = context;
    }

    public static long getLong2(String str, long j) {
        return PreferenceManager.getDefaultSharedPreferences(sContext).getLong(str, j);
    }

    public static int getInt2(String str, int i) {
        return PreferenceManager.getDefaultSharedPreferences(sContext).getInt(str, i);
    }
}
