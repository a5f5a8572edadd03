/*
 * Decodes a value of type V from one cache file.
 */
package cn.lannenia.wlweather.reader;

import java.io.File;

/**
 * Reads a cached value back from its file.
 */
public interface Reader<V> {
    V read(File file);
}
