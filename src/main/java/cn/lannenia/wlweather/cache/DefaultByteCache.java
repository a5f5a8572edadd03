/*
 * Encoded-image memory cache backed by an Android LruCache that measures entries by array length.
 * maxBytes therefore caps the total bytes held, and puts past that cap evict the least recently
 * used arrays.
 */
package cn.lannenia.wlweather.cache;

import android.util.LruCache;

import cn.lannenia.wlweather.imageloader.ByteCache;

/**
 * The image loader's memory cache of encoded image bytes: least recently used first out, bounded
 * in bytes. Null keys and values are ignored.
 */
public final class DefaultByteCache implements ByteCache {
    private final LruCache<String, byte[]> lru;

    private DefaultByteCache(int maxBytes) {
        // Math.max(1, ...) keeps the capacity positive, as LruCache requires; a maxBytes of 0
        // leaves a 1-byte cache.
        lru = new LruCache<String, byte[]>(Math.max(1, maxBytes)) {
            @Override
            protected int sizeOf(String key, byte[] value) {
                return value.length;
            }
        };
    }

    public static ByteCache create(int maxBytes) {
        return new DefaultByteCache(maxBytes);
    }

    @Override
    public boolean put(String key, byte[] data) {
        if (key == null || data == null) {
            return false;
        }
        lru.put(key, data);
        return true;
    }

    @Override
    public byte[] get(String key) {
        return key == null ? null : lru.get(key);
    }
}
