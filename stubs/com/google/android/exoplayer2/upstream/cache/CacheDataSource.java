/*
 * Stand-in for ExoPlayer (not served): reads a resource from the cache when it holds it, else
 * from upstream; a whole-resource read from upstream is written to the cache as it goes and
 * added when it reaches the end.
 */
package com.google.android.exoplayer2.upstream.cache;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public final class CacheDataSource implements DataSource {
    /**
     * Never read here; in the library it makes a read wait while another source writes the same
     * resource.
     */
    public static final int FLAG_BLOCK_ON_CACHE = 1;
    /** A failing cache read falls back to upstream. */
    public static final int FLAG_IGNORE_CACHE_ON_ERROR = 2;

    private final Cache cache;
    private final DataSource upstream;
    private final int flags;

    private String key;
    private Uri uri;
    private RandomAccessFile cacheFile;
    private long cacheRemaining;
    private boolean readingUpstream;
    private File teeFile;
    private OutputStream teeOut;
    private boolean reachedEnd;

    public CacheDataSource(Cache cache, DataSource upstream, int flags) {
        this.cache = cache;
        this.upstream = upstream;
        this.flags = flags;
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
        // Only upstream reads reach the listener; the library also reports reads from the cache.
        upstream.addTransferListener(transferListener);
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        uri = dataSpec.uri;
        key = dataSpec.key != null ? dataSpec.key : dataSpec.uri.toString();
        reachedEnd = false;
        File cached = cache.getCachedFile(key);
        if (cached != null) {
            try {
                cacheFile = new RandomAccessFile(cached, "r");
                cacheFile.seek(dataSpec.position);
                long available = Math.max(0, cached.length() - dataSpec.position);
                cacheRemaining = dataSpec.length == -1 ? available : Math.min(available, dataSpec.length);
                return cacheRemaining;
            } catch (IOException e) {
                closeCacheFile();
                if ((flags & FLAG_IGNORE_CACHE_ON_ERROR) == 0) {
                    throw e;
                }
            }
        }
        readingUpstream = true;
        long length = upstream.open(dataSpec);
        // Only a whole-resource read from the start is written to the cache here; the library
        // caches any range it reads from upstream.
        if (dataSpec.position == 0 && dataSpec.length == -1) {
            teeFile = cache.startFile(key);
            teeOut = new FileOutputStream(teeFile);
        }
        return length;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        if (cacheFile != null) {
            if (cacheRemaining == 0) {
                return -1;
            }
            int read = cacheFile.read(buffer, offset, (int) Math.min(readLength, cacheRemaining));
            if (read > 0) {
                cacheRemaining -= read;
            }
            return read;
        }
        int read = upstream.read(buffer, offset, readLength);
        if (read == -1) {
            reachedEnd = true;
        } else if (teeOut != null && read > 0) {
            teeOut.write(buffer, offset, read);
        }
        return read;
    }

    @Override
    public Uri getUri() {
        return readingUpstream ? upstream.getUri() : uri;
    }

    @Override
    public void close() throws IOException {
        closeCacheFile();
        if (readingUpstream) {
            readingUpstream = false;
            try {
                upstream.close();
            } finally {
                finishTee();
            }
        }
    }

    private void finishTee() throws IOException {
        if (teeOut == null) {
            return;
        }
        teeOut.close();
        teeOut = null;
        if (reachedEnd) {
            cache.commitFile(key, teeFile);
        } else {
            teeFile.delete();
        }
        teeFile = null;
    }

    private void closeCacheFile() throws IOException {
        if (cacheFile != null) {
            RandomAccessFile file = cacheFile;
            cacheFile = null;
            file.close();
        }
    }
}
