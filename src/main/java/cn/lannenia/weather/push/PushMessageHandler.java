/*
 * Parses a push payload into a PushBean and shows a notification for it. The notification appears
 * at once when the bean has no image, or later from the image callback when it does. The tap
 * intent built at parse time is parked in PENDING under the bean. The public showPushNotification
 * takes it back out; if it is gone, a fresh intent without message and task ids is built. Each
 * notification takes its id and request code from the clock, so later notifications do not reuse
 * earlier pending intents.
 */
package cn.lannenia.weather.push;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import cn.ralvitor.image.BitmapLoader;
import cn.ralvitor.logger.Logger;
import cn.lannenia.weather.module.main.model.bean.PushBean;
import cn.lannenia.weather.module.main.ui.SplashActivity;
import cn.lannenia.wlweather.util.JsonUtil;
import cn.lannenia.wlweather.util.StringUtils;

/**
 * Turns a push payload into a notification. Its tap starts SplashActivity with the push extras
 * that the splash hands on to MainActivity.
 */
public class PushMessageHandler {

    /**
     * Width and height, in pixels, requested from the image loader for the large icon.
     */
    private static final int LARGE_ICON_SIZE = 256;

    /** The tap intent of each notification whose image is still loading. */
    private static final Map<PushBean, Intent> PENDING = new ConcurrentHashMap<>();

    /**
     * @param json the payload; its object under "c" is the PushBean
     */
    public static void handlePushMessage(Context context, String json, String msgId, String taskId) {
        // Any failure while parsing or starting the load is logged, and the push is dropped
        // without a notification.
        try {
            JSONObject content = new JSONObject(json).optJSONObject("c");
            if (content == null) return;
            PushBean bean = JsonUtil.fromJson(content.toString(), PushBean.class);
            // A payload without a "c" object, a bean that fails to parse, or a bean with an empty
            // title shows nothing.
            if (bean == null || StringUtils.isNull(bean.title)) return;
            Intent intent = buildIntent(context, bean, msgId, taskId);
            if (StringUtils.isNull(bean.img)) {
                showPushNotification(context, bean.title, bean.content, bean, null, intent);
            } else {
                // The intent is stored before the load starts, so it is already there whenever the
                // callback runs.
                PENDING.put(bean, intent);
                BitmapLoader.loadBitmapAsync(context, bean.img, LARGE_ICON_SIZE, LARGE_ICON_SIZE,
                        new PushImageCallback(context, bean.title, bean.content, bean));
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /** Called when the image load ends; the bitmap is null when there is none to show. */
    public static void showPushNotification(Context context, String title, String content, PushBean bean, Bitmap bitmap) {
        // remove both fetches and drops the parked intent. A second call for the same bean
        // therefore builds a new intent that has no msgId and no taskId.
        Intent intent = PENDING.remove(bean);
        if (intent == null) {
            intent = buildIntent(context, bean, null, null);
        }
        showPushNotification(context, title, content, bean, bitmap, intent);
    }

    private static void showPushNotification(Context context, String title, String content, PushBean bean, Bitmap bitmap, Intent intent) {
        // Masking with 0x7fffffff keeps the low 31 bits of the millisecond clock, so the id is
        // never negative.
        int id = (int) (System.currentTimeMillis() & 0x7fffffff);
        // The id is also the request code, so each notification gets its own PendingIntent.
        // FLAG_UPDATE_CURRENT refreshes the extras if a code repeats, and FLAG_IMMUTABLE keeps
        // others from changing the intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        new NotificationContextWrapper(context).showNotification(id, title, content, bitmap, pendingIntent);
    }

    private static Intent buildIntent(Context context, PushBean bean, String msgId, String taskId) {
        Intent intent = new Intent(context, SplashActivity.class);
        // NEW_TASK lets a non-activity context start the splash. CLEAR_TOP closes the activities
        // above an existing splash in its task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("push", true);
        intent.putExtra("pushType", bean.type);
        // msgId and taskId are null when the intent is rebuilt in the image callback path.
        intent.putExtra("msgId", msgId);
        intent.putExtra("taskId", taskId);
        // protocol is added only when non-empty, so a push without one carries no such extra.
        if (!StringUtils.isNull(bean.protocol)) {
            intent.putExtra("protocol", bean.protocol);
        }
        return intent;
    }
}
