/*
 * Reads the installed version name through the package manager of the context given at
 * construction.
 */
package cn.lannenia.wlweather.helper;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * The app's version.
 */
public class VersionControl {

    private final Context context;

    public VersionControl(Context context) {
        this.context = context;
    }

    /**
     * The version name of the app; "" when it cannot be read.
     */
    public String getVersionName() {
        try {
            // Flag 0 requests no extra details; a null context throws here and is caught, which
            // also yields "".
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
