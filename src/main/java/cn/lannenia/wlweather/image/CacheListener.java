/*
 * Callback contract that receives the key and value of a cache entry when it is added or removed.
 */
package cn.lannenia.wlweather.image;

public interface CacheListener<K, V> {
    void onEntryAdded(K key, V value);

    void onEntryRemoved(K key, V value);
}
