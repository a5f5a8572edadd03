package cn.lannenia.weather.push;

import android.content.Context;
import android.graphics.Bitmap;

import cn.ralvitor.image.BitmapLoader.Callback;
import cn.lannenia.weather.module.main.model.bean.PushBean;

/**
 * Image callback that always ends in a push notification. It passes the bitmap when usable and
 * otherwise shows no large icon.
 */
final class PushImageCallback implements Callback<Bitmap> {
    final String val$content;
    final Context val$context;
    final PushBean val$pushBean;
    final String val$title;

    PushImageCallback(Context context, String str, String str2, PushBean pushBean) {
        this.val$context = context;
        this.val$title = str;
        this.val$content = str2;
        this.val$pushBean = pushBean;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        // A recycled bitmap cannot be drawn, so it is passed on as null.
        if (bitmap == null || bitmap.isRecycled()) {
            PushMessageHandler.showPushNotification(this.val$context, this.val$title, this.val$content, this.val$pushBean, null);
        } else {
            PushMessageHandler.showPushNotification(this.val$context, this.val$title, this.val$content, this.val$pushBean, bitmap);
        }
    }

    @Override
    public void onCleared() {
        // A cleared load still shows the notification, just without an image.
        PushMessageHandler.showPushNotification(this.val$context, this.val$title, this.val$content, this.val$pushBean, null);
    }
}
