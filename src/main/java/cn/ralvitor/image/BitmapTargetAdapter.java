package cn.ralvitor.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Passes results to an optional Callback; when callback is null, both overrides do nothing beyond
 * the base class.
 */
final class BitmapTargetAdapter extends cn.lannenia.wlweather.hb.f<Bitmap> {

    final BitmapLoader.Callback<Bitmap> callback;

    BitmapTargetAdapter(BitmapLoader.Callback<Bitmap> callback) {
        this.callback = callback;
    }

    @Override
    public void d(@Nullable Drawable placeholder) {
        // The base handling runs first, and only then is onCleared reported.
        super.d(placeholder);
        if (callback != null) {
            callback.onCleared();
        }
    }

    @Override
    public void a(@NonNull Bitmap bitmap, @Nullable cn.lannenia.wlweather.ib.b<? super Bitmap> transition) {
        if (callback != null) {
            callback.onSuccess(bitmap);
        }
    }
}
