/*
 * Routes each load through the GlideApp request manager. URLs ending in .gif go to a GIF request
 * drawn by a DrawableViewTarget, other URLs go to a drawable request into the ImageView, and
 * callback loads go to a DrawableCallbackTarget. buildOptions turns ImageOptions into
 * RequestOptions, and a null options object becomes defaultOptions on every path except the GIF
 * one. Each request is wrapped so that an IllegalArgumentException, as Glide raises for a
 * destroyed activity, is logged instead of thrown.
 */
package cn.ralvitor.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.ralvitor.image.config.GlideApp;
import cn.ralvitor.image.config.GlideRequestManager;
import cn.ralvitor.logger.Logger;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import cn.lannenia.wlweather.target.DrawableTarget;
import cn.lannenia.wlweather.transform.RoundCornerTransformation;

/**
 * image loader implement
 */
public class ImageLoaderImpl implements ImageLoader {

    /**
     * Only a lowercase .gif suffix counts; e.g. a.GIF or a.gif?x=1 are loaded as plain drawables.
     */
    public static boolean isGif(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.endsWith(".gif");
    }

    @Override
    public void load(Context context, ImageView imageView, String url) {
        // Delegates with null options, which loadWithOptions replaces with defaultOptions on the
        // non-GIF path.
        load(context, imageView, url, null);
    }

    @Override
    public void load(Context context, ImageView imageView, String url, ImageOptions options) {
        if (isGif(url)) {
            loadAsObject(context, imageView, url);
        } else {
            loadWithOptions(context, imageView, url, options);
        }
    }

    @Override
    public void loadDrawable(Context context, String url, ImageOptions options, DrawableTarget callback) {
        loadDrawableInto(context, url, options, callback);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url) {
        load(context, imageView, url, null);
    }

    @Override
    public void loadImage(Context context, String url, ImageOptions options, DrawableTarget callback) {
        // Same path as loadDrawable.
        loadDrawableInto(context, url, options, callback);
    }

    @Override
    public void displayImage(Context context, ImageView imageView, String url) {
        load(context, imageView, url, null);
    }

    /**
     * Loads the picture decoded at sizeInPx x sizeInPx, with the default options.
     */
    @Override
    public void loadImageWithSize(Context context, ImageView imageView, String url, int sizeInPx) {
        try {
            GlideRequestManager requestManager = GlideApp.with(context);
            // override comes after apply and fixes the decode at sizeInPx square; e.g. 120 gives a
            // 120x120 request with the default placeholder and error.
            requestManager.asDrawableLoad(url)
                    .apply(buildOptions(ImageOptions.defaultOptions()))
                    .override(sizeInPx, sizeInPx)
                    .into(imageView);
        } catch (IllegalArgumentException ex) {
            Logger.e("You cannot start a load for a destroyed activity.");
        }
    }

    public void loadAsObject(Context context, ImageView imageView, String object) {
        loadInto(context, imageView, object);
    }

    @Override
    public void loadWithPlaceholder(Context context, ImageView view, String url, int placeholder) {
        // The two-id constructor keeps the ImageConfig error drawable and sets CENTER_CROP, so the
        // placeholder id is honoured by buildOptions.
        loadWithOptions(context, view, url, new ImageOptions(placeholder, ImageConfig.errorRes));
    }

    private void loadInto(Context context, ImageView imageView, Object object) {
        try {
            GlideRequestManager requestManager = GlideApp.with(context);
            // DATA caches the original downloaded bytes rather than decoded output.
            // buildOptions(null) only sets center-crop, so no placeholder or error drawable is
            // shown, and transitionCenterCrop then adds center-crop again.
            requestManager.asGif().diskCacheStrategy(DiskCacheStrategy.DATA).load(object).apply(buildOptions(null)).transitionCenterCrop().into(new DrawableViewTarget(this, imageView, imageView));
        } catch (IllegalArgumentException ex) {
            Logger.e("You cannot start a load for a destroyed activity.");
        }
    }

    private void loadWithOptions(Context context, ImageView imageView, Object object, ImageOptions options) {
        try {
            options = options == null ? ImageOptions.defaultOptions() : options;
            GlideRequestManager requestManager = GlideApp.with(context);
            // transitionFitCenter is chained after the options from buildOptions, so its
            // fit-center setting is applied last.
            requestManager.asDrawableLoad(object)
                    .apply(buildOptions(options))
                    .transitionFitCenter()
                    .into(imageView);
        } catch (IllegalArgumentException ex) {
            Logger.e("You cannot start a load for a destroyed activity.");
        }
    }

    private void loadWithTransform(Context context, ImageView imageView, Object object, ImageOptions options, int radius) {
        try {
            options = options == null ? ImageOptions.defaultOptions() : options;
            GlideRequestManager requestManager = GlideApp.with(context);
            requestManager.asDrawableLoad(object)
                    .apply(buildOptions(options))
                    .transitionFitCenter()
                    .transform(new RoundCornerTransformation(context, radius, RoundCornerTransformation.CornerType.ALL))
                    .into(imageView);
        } catch (IllegalArgumentException ex) {
            Logger.e("You cannot start a load for a destroyed activity.");
        }
    }

    private void loadDrawableInto(Context context, Object object, ImageOptions options, DrawableTarget callback) {
        try {
            options = options == null ? ImageOptions.defaultOptions() : options;
            GlideRequestManager requestManager = GlideApp.with(context);
            // The target is a DrawableCallbackTarget wrapping the caller's DrawableTarget, so the
            // result goes to the callback rather than to a view.
            requestManager.asDrawableLoad(object).apply(buildOptions(options)).transitionFitCenter().into(new DrawableCallbackTarget(this, callback));
        } catch (IllegalArgumentException ex) {
            Logger.e("You cannot start a load for a destroyed activity.");
        }
    }

    /**
     * Builds a fresh RequestOptions and changes it in place; the values the mutating calls return
     * are not needed, which is why CheckResult is suppressed.
     */
    @SuppressLint("CheckResult")
    private RequestOptions buildOptions(ImageOptions options) {
        // Trace: FIT_CENTER with ids 5 and -1 sets placeholder 5, sets no error, then fitCenter;
        // CENTER_INSIDE sets both ids but adds no transform here.
        RequestOptions requestOptions = new RequestOptions();
        // With no options, or with a null scaleType, only centerCrop() runs, and the placeholder and error
        // ids are ignored.
        if (options != null) {
            if (options.scaleType != null) {
                if (options.placeholderResId != -1) {
                    requestOptions.placeholder(options.placeholderResId);
                }
                if (options.errorResId != -1) {
                    requestOptions.error(options.errorResId);
                }
                // Only FIT_CENTER and CENTER_CROP map to a Glide transform; any other scale type
                // leaves these options without one.
                switch (options.scaleType) {
                    case FIT_CENTER:
                        requestOptions.fitCenter();
                        break;
                    case CENTER_CROP:
                        requestOptions.centerCrop();
                        break;
                    default:
                        break;
                }
            } else {
                requestOptions.centerCrop();
            }
        } else {
            requestOptions.centerCrop();
        }
        return requestOptions;
    }

}
