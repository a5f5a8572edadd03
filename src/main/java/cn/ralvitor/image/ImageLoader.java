/*
 * Declares the image-loading API that ImageConfig.getInstance serves through ImageLoaderImpl. Its
 * overloads either load into an ImageView or hand a Drawable to a DrawableTarget, and ImageOptions
 * carries the placeholder, error and scale settings that ImageLoaderImpl.buildOptions turns into
 * Glide options.
 */
package cn.ralvitor.image;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import cn.lannenia.wlweather.target.DrawableTarget;

public interface ImageLoader {

    void load(Context context, ImageView view, String url);
    void loadWithPlaceholder(Context context, ImageView view, String url, int placeholder);
    void load(Context context, ImageView view, String url, ImageOptions options);
    void loadDrawable(Context context, String url, ImageOptions options, DrawableTarget callback);
    void loadImage(Context context, ImageView view, String url);
    void loadImage(Context context, String url, ImageOptions options, DrawableTarget callback);
    void displayImage(Context context, ImageView view, String url);
    void loadImageWithSize(Context context, ImageView view, String url, int sizeInPx);

    /**
     * 图片URL选项封装
     */
    class ImageOptions {

        /**
         * -1 means no placeholder, and buildOptions skips the placeholder call for that value; the
         * same rule holds for errorResId.
         */
        public int placeholderResId = -1;

        public int errorResId = -1;

        /**
         * When this is null, buildOptions only applies center-crop and ignores both resource ids.
         */
        public ScaleType scaleType;

        public ImageOptions(int placeholderResId, int errorResId, ScaleType scaleType) {
            this.placeholderResId = placeholderResId;
            this.errorResId = errorResId;
            this.scaleType = scaleType;
        }

        /**
         * Copies the ImageConfig ids when constructed, so later changes to ImageConfig do not
         * reach an existing object.
         */
        public ImageOptions(ScaleType scaleType) {
            placeholderResId = ImageConfig.placeholderRes;
            errorResId = ImageConfig.errorRes;
            this.scaleType = scaleType;
        }

        /**
         * Sets CENTER_CROP so that a non-null scale type lets buildOptions honour both ids.
         */
        public ImageOptions(int placeholderResId, int errorResId) {
            this.placeholderResId = placeholderResId;
            this.errorResId = errorResId;
            this.scaleType = ScaleType.CENTER_CROP;
        }

        /**
         * Returns a new object on each call, so a caller can change its public fields without
         * affecting other loads.
         */
        public static ImageOptions defaultOptions() {
            return new ImageOptions(ImageConfig.placeholderRes, ImageConfig.errorRes, ScaleType.CENTER_CROP);
        }

    }

}
