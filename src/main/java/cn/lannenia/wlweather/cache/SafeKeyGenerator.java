package cn.lannenia.wlweather.cache;

import android.support.annotation.NonNull;
import android.support.v4.util.Pools;

import com.bumptech.glide.load.Key;

import com.bumptech.glide.util.pool.FactoryPools;
import com.bumptech.glide.util.pool.StateVerifier;
import com.bumptech.glide.util.Util;
import com.bumptech.glide.util.LruCache;
import cn.lannenia.wlweather.image.Preconditions;

import java.security.MessageDigest;

/**
 * Turns a Key into a hex digest string. Results are cached in an LRU of 1000, and the pool holds
 * up to 10 digest holders.
 */
public class SafeKeyGenerator {
    private final LruCache<Key, String> loadIdToSafeHash = new LruCache<>(1000);
    private final Pools.Pool<DigestHolder> digestPool =
            FactoryPools.threadSafe(10, new DigestHolderFactory(this));

    // Objects in this pool can be safely returned to the pool without resetting as long as
    // java.security.MessageDigest.digest() is called before returning the object.
    static final class DigestHolder implements FactoryPools.Poolable {
        private final StateVerifier stateVerifier = StateVerifier.newInstance();
        final MessageDigest digest;

        DigestHolder(MessageDigest digest) {
            this.digest = digest;
        }

        @NonNull
        @Override
        public StateVerifier getVerifier() {
            return stateVerifier;
        }
    }

    private String calculateHexStringDigest(Key key) {
        // Holders are shared, so each must leave here reset by digest() before release.
        DigestHolder digestHolder = digestPool.acquire();
        Preconditions.checkNotNull(digestHolder);
        try {
            key.updateDiskCacheKey(digestHolder.digest);
            // Now that we've updated the MessageDigest, we have to call digest to both get the hash
            // and reset the MessageDigest to its initial state so we can put it back in the pool.
            return Util.sha256BytesToHex(digestHolder.digest.digest());
        } finally {
            digestPool.release(digestHolder);
        }
    }
    /**
     * The lock covers only the cache map, not hashing. Two threads missing together both hash the
     * key and store the same string.
     */
    public String getSafeKey(Key key) {
        String safeKey;
        synchronized (loadIdToSafeHash) {
            safeKey = loadIdToSafeHash.get(key);
        }
        if (safeKey == null) {
            safeKey = calculateHexStringDigest(key);
        }

        // The put also runs on a hit, refreshing the entry's place in the LRU.
        synchronized (loadIdToSafeHash) {
            loadIdToSafeHash.put(key, safeKey);
        }

        return safeKey;
    }


}
