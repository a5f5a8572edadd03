/*
 * Wraps another Cache and expires entries after a per-entry age limit, keeping three records in
 * step. These are an in-memory map from file to LoadingDate, a LimitedAgeStore in the delegate's
 * directory holding each key's limit, and the entry file's last-modified time. getFile is the
 * single check point: when no date is in memory it rebuilds one from the file time and the stored
 * limit, and once that date reports expiry it deletes everything for the key. get and getLoadTime
 * go through getFile, so an expired entry reads as absent. After close the delegate is null, and
 * operations return null, false or 0.
 */
package cn.lannenia.wlweather.cache2;

import cn.ralvitor.cache.LoadingDate;
import cn.lannenia.wlweather.cache.Cache;
import cn.lannenia.wlweather.reader.Reader;
import cn.lannenia.wlweather.writer.Writer;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class LimitedAgeCache implements Cache {
    private Cache delegate;
    private LimitedAgeStore ageStore;
    private long maxAge;
    private final Map<File, LoadingDate> loadingDates = Collections.synchronizedMap(new HashMap<>());

    public LimitedAgeCache(Cache cache, long maxAge) {
        this.delegate = cache;
        this.maxAge = maxAge;
        // The delegate must be assigned first, because getDirectory reads it to place the age
        // store.
        this.ageStore = new LimitedAgeStore(getDirectory());
    }

    private void updateTimestamp(String key, long maxAge) {
        File file = this.delegate.getFile(key);
        long now = System.currentTimeMillis();
        // Stamping the file with the write time lets getFile rebuild the same start time from
        // lastModified when the in-memory entry is gone.
        file.setLastModified(now);
        // setLong skips non-positive limits, so such a put leaves no stored limit and a later
        // rebuild falls back to the default maxAge.
        this.ageStore.setLong(key, maxAge);
        this.loadingDates.put(file, new LoadingDate(now, maxAge));
    }

    public long getLoadTime(String key) {
        File file = getFile(key);
        long loadTime = 0;
        // Gives 0 when the file has no in-memory LoadingDate, including after close, when getFile
        // returns null.
        if (!(this.loadingDates == null || !this.loadingDates.containsKey(file) || this.loadingDates.get(file) == null)) {
            loadTime = this.loadingDates.get(file).getLoadTime();
        }
        return loadTime;
    }

    @Override
    public <V> V get(String key, Reader<V> reader) {
        if (this.delegate == null) {
            return null;
        }
        // Calling getFile first deletes an expired entry, so the existence check below then finds
        // no file.
        File file = getFile(key);
        if (file == null || !file.exists()) {
            return null;
        }
        return this.delegate.get(key, reader);
    }

    @Override
    public void close() {
        if (this.delegate != null) {
            this.delegate.close();
            this.delegate = null;
        }
        if (this.loadingDates != null) {
            this.loadingDates.clear();
        }
        this.ageStore = null;
    }

    @Override
    public File getDirectory() {
        if (this.delegate == null) {
            return null;
        }
        return this.delegate.getDirectory();
    }

    // Drops the entry and its file once its age limit has passed.
    @Override
    public File getFile(String key) {
        LoadingDate loadingDate;
        if (this.delegate == null) {
            return null;
        }
        boolean cached = false;
        File file = this.delegate.getFile(key);
        if (file != null && file.exists()) {
            LoadingDate cachedDate = this.loadingDates.get(file);
            if (cachedDate == null) {
                // A missing stored limit comes back as 0 and selects the default; for example,
                // maxAge 3600000 with a file modified at T gives LoadingDate(T, 3600000).
                long age = this.ageStore.getLong(key, 0);
                if (age <= 0) {
                    age = this.maxAge;
                }
                loadingDate = new LoadingDate(file.lastModified(), age);
            } else {
                cached = true;
                loadingDate = cachedDate;
            }
            if (loadingDate.isExpired()) {
                this.loadingDates.remove(file);
                this.ageStore.remove(key);
                this.delegate.remove(key);
                file.delete();
            } else if (!cached) {
                // Caches the rebuilt date so later calls skip the properties lookup.
                this.loadingDates.put(file, loadingDate);
            }
        }
        return file;
    }

    @Override
    public boolean remove(String key) {
        if (this.delegate == null) {
            return false;
        }
        // getFile may itself purge an expired entry here, in which case the delegate may have
        // nothing left to remove.
        this.loadingDates.remove(getFile(key));
        this.ageStore.remove(key);
        return this.delegate.remove(key);
    }

    @Override
    public <V> boolean put(String key, Writer<V> writer, V value) throws IOException {
        if (this.delegate == null) {
            return false;
        }
        boolean put = this.delegate.put(key, writer, value);
        if (this.loadingDates.get(key) == null) {
            updateTimestamp(key, this.maxAge);
        }
        return put;
    }

    @Override
    public <V> boolean put(String key, Writer<V> writer, V value, long maxAge) throws IOException {
        if (this.delegate == null) {
            return false;
        }
        boolean put = this.delegate.put(key, writer, value, maxAge);
        // The timestamp and limit are recorded whether or not the delegate's put succeeded.
        updateTimestamp(key, maxAge);
        return put;
    }
}
