/*
 * Nothing is fetched until execute runs; it may block and reports failure with IOException.
 */
package cn.lannenia.wlweather.task;

import java.io.IOException;

/**
 * Fetches one TaskRequest when executed.
 */
public interface Task<T> {
    T execute() throws IOException;
}
