/*
 * Contract of a string-keyed file cache. put stores a value through a Writer and reports whether
 * it succeeded, get reads the value back through a Reader, and getFile exposes the file behind a
 * key.
 */
package cn.lannenia.wlweather.cache;

import cn.lannenia.wlweather.reader.Reader;
import cn.lannenia.wlweather.writer.Writer;

import java.io.File;
import java.io.IOException;

/**
 * A file cache by string key: each key owns one file, filled by a Writer and read back by a Reader.
 */
public interface Cache {

    <V> V get(String key, Reader<V> reader);

    <V> boolean put(String key, Writer<V> writer, V value) throws IOException;

    /**
     * maxAge is how long (ms) the entry stays fresh, for caches that expire entries.
     */
    <V> boolean put(String key, Writer<V> writer, V value, long maxAge) throws IOException;

    boolean remove(String key);

    File getFile(String key);

    File getDirectory();

    void close();
}
