/*
 * Disk cache that stores nothing: put never calls the writer and get always returns null, so every
 * lookup misses.
 */
package cn.lannenia.wlweather.cache;

import com.bumptech.glide.load.Key;

import java.io.File;

public class NoopDiskCache implements DiskCache {
    @Override
    public void put(Key key, Writer writer) {
        // Do nothing.
    }

    @Override
    public File get(Key key) {
        // Do nothing.
        return null;
    }
}
