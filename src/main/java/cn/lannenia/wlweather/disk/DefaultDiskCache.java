/*
 * Stores each key's bytes in a file named by the MD5 of the key, writing a .tmp sibling first and
 * then renaming it into place. put, get and trim share the object's lock, so they never overlap.
 * Because get refreshes a file's modified time, trim's oldest-first deletion drops the least
 * recently used entries.
 */
package cn.lannenia.wlweather.disk;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;
import java.util.concurrent.ExecutorService;

import cn.lannenia.wlweather.digest.DigestUtil;
import cn.lannenia.wlweather.imageloader.DiskCache;

/**
 * The image loader's disk cache: one file per key in a directory. After each put the oldest files
 * are deleted, on the executor, until the directory holds at most maxSize bytes.
 */
public class DefaultDiskCache implements DiskCache {
    private final File directory;
    private final long maxSize;
    private final ExecutorService executor;

    public DefaultDiskCache(File directory, long maxSize, ExecutorService executor) {
        this.directory = directory;
        this.maxSize = maxSize;
        this.executor = executor;
    }

    private File fileFor(String key) {
        return new File(directory, DigestUtil.hash(key));
    }

    @Override
    public synchronized boolean put(String key, byte[] data) {
        // The directory is created on the first put; if it is absent and cannot be made, put
        // writes nothing and returns false.
        if (key == null || data == null || !(directory.isDirectory() || directory.mkdirs())) {
            return false;
        }
        File file = fileFor(key);
        // Writing under a temp name and then renaming means a failed write never leaves partial
        // bytes under the real name.
        File tmp = new File(file.getPath() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            out.write(data);
        } catch (IOException e) {
            tmp.delete();
            return false;
        }
        if (!tmp.renameTo(file)) {
            tmp.delete();
            return false;
        }
        // A maxSize of 0 or less turns trimming off. The trim task takes the same lock, so it
        // waits until this put returns.
        if (maxSize > 0) {
            executor.execute(this::trim);
        }
        return true;
    }

    @Override
    public synchronized byte[] get(String key) {
        if (key == null) {
            return null;
        }
        File file = fileFor(key);
        if (!file.isFile()) {
            return null;
        }
        try {
            byte[] data = Files.readAllBytes(file.toPath());
            // Touching the modified time marks the entry as just used, which moves it to the back
            // of trim's deletion order.
            file.setLastModified(System.currentTimeMillis());
            return data;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public InputStream readStream(String key) {
        byte[] data = get(key);
        // The whole file is read into memory first; a missing entry or a read error gives null,
        // not an empty stream.
        return data == null ? null : new ByteArrayInputStream(data);
    }

    private synchronized void trim() {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        // Deletes the oldest files until the total fits. Files of 40, 30 and 50 bytes (oldest
        // first) with maxSize 100 sum to 120; the 40-byte file is deleted, 80 remains, and the
        // loop stops.
        for (int i = 0; i < files.length && total > maxSize; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }
}
