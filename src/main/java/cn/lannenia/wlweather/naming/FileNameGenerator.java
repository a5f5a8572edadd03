/*
 * Maps a cache key to the name of the file that holds its entry.
 */
package cn.lannenia.wlweather.naming;

/**
 * Turns a cache key into the name of the file that holds its entry.
 */
public interface FileNameGenerator {
    String generate(String key);
}
