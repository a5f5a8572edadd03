package cn.ralvitor.image;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import cn.lannenia.wlweather.target.DrawableTarget;

/**
 * Only the onResourceReady delivery reaches the callback, and only when the callback is non-null; no other event
 * is forwarded.
 */
class DrawableCallbackTarget extends SimpleTarget<Drawable> {

    final ImageLoaderImpl imageLoader;
    final DrawableTarget callback;

    DrawableCallbackTarget(ImageLoaderImpl imageLoader, DrawableTarget callback) {
        this.imageLoader = imageLoader;
        this.callback = callback;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        if (callback != null) {
            callback.setDrawable(resource);
        }
    }
}
