/*
 * Cache contract that maps string keys to raw byte array values.
 */
package cn.lannenia.wlweather.imageloader;

import cn.lannenia.wlweather.image.Cache;

public interface ByteCache extends Cache<String, byte[]> {
}
