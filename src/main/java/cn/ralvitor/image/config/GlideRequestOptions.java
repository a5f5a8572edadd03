package cn.ralvitor.image.config;

import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;

import cn.lannenia.wlweather.Qa.s;

import com.bumptech.glide.load.m;

/**
 * Each override only narrows the return type so chained calls stay GlideRequestOptions; the
 * behaviour itself comes from the superclass.
 */
public final class GlideRequestOptions extends cn.lannenia.wlweather.gb.h implements Cloneable {

    @NonNull
    @CheckResult
    @Override
    public GlideRequestOptions D(@FloatRange(from = 0.0D, to = 1.0D) float sizeMultiplier) {
        // Each cast holds only while the superclass returns this object or a copy of the same
        // class; a plain h would throw ClassCastException.
        return (GlideRequestOptions) super.D(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestOptions Fm() {
        return (GlideRequestOptions) super.Fm();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestOptions Gm() {
        return (GlideRequestOptions) super.Gm();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestOptions Hm() {
        return (GlideRequestOptions) super.Hm();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestOptions error(@DrawableRes int errorId) {
        return (GlideRequestOptions) super.error(errorId);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestOptions f(@NonNull com.bumptech.glide.load.g strategy) {
        return (GlideRequestOptions) super.f(strategy);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestOptions fa(boolean skip) {
        return (GlideRequestOptions) super.fa(skip);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestOptions ga(boolean only) {
        return (GlideRequestOptions) super.ga(only);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestOptions gb(@DrawableRes int placeholderId) {
        return (GlideRequestOptions) super.gb(placeholderId);
    }

    @NonNull
    @Override
    public GlideRequestOptions im() {
        return (GlideRequestOptions) super.im();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestOptions jm() {
        return (GlideRequestOptions) super.jm();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestOptions lm() {
        return (GlideRequestOptions) super.lm();
    }

    @NonNull
    @Override
    public GlideRequestOptions lock() {
        // Returns this instead of casting the superclass result.
        super.lock();
        return this;
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestOptions r(@NonNull Class<?> resourceClass) {
        return (GlideRequestOptions) super.r(resourceClass);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestOptions z(int width, int height) {
        return (GlideRequestOptions) super.z(width, height);
    }

    /**
     * The superclass clone must keep the runtime class, or this cast throws.
     */
    @Override
    @CheckResult
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestOptions a(@NonNull s strategy) {
        return (GlideRequestOptions) super.a(strategy);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestOptions a(@NonNull com.bumptech.glide.j priority) {
        return (GlideRequestOptions) super.a(priority);
    }

    @NonNull
    @CheckResult
    @Override
    public <Y> GlideRequestOptions a(@NonNull com.bumptech.glide.load.i<Y> option, @NonNull Y value) {
        return (GlideRequestOptions) super.a(option, value);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestOptions a(@NonNull cn.lannenia.wlweather.Ya.j key) {
        return (GlideRequestOptions) super.a(key);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestOptions a(@NonNull m<Bitmap> transformation) {
        return (GlideRequestOptions) super.a(transformation);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestOptions a(@NonNull cn.lannenia.wlweather.gb.a<?> options) {
        return (GlideRequestOptions) super.a(options);
    }
}
