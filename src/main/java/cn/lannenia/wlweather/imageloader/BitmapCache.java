/*
 * Cache contract that maps string keys to decoded Bitmap values.
 */
package cn.lannenia.wlweather.imageloader;

import android.graphics.Bitmap;

import cn.lannenia.wlweather.image.Cache;

public interface BitmapCache extends Cache<String, Bitmap> {
}
