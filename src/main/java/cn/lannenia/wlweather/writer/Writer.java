/*
 * Strategy for serializing one cached value into a stream, reporting success as a boolean.
 */
package cn.lannenia.wlweather.writer;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a value into the stream of a cache file and closes it; returns whether it was written
 * whole.
 */
public interface Writer<V> {
    boolean write(OutputStream out, V value) throws IOException;
}
