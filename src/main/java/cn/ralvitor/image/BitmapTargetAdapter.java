package cn.ralvitor.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Bridges a Glide SimpleTarget to BitmapLoader.Callback: a ready bitmap goes to onSuccess and a
 * failed load goes to onCleared, each only when a callback was given.
 */
final class BitmapTargetAdapter extends SimpleTarget<Bitmap> {

    final BitmapLoader.Callback<Bitmap> callback;

    BitmapTargetAdapter(BitmapLoader.Callback<Bitmap> callback) {
        this.callback = callback;
    }

    @Override
    public void onLoadFailed(@Nullable Drawable placeholder) {
        // The superclass handler runs first, and Callback has no failure method, so the failure is
        // reported through onCleared.
        super.onLoadFailed(placeholder);
        if (callback != null) {
            callback.onCleared();
        }
    }

    @Override
    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
        if (callback != null) {
            callback.onSuccess(bitmap);
        }
    }
}
