/*
 * Overrides RequestOptions' chainable calls to return GlideRequestOptions, so options that
 * GlideRequestManager stores through setRequestOptions keep that type across chained calls. lock
 * returns this; every other override delegates to RequestOptions and narrows the result by cast.
 */
package cn.ralvitor.image.config;

import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    /**
     * e.g. 0.25 decodes at a quarter of the target width and height.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequestOptions sizeMultiplier(@FloatRange(from = 0.0D, to = 1.0D) float sizeMultiplier) {
        // Each cast holds only while the superclass returns this object or a copy of the same
        // class; a plain RequestOptions would throw ClassCastException.
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestOptions centerInside() {
        // Fits the image inside the target, shrinking it only when it is larger.
        return (GlideRequestOptions) super.centerInside();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestOptions circleCrop() {
        return (GlideRequestOptions) super.circleCrop();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestOptions dontTransform() {
        // Clears the transformations added before it, e.g. a centerCrop merged in by apply.
        return (GlideRequestOptions) super.dontTransform();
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
    public GlideRequestOptions format(@NonNull DecodeFormat format) {
        return (GlideRequestOptions) super.format(format);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestOptions skipMemoryCache(boolean skip) {
        // Affects the memory cache only; disk use follows diskCacheStrategy.
        return (GlideRequestOptions) super.skipMemoryCache(skip);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestOptions onlyRetrieveFromCache(boolean only) {
        // When true, a cache miss ends the request in failure rather than starting a fetch.
        return (GlideRequestOptions) super.onlyRetrieveFromCache(only);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestOptions placeholder(@DrawableRes int placeholderId) {
        // Drawable shown until the load finishes.
        return (GlideRequestOptions) super.placeholder(placeholderId);
    }

    @NonNull
    @Override
    public GlideRequestOptions optionalCenterCrop() {
        // Optional variant: resource types with no matching transformation load untransformed;
        // unlike its neighbours it carries no CheckResult.
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestOptions centerCrop() {
        // Required variant: a resource type with no matching transformation makes Glide fail the
        // load; buildOptions uses this form for CENTER_CROP.
        return (GlideRequestOptions) super.centerCrop();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestOptions fitCenter() {
        // Scales to fit entirely inside the target, keeping the aspect ratio; buildOptions uses
        // this for FIT_CENTER.
        return (GlideRequestOptions) super.fitCenter();
    }

    @NonNull
    @Override
    public GlideRequestOptions lock() {
        super.lock();
        // Locking freezes these options, so later changes go through clone; returning this avoids
        // a cast.
        return this;
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestOptions decode(@NonNull Class<?> resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestOptions override(int width, int height) {
        // e.g. 300, 200 asks for a 300x200 decode, and Integer.MIN_VALUE keeps the original size
        // on that axis.
        return (GlideRequestOptions) super.override(width, height);
    }

    @Override
    @CheckResult
    public GlideRequestOptions clone() {
        // Object.clone keeps the runtime class, so the copy is a GlideRequestOptions and starts
        // unlocked.
        return (GlideRequestOptions) super.clone();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        // The strategy chooses what, if anything, Glide writes to its disk cache for this request.
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestOptions priority(@NonNull Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @NonNull
    @CheckResult
    @Override
    public <Y> GlideRequestOptions set(@NonNull Option<Y> option, @NonNull Y value) {
        // The value's type must match the option's type parameter Y.
        return (GlideRequestOptions) super.set(option, value);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestOptions signature(@NonNull Key key) {
        // The key joins the cache key, so changing it forces a fresh load.
        return (GlideRequestOptions) super.signature(key);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        // Required bitmap transformation, like centerCrop.
        return (GlideRequestOptions) super.transform(transformation);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestOptions apply(@NonNull BaseRequestOptions<?> options) {
        // Copies the fields set in options onto this object; GlideRequestManager.setRequestOptions
        // relies on it to convert a plain RequestOptions.
        return (GlideRequestOptions) super.apply(options);
    }
}
