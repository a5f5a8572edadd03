/*
 * Stateless singleton that derives cache keys from a request. The memory key extends the disk key,
 * so one stored file can feed several decoded sizes.
 */
package cn.lannenia.wlweather.impl;

import android.text.TextUtils;

import cn.lannenia.wlweather.digest.DigestUtil;
import cn.lannenia.wlweather.image.ImageRequest;
import cn.lannenia.wlweather.imageloader.KeyGenerator;

/**
 * Keys a request's bytes by its own key, else by the hash of its url (as ImageLoader.getStream
 * looks them up), and its bitmap by that key plus size and config.
 */
public final class DefaultKeyGenerator implements KeyGenerator {
    private static final DefaultKeyGenerator INSTANCE = new DefaultKeyGenerator();

    private DefaultKeyGenerator() {
    }

    public static DefaultKeyGenerator getInstance() {
        return INSTANCE;
    }

    @Override
    public String memoryKey(ImageRequest request) {
        // E.g. disk key k at 200x100 with ARGB_8888 gives "k#200x100#ARGB_8888", so the same image
        // at another size or config is a separate memory entry.
        return diskKey(request) + "#" + request.getWidth() + "x" + request.getHeight() + "#" + request.getBitmapConfig();
    }

    @Override
    public String diskKey(ImageRequest request) {
        String key = request.getRequestKey();
        // An empty or null request key falls back to the url hash, so two requests for the same
        // url share one disk entry.
        return TextUtils.isEmpty(key) ? DigestUtil.hash(request.getSourceUrl()) : key;
    }
}
