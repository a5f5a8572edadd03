/*
 * Runnable that ImageRequest.CallbackWrapper.onSuccess posts to the main-thread handler to put a
 * decoded bitmap into the target ImageView. It also holds the wrapper, but run only sets the
 * image.
 */
package cn.lannenia.wlweather.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

class BitmapSetter implements Runnable {
    final ImageRequest.CallbackWrapper callback;
    final ImageView imageView;
    final Bitmap bitmap;

    BitmapSetter(ImageRequest.CallbackWrapper callback,
                 ImageView imageView, Bitmap bitmap) {
        this.callback = callback;
        this.imageView = imageView;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        imageView.setImageBitmap(bitmap);
    }
}
