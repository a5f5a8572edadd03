/*
 * Replaces Glide's RequestManager so that the builders it hands out are GlideRequestBuilder. as
 * creates them, the typed asDrawable, asBitmap and asGif narrow the superclass results, and
 * asDrawableLoad starts a drawable load from any model. setRequestOptions wraps plain options in
 * GlideRequestOptions, so options stored through it are of that class.
 */
package cn.ralvitor.image.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载上下文
 */
public class GlideRequestManager extends RequestManager {

    public GlideRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * The casts in asDrawable, asBitmap and asGif hold only while the superclass creates its
     * builders through as.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    /**
     * This is super.load(model) with a typed result; a null model is allowed by the annotation.
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> asDrawableLoad(@Nullable Object model) {
        return (GlideRequestBuilder<Drawable>) super.load(model);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<GifDrawable> asGif() {
        // Overrides RequestManager.asGif without the annotation and narrows the result to the GIF
        // builder type.
        return (GlideRequestBuilder<GifDrawable>) super.asGif();
    }

    @Override
    @CheckResult
    @NonNull
    public <ResourceType> GlideRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // glide and context are inherited fields.
        return new GlideRequestBuilder<ResourceType>(glide, this, resourceClass, context);
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions requestOptions) {
        // Options already of the subclass pass through unchanged; anything else is copied onto a
        // fresh GlideRequestOptions by apply, e.g. a plain RequestOptions with centerCrop becomes
        // a GlideRequestOptions with centerCrop.
        if (requestOptions instanceof GlideRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new GlideRequestOptions().apply(requestOptions));
        }
    }
}
