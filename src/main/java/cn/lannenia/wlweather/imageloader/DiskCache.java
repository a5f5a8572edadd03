/*
 * String-keyed byte cache that can also return a stored entry as an InputStream through
 * readStream.
 */
package cn.lannenia.wlweather.imageloader;

import cn.lannenia.wlweather.image.Cache;

import java.io.InputStream;

public interface DiskCache extends Cache<String, byte[]> {
    InputStream readStream(String key);
}
