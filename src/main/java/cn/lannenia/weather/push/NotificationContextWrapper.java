package cn.lannenia.weather.push;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

/**
 * Context wrapper that posts notifications on the "common" channel. It also opens the system
 * notification settings for this app.
 */
public class NotificationContextWrapper extends ContextWrapper {
    private NotificationManager mManager;

    // Reads OP_POST_NOTIFICATION through reflection on AppOpsManager
    private static boolean areNotificationsEnabledLegacy(Context context) {
        // AppOpsManager exists only from API 19, so lower levels always report notifications as
        // disabled.
        if (Build.VERSION.SDK_INT < 19) {
            return false;
        }
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService("appops");
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        String packageName = context.getApplicationContext().getPackageName();
        int i = applicationInfo.uid;
        try {
            Class cls = Class.forName(AppOpsManager.class.getName());
            // checkOpNoThrow returning 0 (MODE_ALLOWED) means enabled. Any other mode counts as
            // disabled.
            if (((Integer) cls.getMethod("checkOpNoThrow", new Class[]{Integer.TYPE, Integer.TYPE, String.class}).invoke(appOpsManager, new Object[]{Integer.valueOf(((Integer) cls.getDeclaredField("OP_POST_NOTIFICATION").get(Integer.class)).intValue()), Integer.valueOf(i), packageName})).intValue() == 0) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            // Any reflection failure, such as a missing field or method, is treated as enabled.
            return true;
        }
    }

    @RequiresApi(api = 26)
    private void createCommonChannel() {
        // Importance 4 is IMPORTANCE_HIGH. Creating an existing channel id again does not change
        // its importance, so calling this before every notification keeps the first settings.
        NotificationChannel notificationChannel = new NotificationChannel("common", "common_channel", 4);
        notificationChannel.enableLights(true);
        notificationChannel.enableVibration(true);
        getManager().createNotificationChannel(notificationChannel);
    }

    private static boolean areNotificationsEnabledCompat(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean areNotificationsEnabled2(Context context) {
        // From API 24 the compat check is used; older levels use the app-op lookup.
        if (Build.VERSION.SDK_INT >= 24) {
            return areNotificationsEnabledCompat(context);
        }
        return areNotificationsEnabledLegacy(context);
    }

    public static void openNotificationSettingsDefault(Activity activity) {
        // Request code -1 means the settings screen is started without waiting for a result.
        openNotificationSettings(activity, -1);
    }

    private NotificationManager getManager() {
        // Looked up on first use and cached for the life of this wrapper.
        if (this.mManager == null) {
            this.mManager = (NotificationManager) getSystemService("notification");
        }
        return this.mManager;
    }

    public NotificationContextWrapper(Context context) {
        super(context);
    }

    /**
     * A request code other than -1 uses startActivityForResult, so the caller's onActivityResult
     * receives that code.
     */
    public static void openNotificationSettings(Activity activity, int i) {
        String str = "android.settings.APPLICATION_DETAILS_SETTINGS";
        String str2 = "android.intent.category.DEFAULT";
        String str3 = "android.provider.extra.APP_PACKAGE";
        String str4 = "android.settings.APP_NOTIFICATION_SETTINGS";
        int i2 = Build.VERSION.SDK_INT;
        // API 26+ opens the app's notification settings, keyed by EXTRA_APP_PACKAGE. Only the
        // 21–25 branch catches ActivityNotFoundException.
        if (i2 >= 26) {
            Intent intent = new Intent();
            intent.setAction(str4);
            intent.putExtra(str3, activity.getPackageName());
            if (i != -1) {
                activity.startActivityForResult(intent, i);
            } else {
                activity.startActivity(intent);
            }
        } else if (i2 >= 21) {
            // API 21–25 passes "app_package" and "app_uid" extras. If no activity handles the
            // action, the app details screen opens instead.
            try {
                Intent intent2 = new Intent();
                intent2.setAction(str4);
                intent2.putExtra("app_package", activity.getPackageName());
                intent2.putExtra("app_uid", activity.getApplicationInfo().uid);
                if (i != -1) {
                    activity.startActivityForResult(intent2, i);
                } else {
                    activity.startActivity(intent2);
                }
            } catch (ActivityNotFoundException unused) {
                Intent intent3 = new Intent(str);
                intent3.setData(Uri.fromParts("package", activity.getPackageName(), null));
                if (i != -1) {
                    activity.startActivityForResult(intent3, i);
                } else {
                    activity.startActivity(intent3);
                }
            }
        } else if (i2 == 19) {
            Intent intent4 = new Intent();
            intent4.setAction(str);
            intent4.addCategory(str2);
            StringBuilder sb = new StringBuilder();
            sb.append("package:");
            sb.append(activity.getPackageName());
            intent4.setData(Uri.parse(sb.toString()));
            if (i != -1) {
                activity.startActivityForResult(intent4, i);
            } else {
                activity.startActivity(intent4);
            }
        }
    }

    public void showNotification(int i, String str, String str2, Bitmap bitmap, PendingIntent pendingIntent) {
        // On API 26+ the channel must exist before notify, or the notification is not shown.
        if (Build.VERSION.SDK_INT >= 26) {
            createCommonChannel();
            getManager().notify(i, buildApi26Builder(str, str2, bitmap, pendingIntent).build());
            return;
        }
        Notification build = buildLegacyBuilder(str, str2, pendingIntent).build();
        // defaults = 1 is DEFAULT_SOUND only. This legacy path never sets a large icon.
        build.defaults = 1;
        getManager().notify(i, build);
    }

    @RequiresApi(api = 26)
    private Notification.Builder buildApi26Builder(String str, String str2, Bitmap bitmap, PendingIntent pendingIntent) {
        // A null or recycled bitmap is left out, not set as the large icon.
        if (bitmap == null || bitmap.isRecycled()) {
            return new Notification.Builder(getApplicationContext(), "common").setContentTitle(str).setContentText(str2).setContentIntent(pendingIntent).setSmallIcon(2131231257).setAutoCancel(true);
        }
        return new Notification.Builder(getApplicationContext(), "common").setContentTitle(str).setContentText(str2).setContentIntent(pendingIntent).setSmallIcon(2131231257).setLargeIcon(bitmap).setAutoCancel(true);
    }

    private NotificationCompat.Builder buildLegacyBuilder(String str, String str2, PendingIntent pendingIntent) {
        // The constructor without a channel id is used because this path runs only below API 26.
        return new NotificationCompat.Builder(getApplicationContext()).setContentTitle(str).setContentText(str2).setContentIntent(pendingIntent).setSmallIcon(2131231257).setAutoCancel(true);
    }
}
