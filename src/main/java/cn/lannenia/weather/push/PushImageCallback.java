/*
 * Bitmap-loader callback for a push notification's image. On either outcome it shows the stored
 * title, content and push bean through PushMessageHandler, and attaches the bitmap only when it
 * loaded and is not recycled.
 */
package cn.lannenia.weather.push;

import android.content.Context;
import android.graphics.Bitmap;

import cn.ralvitor.image.BitmapLoader.Callback;
import cn.lannenia.weather.module.main.model.bean.PushBean;

final class PushImageCallback implements Callback<Bitmap> {
    final String content;
    final Context context;
    final PushBean pushBean;
    final String title;

    PushImageCallback(Context context, String title, String content, PushBean pushBean) {
        this.context = context;
        this.title = title;
        this.content = content;
        this.pushBean = pushBean;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            PushMessageHandler.showPushNotification(this.context, this.title, this.content, this.pushBean, null);
        } else {
            PushMessageHandler.showPushNotification(this.context, this.title, this.content, this.pushBean, bitmap);
        }
    }

    @Override
    public void onCleared() {
        // A cleared load still shows the notification, just without an image.
        PushMessageHandler.showPushNotification(this.context, this.title, this.content, this.pushBean, null);
    }
}
