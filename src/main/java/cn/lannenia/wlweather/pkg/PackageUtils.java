/*
 * Checks installation by asking the package manager for the package's info and treating
 * NameNotFoundException as not installed. Null or empty input returns false without asking.
 */
package cn.lannenia.wlweather.pkg;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Installed apps.
 */
public class PackageUtils {

    public static boolean isPackageInstalled(Context context, String packageName) {
        if (context == null || packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
