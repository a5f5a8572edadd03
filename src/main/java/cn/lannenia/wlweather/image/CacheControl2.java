package cn.lannenia.wlweather.image;

/**
 * Per-request switches for memory and disk caching. The default turns both on.
 */
public class CacheControl2 {
    public boolean memoryEnabled;
    public boolean diskEnabled;

    public CacheControl2(boolean memoryEnabled, boolean diskEnabled) {
        this.memoryEnabled = memoryEnabled;
        this.diskEnabled = diskEnabled;
    }

    public static CacheControl2 createDefault() {
        return new CacheControl2(true, true);
    }
}
