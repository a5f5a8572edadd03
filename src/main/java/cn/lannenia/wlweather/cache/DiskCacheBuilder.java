/*
 * Factory that turns the directory from a CacheDirProvider into an LruDiskCache of the configured
 * size. It returns null when there is no usable directory.
 */
package cn.lannenia.wlweather.cache;

import java.io.File;

public class DiskCacheBuilder implements DiskCache.Factory {
    private final long diskCacheSize;
    private final CacheDirProvider cacheDirProvider;

    public DiskCacheBuilder(CacheDirProvider CacheDirProvider, long diskCacheSize) {
        this.diskCacheSize = diskCacheSize;
        this.cacheDirProvider = CacheDirProvider;
    }

    @Override
    public DiskCache build() {
        File cacheDir = cacheDirProvider.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        // mkdirs returns false for a directory that already exists, so build fails only if the
        // path is then missing or is not a directory.
        if (!cacheDir.mkdirs() && (!cacheDir.exists() || !cacheDir.isDirectory())) {
            return null;
        }
        return LruDiskCache.create(cacheDir, diskCacheSize);
    }

    /**
     * Supplies the cache directory; a null return makes build produce no cache.
     */
    public interface CacheDirProvider {
        File getCacheDir();
    }
}
