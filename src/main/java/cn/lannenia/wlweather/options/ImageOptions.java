/*
 * Immutable decode settings. The defaults are constants for callers to pass, because the
 * constructor applies none and accepts whatever it is given, null included.
 */
package cn.lannenia.wlweather.options;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * How a request's bitmap is decoded: target size, scale type and bitmap config.
 */
public class ImageOptions {
    public static final ImageView.ScaleType DEFAULT_SCALE_TYPE = ImageView.ScaleType.FIT_CENTER;
    public static final Bitmap.Config DEFAULT_CONFIG = Bitmap.Config.ARGB_8888;

    /**
     * Target size; no range is enforced here.
     */
    public final int width;
    public final int height;
    public final ImageView.ScaleType scaleType;
    public final Bitmap.Config config;

    public ImageOptions(int width, int height, ImageView.ScaleType scaleType, Bitmap.Config config) {
        this.width = width;
        this.height = height;
        this.scaleType = scaleType;
        this.config = config;
    }
}
