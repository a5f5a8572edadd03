/*
 * Generic key-value cache contract: put reports success as a boolean, and get returns the stored
 * value.
 */
package cn.lannenia.wlweather.image;

public interface Cache<K, V> {
    boolean put(K k, V v);

    V get(K k);
}
