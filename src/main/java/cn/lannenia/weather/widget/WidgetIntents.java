/*
 * Builds Intents and broadcasts whose action is given by the caller and whose package is limited
 * to this app.
 */
package cn.lannenia.weather.widget;

import android.content.Context;
import android.content.Intent;

/**
 *  Widget Intents
 */
public class WidgetIntents {

    /**
     * 创建一个发给Widget的Intent
     */
    public static Intent createWidgetIntent(Context context, String action) {
        Intent intent = new Intent(action);
        // Limiting the package keeps the broadcast inside this app; the alarm PendingIntents are
        // built from this Intent.
        intent.setPackage(context.getPackageName());
        return intent;
    }

    /**
     * 发送一个 Widget 更新广播
     */
    public static void sendWidgetBroadcast(Context context, String action) {
        // A null context returns silently and sends no broadcast.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
