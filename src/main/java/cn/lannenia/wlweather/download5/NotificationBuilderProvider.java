/*
 * Single factory method that produces a NotificationCompat.Builder for a given channel id.
 */
package cn.lannenia.wlweather.download5;

import android.content.Context;
import android.support.v4.app.NotificationCompat;

public interface NotificationBuilderProvider {
    NotificationCompat.Builder buildNotification(Context context, String channelId);
}
