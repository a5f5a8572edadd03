/*
 * An immutable load timestamp and freshness window, both in ms, compared against the wall clock.
 */
package cn.ralvitor.cache;

/** When a cached entry was loaded and how long (ms) it stays fresh. */
public class LoadingDate {
    private final long loadTime;
    private final long maxAge;

    public LoadingDate(long loadTime, long maxAge) {
        this.loadTime = loadTime;
        this.maxAge = maxAge;
    }

    public long getLoadTime() {
        return loadTime;
    }

    public boolean isExpired() {
        // The test is strictly greater, so an entry exactly maxAge old still counts as fresh.
        return System.currentTimeMillis() - loadTime > maxAge;
    }
}
