/*
 * Holds the image cache limits (an entry count, a byte size and a directory) plus flags for
 * whether each limit applies. getDefault derives the count from the heap limit and the size from
 * free space on the data partition.
 */
package cn.lannenia.wlweather.imageloader;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class CacheConfig {
    private long maxSize;
    private int maxCount;
    /**
     * cache dir
     */
    private File cacheDir;
    private boolean countEnabled;
    private boolean sizeEnabled;

    public CacheConfig(int maxCount, long maxSize, File cacheDir) {
        // A zero limit turns its flag off, so passing 0 means that limit is not applied.
        this(maxCount, maxSize, maxCount != 0, maxSize != 0, cacheDir);
    }

    private static long getAvailableDiskSpace() {
        StatFs st = new StatFs(Environment.getDataDirectory().getPath());
        // The cast to long comes before the multiply because 4096-byte blocks times 1,000,000
        // blocks is 4,096,000,000, which is past the int range.
        return (long) st.getBlockSize() * st.getAvailableBlocks();
    }

    public static CacheConfig getDefault(Context context) {
        // intValue keeps only the low 32 bits before dividing; a 256 MiB heap limit gives
        // 268435456 / 16 = 16777216.
        int maxCount = Long.valueOf(Runtime.getRuntime().maxMemory()).intValue() / 16;
        // 1 GiB free gives 64 MiB; 100 MiB free gives 6.25 MiB, which is raised to the 10 MiB
        // floor.
        long maxSize = Math.max(getAvailableDiskSpace() / 16, 10 * 1024 * 1024);
        File cacheDir = new File(context.getFilesDir(), "image");
        return new CacheConfig(maxCount, maxSize, cacheDir);
    }

    public int getMaxCount() {
        return maxCount;
    }

    public long getMaxSize() {
        return maxSize;
    }

    public File getCacheDir() {
        return cacheDir;
    }

    public CacheConfig(int maxCount, long maxSize, boolean countEnabled, boolean sizeEnabled, File cacheDir) {
        this.maxSize = maxSize;
        this.maxCount = maxCount;
        this.countEnabled = countEnabled;
        this.sizeEnabled = sizeEnabled;
        this.cacheDir = cacheDir;
    }
}
