/*
 * Stand-in for ExoPlayer (not served): a cache of whole resources, one file per key in cacheDir,
 * the last use kept as the file's modification time. It keeps no index, so the index key and
 * encryption settings are held but have nothing to act on.
 */
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.database.DatabaseProvider;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class SimpleCache implements Cache {
    private static final String SUFFIX = ".v1";
    private static final String TEMP_SUFFIX = ".part";

    private final File cacheDir;
    private final CacheEvictor evictor;
    private final DatabaseProvider databaseProvider;
    private final byte[] legacyIndexSecretKey;
    private final boolean legacyIndexEncrypt;

    /**
     * Doesn't lock cacheDir; the library throws when two instances use one folder.
     */
    public SimpleCache(File cacheDir, CacheEvictor evictor, DatabaseProvider databaseProvider,
            byte[] legacyIndexSecretKey, boolean legacyIndexEncrypt, boolean preferLegacyIndex) {
        this.cacheDir = cacheDir;
        this.evictor = evictor;
        this.databaseProvider = databaseProvider;
        this.legacyIndexSecretKey = legacyIndexSecretKey;
        this.legacyIndexEncrypt = legacyIndexEncrypt;
        cacheDir.mkdirs();
    }

    private File fileFor(String key, String suffix) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(key.getBytes(StandardCharsets.UTF_8));
            return new File(cacheDir, String.format("%040x", new BigInteger(1, digest)) + suffix);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public synchronized File getCachedFile(String key) {
        File file = fileFor(key, SUFFIX);
        if (!file.isFile()) {
            return null;
        }
        file.setLastModified(System.currentTimeMillis());
        return file;
    }

    @Override
    public synchronized File startFile(String key) {
        cacheDir.mkdirs();
        return fileFor(key + "#" + System.nanoTime(), TEMP_SUFFIX);
    }

    @Override
    public synchronized void commitFile(String key, File file) {
        File target = fileFor(key, SUFFIX);
        target.delete();
        if (file.renameTo(target)) {
            target.setLastModified(System.currentTimeMillis());
            if (evictor != null) {
                evictor.onCacheCommitted(this);
            }
        } else {
            file.delete();
        }
    }

    @Override
    public synchronized void removeResource(String key) {
        fileFor(key, SUFFIX).delete();
    }

    /** The committed files. */
    synchronized File[] files() {
        File[] files = cacheDir.listFiles((dir, name) -> name.endsWith(SUFFIX));
        return files == null ? new File[0] : files;
    }

    @Override
    public synchronized long getCacheSpace() {
        long space = 0;
        for (File file : files()) {
            space += file.length();
        }
        return space;
    }

    @Override
    public synchronized void release() {
        // Only deletes unfinished writes; the library also frees the folder for another instance.
        File[] parts = cacheDir.listFiles((dir, name) -> name.endsWith(TEMP_SUFFIX));
        if (parts != null) {
            for (File part : parts) {
                part.delete();
            }
        }
    }
}
