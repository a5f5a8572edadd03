/*
 * Posts app notifications, and checks or opens the system notification settings for this app.
 * showNotification registers the high-importance "common" channel on API 26+ before building a
 * platform Notification. On older releases it builds a compat notification with default sound. The
 * NotificationManager is fetched lazily on first use and then reused. The static helpers choose a
 * permission check by API level: the compat manager from 24, and a reflective AppOps lookup from
 * 19. They also launch the most specific settings screen the release offers, optionally for a
 * result.
 */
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

public class NotificationContextWrapper extends ContextWrapper {
    private NotificationManager mManager;

    // Reads OP_POST_NOTIFICATION through reflection on AppOpsManager
    private static boolean areNotificationsEnabledLegacy(Context context) {
        // AppOpsManager does not exist before API 19, so this reports disabled there.
        if (Build.VERSION.SDK_INT < 19) {
            return false;
        }
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        String packageName = context.getApplicationContext().getPackageName();
        int uid = applicationInfo.uid;
        try {
            // Field.get ignores its argument for a static field, so passing Integer.class only
            // satisfies the signature while the op constant is read.
            Class cls = Class.forName(AppOpsManager.class.getName());
            // checkOpNoThrow returning MODE_ALLOWED means enabled. Any other mode counts as
            // disabled.
            if (((Integer) cls.getMethod("checkOpNoThrow", new Class[]{Integer.TYPE, Integer.TYPE, String.class}).invoke(appOpsManager, new Object[]{Integer.valueOf(((Integer) cls.getDeclaredField("OP_POST_NOTIFICATION").get(Integer.class)).intValue()), Integer.valueOf(uid), packageName})).intValue() == AppOpsManager.MODE_ALLOWED) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            // Any reflection failure reports enabled rather than disabled.
            return true;
        }
    }

    @RequiresApi(api = 26)
    private void createCommonChannel() {
        // Creating an existing channel id again does not change its importance, so calling this
        // before every notification keeps the first settings.
        NotificationChannel notificationChannel = new NotificationChannel("common", "common_channel", NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.enableLights(true);
        notificationChannel.enableVibration(true);
        getManager().createNotificationChannel(notificationChannel);
    }

    private static boolean areNotificationsEnabledCompat(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean areNotificationsEnabled2(Context context) {
        // From API 24 the compat manager answers. Below that the AppOps reading is used, which is
        // always false under API 19.
        if (Build.VERSION.SDK_INT >= 24) {
            return areNotificationsEnabledCompat(context);
        }
        return areNotificationsEnabledLegacy(context);
    }

    public static void openNotificationSettingsDefault(Activity activity) {
        // -1 is the sentinel meaning start the screen without waiting for a result.
        openNotificationSettings(activity, -1);
    }

    private NotificationManager getManager() {
        if (this.mManager == null) {
            // Cached after the first lookup, so later calls reuse the same manager.
            this.mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return this.mManager;
    }

    public NotificationContextWrapper(Context context) {
        super(context);
    }

    public static void openNotificationSettings(Activity activity, int requestCode) {
        String appDetailsSettingsAction = "android.settings.APPLICATION_DETAILS_SETTINGS";
        String defaultCategory = "android.intent.category.DEFAULT";
        String appPackageExtra = "android.provider.extra.APP_PACKAGE";
        String appNotificationSettingsAction = "android.settings.APP_NOTIFICATION_SETTINGS";
        int sdkInt = Build.VERSION.SDK_INT;
        // API 26+: the per-app notification settings screen, identified by the APP_PACKAGE extra.
        if (sdkInt >= 26) {
            Intent intent = new Intent();
            intent.setAction(appNotificationSettingsAction);
            intent.putExtra(appPackageExtra, activity.getPackageName());
            if (requestCode != -1) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivity(intent);
            }
        } else if (sdkInt >= 21) {
            // API 21 to 25: the same action with app_package and app_uid extras.
            try {
                Intent intent = new Intent();
                intent.setAction(appNotificationSettingsAction);
                intent.putExtra("app_package", activity.getPackageName());
                intent.putExtra("app_uid", activity.getApplicationInfo().uid);
                if (requestCode != -1) {
                    activity.startActivityForResult(intent, requestCode);
                } else {
                    activity.startActivity(intent);
                }
            } catch (ActivityNotFoundException unused) {
                // If no activity handles that action, the general application details screen for
                // this package opens instead.
                Intent intent = new Intent(appDetailsSettingsAction);
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                if (requestCode != -1) {
                    activity.startActivityForResult(intent, requestCode);
                } else {
                    activity.startActivity(intent);
                }
            }
        } else if (sdkInt == 19) {
            // Exactly API 19 opens the app details screen through a package: URI. Levels below 19,
            // and 20, start nothing.
            Intent intent = new Intent();
            intent.setAction(appDetailsSettingsAction);
            intent.addCategory(defaultCategory);
            StringBuilder sb = new StringBuilder();
            sb.append("package:");
            sb.append(activity.getPackageName());
            intent.setData(Uri.parse(sb.toString()));
            if (requestCode != -1) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivity(intent);
            }
        }
    }

    public void showNotification(int notificationId, String title, String content, Bitmap bitmap, PendingIntent pendingIntent) {
        if (Build.VERSION.SDK_INT >= 26) {
            // The channel must exist before notify on API 26+, or the notification is not shown.
            createCommonChannel();
            getManager().notify(notificationId, buildApi26Builder(title, content, bitmap, pendingIntent).build());
            return;
        }
        Notification build = buildLegacyBuilder(title, content, pendingIntent).build();
        // This legacy path never sets a large icon.
        build.defaults = Notification.DEFAULT_SOUND;
        getManager().notify(notificationId, build);
    }

    @RequiresApi(api = 26)
    private Notification.Builder buildApi26Builder(String title, String content, Bitmap bitmap, PendingIntent pendingIntent) {
        // A null or recycled bitmap is left out, because a recycled bitmap cannot be drawn.
        // Otherwise it becomes the large icon.
        if (bitmap == null || bitmap.isRecycled()) {
            return new Notification.Builder(getApplicationContext(), "common").setContentTitle(title).setContentText(content).setContentIntent(pendingIntent).setSmallIcon(2131231257).setAutoCancel(true);
        }
        return new Notification.Builder(getApplicationContext(), "common").setContentTitle(title).setContentText(content).setContentIntent(pendingIntent).setSmallIcon(2131231257).setLargeIcon(bitmap).setAutoCancel(true);
    }

    private NotificationCompat.Builder buildLegacyBuilder(String title, String content, PendingIntent pendingIntent) {
        // The compat Builder without a channel id is only reached below API 26, where channels do
        // not apply.
        return new NotificationCompat.Builder(getApplicationContext()).setContentTitle(title).setContentText(content).setContentIntent(pendingIntent).setSmallIcon(2131231257).setAutoCancel(true);
    }
}
