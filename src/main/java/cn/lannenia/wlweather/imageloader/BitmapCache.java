package cn.lannenia.wlweather.imageloader;

import android.graphics.Bitmap;

import cn.lannenia.wlweather.image.ImageRequest;

/**
 * In-memory cache of Bitmaps keyed by string.
 */
public interface BitmapCache extends ImageRequest.Cache<String, Bitmap> {
}
