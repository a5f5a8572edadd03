/*
 * One process-wide, thread-safe map from string keys to cached objects, reached through
 * getInstance. Null keys are ignored on both read and write.
 */
package cn.ralvitor.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Process-wide memory cache of loaded data, by key. */
public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();
    private final Map<String, Object> mCache = new ConcurrentHashMap<>();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    /** Returns null when nothing is cached under the key. */
    public Object get(String key) {
        return key == null ? null : mCache.get(key);
    }

    /** A null value removes the key. */
    public void put(String key, Object value) {
        if (key == null) {
            return;
        }
        // A null value is turned into a removal because ConcurrentHashMap rejects null keys and
        // values.
        if (value == null) {
            mCache.remove(key);
        } else {
            mCache.put(key, value);
        }
    }
}
