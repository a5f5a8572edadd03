// Stand-in for the Heytap (OPPO) push SDK's HeytapPushManager: push is supported only where the
// vendor's push service app is installed; there init registers the app, and the register id it
// keeps from then on is derived from the device and the app.
package com.heytap.msp.push;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class HeytapPushManager {

    private static Context sContext;
    private static String sRegisterId;
    private static boolean sPermissionRequested;

    public static void init(Context context, boolean debug) {
        sContext = context.getApplicationContext();
        String device = Settings.Secure.getString(sContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Made locally at once here; the SDK gets the id from its server after register() and
        // passes it to a callback.
        sRegisterId = !isSupportPush() ? null : UUID.nameUUIDFromBytes((device + "/" + sContext.getPackageName())
                .getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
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

    /** Null until init has registered the app on a device with the vendor service. */
    public static String getRegisterID() {
        return sRegisterId;
    }

    public static void requestNotificationPermission() {
        // Only records the call; the SDK shows the notification permission dialog.
        sPermissionRequested = true;
    }

    /** Whether the app asked for the notification permission (the vendor's dialog), for a test. */
    public static boolean isNotificationPermissionRequested() {
        return sPermissionRequested;
    }
}
