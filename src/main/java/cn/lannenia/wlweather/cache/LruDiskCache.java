/*
 * Adapts Glide's DiskLruCacheWrapper to this package's DiskCache. create builds the wrapper over a
 * directory and a byte limit, and put and get pass straight through to it.
 */
package cn.lannenia.wlweather.cache;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;

import java.io.File;

/**
 * A DiskCache bounded in bytes, least recently used entries go first; hands on to Glide's
 * DiskLruCacheWrapper.
 */
final class LruDiskCache implements DiskCache {
    private final com.bumptech.glide.load.engine.cache.DiskCache delegate;

    private LruDiskCache(com.bumptech.glide.load.engine.cache.DiskCache delegate) {
        this.delegate = delegate;
    }

    static DiskCache create(File directory, long maxSize) {
        return new LruDiskCache(DiskLruCacheWrapper.create(directory, maxSize));
    }

    @Override
    public void put(Key key, Writer writer) {
        // The method reference turns this package's Writer into Glide's DiskCache.Writer, which
        // Glide calls with the file to fill.
        delegate.put(key, writer::write);
    }

    @Override
    public File get(Key key) {
        return delegate.get(key);
    }
}
