/* Stand-in for ExoPlayer (not served): a disk cache of whole resources by key. */
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;

/**
 * A whole-file API in this stub; the library's Cache works in spans of a resource.
 */
public interface Cache {
    /** The cached copy of key, or null; reading it counts as a use. */
    File getCachedFile(String key);

    /** A file to write a new copy of key into; commitFile then adds it. */
    File startFile(String key);

    void commitFile(String key, File file);

    void removeResource(String key);

    /** Bytes held. */
    long getCacheSpace();

    void release();
}
