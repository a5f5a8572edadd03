package cn.lannenia.wlweather.imageloader;

import cn.lannenia.wlweather.image.ImageRequest;

/**
 * Cache of raw byte arrays keyed by string.
 */
public interface ByteCache extends ImageRequest.Cache<String, byte[]> {
}
