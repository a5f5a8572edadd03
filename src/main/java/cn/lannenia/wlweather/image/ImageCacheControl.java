/*
 * Mutable pair of cache flags a request carries. createDefault builds a fresh instance on each
 * call, so changing one never affects another.
 */
package cn.lannenia.wlweather.image;

/**
 * Per-request switches for memory and disk caching. The default turns both on.
 */
public class ImageCacheControl {
    public boolean memoryEnabled;
    public boolean diskEnabled;

    public ImageCacheControl(boolean memoryEnabled, boolean diskEnabled) {
        this.memoryEnabled = memoryEnabled;
        this.diskEnabled = diskEnabled;
    }

    public static ImageCacheControl createDefault() {
        return new ImageCacheControl(true, true);
    }
}
