/*
 * Glide pool factory that gives each new SafeKeyGenerator.DigestHolder its own SHA-256
 * MessageDigest, because a digest keeps state between update and digest.
 */
package cn.lannenia.wlweather.cache;

import com.bumptech.glide.util.pool.FactoryPools;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Makes the SHA-256 digest holders that SafeKeyGenerator keeps in its pool.
 */
final class DigestHolderFactory implements FactoryPools.Factory<SafeKeyGenerator.DigestHolder> {

    DigestHolderFactory(SafeKeyGenerator generator) {
    }

    @Override
    public SafeKeyGenerator.DigestHolder create() {
        try {
            return new SafeKeyGenerator.DigestHolder(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, and Factory.create declares no checked
            // exception, so the miss is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }
}
