/*
 * Creates compat notification builders bound to a channel id, and posts finished notifications.
 * createBuilder substitutes a default id when none is given. On API 26+ it first makes sure the
 * channel exists. The shared channel group is created at most once per process through a static
 * flag. A low-importance channel that is public on the lock screen and bypasses Do Not Disturb is
 * registered only for the weather notice-bar id. Other ids go to the builder without being created
 * here.
 */
package cn.lannenia.weather.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import cn.lannenia.wlweather.util.StringUtils;

public class NotificationHelper {
    /**
     * Process-wide flag guarding the one-time channel group creation.
     */
    private static boolean channelCreated;

    @RequiresApi(26)
    private static void createChannel(Context context, String channelId, String channelName, String groupId) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        if (!TextUtils.isEmpty(groupId)) {
            notificationChannel.setGroup(groupId);
        }
        notificationChannel.setBypassDnd(true);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    @RequiresApi(26)
    private static void createChannelGroup(Context context) {
        if (!channelCreated) {
            // The flag is set before the manager lookup, so a null manager means the group is not
            // retried in this process.
            channelCreated = true;
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannelGroup(new NotificationChannelGroup("clean_group_default", "clean_channel_default"));
            }
        }
    }

    @RequiresApi(26)
    private static void ensureChannel(Context context, String channelId, String channelName) {
        int i = -1;
        createChannelGroup(context);
        // The hash comparison only short-circuits before equals. channel_notice_bar_weather is the
        // only id that gets a channel here.
        if (channelId.hashCode() == -754502243 && channelId.equals("channel_notice_bar_weather")) {
            i = 0;
        }
        if (i == 0) {
            createChannel(context, channelId, channelName, "clean_group_default");
        }
    }

    public static NotificationCompat.Builder createBuilder(Context context, String channelId, String channelName) {
        // When StringUtils.isNull reports the id missing, it falls back to clean_channel_default,
        // which ensureChannel does not create.
        if (StringUtils.isNull(channelId)) {
            channelId = "clean_channel_default";
        }
        if (Build.VERSION.SDK_INT >= 26) {
            ensureChannel(context, channelId, channelName);
        }
        return new NotificationCompat.Builder(context, channelId);
    }

    public static void showNotification(Context context, int notificationId, Notification notification) {
        // The notification is posted under the given id, so reusing an id replaces the earlier
        // notification.
        NotificationManagerCompat.from(context).notify(notificationId, notification);
    }
}
