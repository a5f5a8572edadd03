/* Stand-in for ExoPlayer (not served): decides what leaves a cache. */
package com.google.android.exoplayer2.upstream.cache;

/**
 * One hook only; the library's evictor is also told when spans are added, touched or removed.
 */
public interface CacheEvictor {
    /** Called after each commit. */
    void onCacheCommitted(SimpleCache cache);
}
