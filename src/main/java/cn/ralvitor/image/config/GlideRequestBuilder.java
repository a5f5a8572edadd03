/*
 * Connects GlideRequestManager and ImageLoaderImpl: the manager creates these builders, and the
 * loader chains load, apply, override and a transition helper before finishing with into on a view
 * or target. Each casting override relies on the superclass returning this builder or a clone of
 * it, whose runtime class is still GlideRequestBuilder.
 */
package cn.ralvitor.image.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * Keeps chained calls typed as GlideRequestBuilder so the added helpers stay reachable; every
 * method defers to RequestBuilder.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Package-private; in the code shown, only GlideRequestManager.as creates these.
     */
    GlideRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        // Passes everything to RequestBuilder unchanged; transcodeClass fixes the result type,
        // e.g. GifDrawable for builders from asGif.
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Only calls centerCrop() on this builder and casts the result; ImageLoaderImpl calls it after
     * applying its options.
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> transitionCenterCrop() {
        // centerCrop is Glide's required form, unlike the optional fit-center of
        // transitionFitCenter.
        return (GlideRequestBuilder<TranscodeType>) super.centerCrop();
    }

    /**
     * Same pattern as above, with optionalFitCenter().
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> transitionFitCenter() {
        // Being optional, it is skipped for resource types with no matching transformation instead
        // of failing the load.
        return (GlideRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // Must lie in 0..1 per the annotation; e.g. 0.5 loads at half the target size.
        return (GlideRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * Both load overloads and listener return this rather than casting the superclass result, so
     * no cast can fail there.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> load(@Nullable Object object) {
        super.load(object);
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> centerInside() {
        // Scales the image down to fit inside the target, keeping its aspect ratio.
        return (GlideRequestBuilder<TranscodeType>) super.centerInside();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> circleCrop() {
        return (GlideRequestBuilder<TranscodeType>) super.circleCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> dontTransform() {
        // Removes the transforms set so far on this builder, including those merged in by apply.
        return (GlideRequestBuilder<TranscodeType>) super.dontTransform();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> error(@DrawableRes int errorId) {
        // Drawable shown when the load fails.
        return (GlideRequestBuilder<TranscodeType>) super.error(errorId);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> format(@NonNull DecodeFormat format) {
        return (GlideRequestBuilder<TranscodeType>) super.format(format);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean skip) {
        // true bypasses the memory cache for both reading and writing; disk caching still follows
        // diskCacheStrategy.
        return (GlideRequestBuilder<TranscodeType>) super.skipMemoryCache(skip);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean only) {
        // true makes the request fail when the result is not already cached, instead of fetching
        // it.
        return (GlideRequestBuilder<TranscodeType>) super.onlyRetrieveFromCache(only);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> placeholder(@DrawableRes int placeholderId) {
        // Drawable shown while the load is in progress.
        return (GlideRequestBuilder<TranscodeType>) super.placeholder(placeholderId);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> load(@Nullable String string) {
        // BitmapLoader.loadBitmapAsync reaches this overload with its String url.
        super.load(string);
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        // Narrows decoding to resourceClass.
        return (GlideRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> override(int width, int height) {
        // Fixes the decode size in pixels; loadImageWithSize passes one value for both, e.g. 200
        // gives 200x200.
        return (GlideRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> clone() {
        // Object.clone keeps the runtime class, so the cast holds and the copy can be changed
        // without touching this builder.
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        // ImageLoaderImpl.loadInto passes DATA here for GIF requests.
        return (GlideRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
        // Orders this request against other pending requests.
        return (GlideRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> GlideRequestBuilder<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
        // Sets a typed decode option keyed by option.
        return (GlideRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> signature(@NonNull Key key) {
        // The key becomes part of the cache key, so a new key forces a fresh load of the same
        // model.
        return (GlideRequestBuilder<TranscodeType>) super.signature(key);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        // Applies a required bitmap transformation.
        return (GlideRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> options) {
        // Merges the given options into this builder. ImageLoaderImpl calls it before its
        // transition helper, so the helper's transform is set after these options.
        return (GlideRequestBuilder<TranscodeType>) super.apply(options);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> listener(@Nullable RequestListener<TranscodeType> listener) {
        // Sets a single listener through the superclass, replacing any previous one.
        super.listener(listener);
        return this;
    }
}
