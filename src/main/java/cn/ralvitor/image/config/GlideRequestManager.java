package cn.ralvitor.image.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.o;

/**
 * 图片加载上下文
 */
public class GlideRequestManager extends o {

    /**
     * Every builder it hands out is a GlideRequestBuilder, so load chains keep the typed helpers.
     */
    public GlideRequestManager(@NonNull com.bumptech.glide.e glide, @NonNull cn.lannenia.wlweather.db.i lifecycle, @NonNull cn.lannenia.wlweather.db.o treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * The casts in nl, asBitmap and asGif hold only while the superclass creates its builders
     * through j.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> nl() {
        return (GlideRequestBuilder<Drawable>) super.nl();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    /**
     * This is super.F(model) with a typed result; a null model is allowed by the annotation.
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> asDrawableLoad(@Nullable Object model) {
        return (GlideRequestBuilder<Drawable>) super.F(model);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<cn.lannenia.wlweather.bb.c> asGif() {
        return (GlideRequestBuilder<cn.lannenia.wlweather.bb.c>) super.ol();
    }

    @Override
    @CheckResult
    @NonNull
    public <ResourceType> GlideRequestBuilder<ResourceType> j(@NonNull Class<ResourceType> resourceClass) {
        // bL and context are inherited fields.
        return new GlideRequestBuilder<ResourceType>(bL, this, resourceClass, context);
    }

    @Override
    protected void a(@NonNull cn.lannenia.wlweather.gb.h requestOptions) {
        // Options of any other class are wrapped in a new GlideRequestOptions, so the options
        // passed on are always of that class.
        if (requestOptions instanceof GlideRequestOptions) {
            super.a(requestOptions);
        } else {
            super.a(new GlideRequestOptions().a(requestOptions));
        }
    }
}
