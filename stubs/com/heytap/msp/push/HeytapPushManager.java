// Stand-in for the Heytap (OPPO) push SDK's HeytapPushManager: push is supported only where the
// vendor's push service app is installed; no register id is ever issued here.
package com.heytap.msp.push;

import android.content.Context;
import android.content.pm.PackageManager;

public class HeytapPushManager {

    private static Context sContext;
    private static boolean sPermissionRequested;

    public static void init(Context context, boolean debug) {
        sContext = context.getApplicationContext();
    }

    public static boolean isSupportPush() {
        if (sContext == null) {
            return false;
        }
        for (String pkg : new String[]{"com.heytap.mcs", "com.coloros.mcs"}) {
            try {
                sContext.getPackageManager().getPackageInfo(pkg, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return false;
    }

    /** Null until the vendor service registers the device. */
    public static String getRegisterID() {
        return null;
    }

    public static void requestNotificationPermission() {
        sPermissionRequested = true;
    }
}
