package cn.ralvitor.image;

import android.graphics.drawable.Drawable;

import cn.lannenia.wlweather.target.DrawableTarget;

/**
 * Only the a delivery reaches the callback, and only when the callback is non-null; no other event
 * is forwarded.
 */
class DrawableCallbackTarget extends cn.lannenia.wlweather.hb.f<Drawable> {

    final ImageLoaderImpl imageLoader;
    final DrawableTarget callback;

    DrawableCallbackTarget(ImageLoaderImpl imageLoader, DrawableTarget callback) {
        this.imageLoader = imageLoader;
        this.callback = callback;
    }

    @Override
    public void a(Drawable resource, cn.lannenia.wlweather.ib.b<? super Drawable> transition) {
        if (callback != null) {
            callback.setDrawable(resource);
        }
    }
}
