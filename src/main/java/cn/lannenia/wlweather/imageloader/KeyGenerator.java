/*
 * Derives separate memory-cache and disk-cache key strings from one ImageRequest.
 */
package cn.lannenia.wlweather.imageloader;

import cn.lannenia.wlweather.image.ImageRequest;

public interface KeyGenerator {
    String memoryKey(ImageRequest request);

    String diskKey(ImageRequest request);
}
