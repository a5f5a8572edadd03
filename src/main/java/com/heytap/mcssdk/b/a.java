/*
 * Registers a notification channel with a given id, name and importance through the system
 * NotificationManager, on API 26 where channels exist.
 */
package com.heytap.mcssdk.b;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class a {
    private static final String a = "Heytap PUSH";
    private static final int c = 3;
    private static final String b = "System Default Channel";

    @TargetApi(26)
    private boolean a(Context context, String str, String str2, int i) {
        if (context == null) {
            return false;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        if (notificationManager == null) {
            return false;
        }
        NotificationChannel notificationChannel = new NotificationChannel(str, str2, i);
        notificationManager.createNotificationChannel(notificationChannel);
        return true;
    }

    public void a(Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
        }
    }
}
