/*
 * Bitmap memory cache with two modes fixed at creation. create(supplied) forwards every put and
 * get to another BitmapCache, while create(maxBytes) keeps bitmaps in an Android LruCache sized in
 * bytes. Exactly one of delegate and lru is set, and delegate wins whenever it is present.
 */
package cn.lannenia.wlweather.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

import cn.lannenia.wlweather.imageloader.BitmapCache;

/**
 * The image loader's memory cache of bitmaps: least recently used first out, bounded in bytes, or
 * wrapped around a cache the config supplies. Null keys and values are ignored.
 */
public final class DefaultBitmapCache implements BitmapCache {
    private final BitmapCache delegate;
    private final LruCache<String, Bitmap> lru;

    private DefaultBitmapCache(BitmapCache delegate, LruCache<String, Bitmap> lru) {
        this.delegate = delegate;
        this.lru = lru;
    }

    public static BitmapCache create(BitmapCache supplied) {
        return new DefaultBitmapCache(supplied, null);
    }

    public static BitmapCache create(int maxBytes) {
        // Capacity is at least 1 because LruCache rejects a maximum of zero or less. Since sizeOf
        // returns getByteCount, a 100x100 ARGB_8888 bitmap counts as 40000 of those bytes.
        return new DefaultBitmapCache(null, new LruCache<String, Bitmap>(Math.max(1, maxBytes)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        });
    }

    @Override
    public boolean put(String key, Bitmap bitmap) {
        if (key == null || bitmap == null) {
            return false;
        }
        if (delegate != null) {
            return delegate.put(key, bitmap);
        }
        lru.put(key, bitmap);
        return true;
    }

    @Override
    public Bitmap get(String key) {
        if (key == null) {
            return null;
        }
        return delegate != null ? delegate.get(key) : lru.get(key);
    }
}
