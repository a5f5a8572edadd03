/* Stand-in for ExoPlayer (not served): keeps a cache under maxBytes by dropping the least recently used files. */
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

public final class LeastRecentlyUsedCacheEvictor implements CacheEvictor {
    private final long maxBytes;

    public LeastRecentlyUsedCacheEvictor(long maxBytes) {
        this.maxBytes = maxBytes;
    }

    @Override
    public void onCacheCommitted(SimpleCache cache) {
        File[] files = cache.files();
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long space = cache.getCacheSpace();
        for (File file : files) {
            if (space <= maxBytes) {
                break;
            }
            long length = file.length();
            if (file.delete()) {
                space -= length;
            }
        }
    }
}
