package cn.ralvitor.image.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.lannenia.wlweather.Qa.s;

import com.bumptech.glide.m;
import com.bumptech.glide.o;

/**
 * Keeps chained calls typed as GlideRequestBuilder so the added helpers stay reachable; every
 * method defers to m.
 */
public class GlideRequestBuilder<TranscodeType> extends m<TranscodeType> implements Cloneable {

    /**
     * Package-private; in the code shown, only GlideRequestManager.j creates these.
     */
    GlideRequestBuilder(@NonNull com.bumptech.glide.e glide, @NonNull o requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Only calls jm() on this builder and casts the result; ImageLoaderImpl calls it after
     * applying its options.
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> transitionCenterCrop() {
        // The cast holds only while the superclass returns this builder or a copy of the same
        // class, since callers keep chaining on the result.
        return (GlideRequestBuilder<TranscodeType>) super.jm();
    }

    /**
     * Same pattern as above, with km().
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> transitionFitCenter() {
        return (GlideRequestBuilder<TranscodeType>) super.km();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> D(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (GlideRequestBuilder<TranscodeType>) super.D(sizeMultiplier);
    }

    /**
     * F, load and the listener overload return this rather than casting the superclass result, so
     * no cast can fail there.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> F(@Nullable Object object) {
        super.F(object);
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> Fm() {
        return (GlideRequestBuilder<TranscodeType>) super.Fm();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> Gm() {
        return (GlideRequestBuilder<TranscodeType>) super.Gm();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> Hm() {
        return (GlideRequestBuilder<TranscodeType>) super.Hm();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> error(@DrawableRes int errorId) {
        return (GlideRequestBuilder<TranscodeType>) super.error(errorId);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> f(@NonNull com.bumptech.glide.load.g strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.f(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> fa(boolean skip) {
        return (GlideRequestBuilder<TranscodeType>) super.fa(skip);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> ga(boolean only) {
        return (GlideRequestBuilder<TranscodeType>) super.ga(only);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> gb(@DrawableRes int placeholderId) {
        return (GlideRequestBuilder<TranscodeType>) super.gb(placeholderId);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> load(@Nullable String string) {
        super.load(string);
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> r(@NonNull Class<?> resourceClass) {
        return (GlideRequestBuilder<TranscodeType>) super.r(resourceClass);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> z(int width, int height) {
        return (GlideRequestBuilder<TranscodeType>) super.z(width, height);
    }

    /**
     * The superclass clone must keep the runtime class for this cast to hold.
     */
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> a(@NonNull s strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.a(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> a(@NonNull com.bumptech.glide.j priority) {
        return (GlideRequestBuilder<TranscodeType>) super.a(priority);
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> GlideRequestBuilder<TranscodeType> a(@NonNull com.bumptech.glide.load.i<Y> option, @NonNull Y value) {
        return (GlideRequestBuilder<TranscodeType>) super.a(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> a(@NonNull cn.lannenia.wlweather.Ya.j key) {
        return (GlideRequestBuilder<TranscodeType>) super.a(key);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> a(@NonNull com.bumptech.glide.load.m<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.a(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> a(@NonNull cn.lannenia.wlweather.gb.a<?> options) {
        return (GlideRequestBuilder<TranscodeType>) super.a(options);
    }

    /**
     * The listener is typed by TranscodeType, so it must match this builder's resource type.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> a(@Nullable cn.lannenia.wlweather.gb.g<TranscodeType> listener) {
        super.a(listener);
        return this;
    }
}
