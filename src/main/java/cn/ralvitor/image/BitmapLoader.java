/*
 * Loads bitmaps through Glide in two ways. The asynchronous path sends the result through a
 * BitmapTargetAdapter to a Callback; the synchronous path blocks on a Glide future.
 */
package cn.ralvitor.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import cn.ralvitor.image.config.GlideApp;
import cn.ralvitor.image.config.GlideRequestManager;

import java.util.concurrent.ExecutionException;

public class BitmapLoader {

    /**
     * onSuccess receives the decoded bitmap, and onCleared is what BitmapTargetAdapter calls when
     * the load fails.
     */
    public interface Callback<T> {
        void onSuccess(T t);

        void onCleared();
    }

    public static void loadBitmapAsync(Context context, String imageUrl, int width, int height, Callback<Bitmap> callback) {
        RequestOptions options = new RequestOptions();
        GlideRequestManager requestManager = GlideApp.with(context);
        // The bitmap is requested at exactly width x height through override, with no other
        // options set.
        requestManager.asBitmap().load(imageUrl).apply(options.override(width, height)).into(new BitmapTargetAdapter(callback));
    }

    /**
     * 图片加载（同步）
     *
     * @param context   上下文
     * @param imagePath 图片路径
     * @param reqWidth  指定宽度
     * @param reqHeight 指定高度
     * @return bitmap
     */
    public static Bitmap loadBitmapSync(Context context, String imagePath, int reqWidth, int reqHeight) {
        try {
            // Non-positive sizes become Integer.MIN_VALUE, which Glide treats as the original
            // size; e.g. reqWidth 0 and reqHeight 300 ask for original width and a height of 300.
            int width = reqWidth > 0 ? reqWidth : Integer.MIN_VALUE;
            int height = reqHeight > 0 ? reqHeight : Integer.MIN_VALUE;
            // get() blocks the calling thread until the decode ends.
            return Glide.with(context)
                    .asBitmap()
                    .load(imagePath)
                    .submit(width, height).get();
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        } catch (ExecutionException e1) {
            e1.printStackTrace();
        }
        // An interruption or a failed load both end here with null.
        return null;
    }

}
