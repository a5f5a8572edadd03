/*
 * Stores each cache entry as one file, named by the FileNameGenerator, inside a cache directory.
 * An optional reserve directory is used when the main directory cannot be created. get, put and
 * remove all resolve their path through getFile, so they act on the same file for a given key. put
 * writes to a temporary sibling file and renames it over the target, so the key's file is replaced
 * only after a write has reported success.
 */
package cn.lannenia.wlweather.cache2;

import cn.lannenia.wlweather.cache.Cache;
import cn.lannenia.wlweather.naming.FileNameGenerator;
import cn.lannenia.wlweather.reader.Reader;
import cn.lannenia.wlweather.writer.Writer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class DirectoryFileCache implements Cache {
    protected final File cacheDir;
    protected final File reserveCacheDir;
    protected final FileNameGenerator fileNameGenerator;

    /**
     * cacheDir and the generator are required, but reserveCacheDir may be null, which turns off
     * the fallback in getFile.
     */
    public DirectoryFileCache(File cacheDir, File reserveCacheDir, FileNameGenerator fileNameGenerator) {
        if (cacheDir == null) {
            throw new IllegalArgumentException("cacheDir argument must be not null");
        } else if (fileNameGenerator == null) {
            throw new IllegalArgumentException("fileNameGenerator argument must be not null");
        } else {
            this.cacheDir = cacheDir;
            this.reserveCacheDir = reserveCacheDir;
            this.fileNameGenerator = fileNameGenerator;
        }
    }

    @Override
    public <V> V get(String key, Reader<V> reader) {
        V value = null;
        File file = getFile(key);
        // A missing file gives null without calling the reader.
        if (file != null && file.exists()) {
            value = reader.read(file);
        }
        return value;
    }

    @Override
    public void close() {
    }

    @Override
    public File getDirectory() {
        return this.cacheDir;
    }

    // Falls back to the reserve directory when the cache directory cannot be created.
    @Override
    public File getFile(String key) {
        File dir;
        String fileName = this.fileNameGenerator.generate(key);
        File defaultDir = this.cacheDir;
        if (defaultDir.exists() || this.cacheDir.mkdirs()) {
            dir = defaultDir;
        } else {
            // If the reserve is null or also cannot be created, the path still points into
            // cacheDir; for example, an unwritable cacheDir with no reserve still gives
            // cacheDir/name.
            dir = (this.reserveCacheDir == null || !(this.reserveCacheDir.exists() || this.reserveCacheDir.mkdirs())) ? defaultDir : this.reserveCacheDir;
        }
        return new File(dir, fileName);
    }

    @Override
    public boolean remove(String key) {
        return getFile(key).delete();
    }

    // Writes to a temporary file first and renames it into place on success.
    @Override
    public <V> boolean put(String key, Writer<V> writer, V value) throws IOException {
        File file = getFile(key);
        // The temporary path is the target's absolute path plus a suffix, so "/cache/abc" becomes
        // "/cache/abc.tmp" in the same directory.
        File tmpFile = new File(file.getAbsolutePath() + ".tmp");
        // With a null writer no stream is opened and saved is false. An IOException from opening
        // the stream reaches the caller before the cleanup below.
        boolean saved = writer != null && writer.write(new FileOutputStream(tmpFile), value);
        if (saved && !tmpFile.renameTo(file)) {
            saved = false;
        }
        if (!saved) {
            // Removes the temporary file after a failed write or rename.
            tmpFile.delete();
        }
        return saved;
    }

    @Override
    public <V> boolean put(String key, Writer<V> writer, V value, long maxAge) throws IOException {
        // maxAge is not used at this level.
        return put(key, writer, value);
    }
}
