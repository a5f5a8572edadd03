/*
 * Static entry point that forwards to the ImageLoader in the image package, reached through
 * getInstance. init must run first. After that, getStream reads cached bytes by key, checking the
 * memory pool before the disk cache, and from starts building a request for a URL.
 */
package cn.lannenia.wlweather.imageloader;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.lannenia.wlweather.image.ImageRequest;
import cn.lannenia.wlweather.digest.DigestUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class ImageLoader {
    /**
     * Volatile so a flag set by init on one thread is seen by getStream on other threads;
     * getStream returns null while it is false.
     */
    private static volatile boolean initialized = false;

    /**
     * 获取缓存的数据
     */
    @Nullable
    public static InputStream getStream(String url, String key) {
        if (!initialized) return null;
        if (TextUtils.isEmpty(key)) {
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            // With no explicit key, the key is derived by hashing the URL; if both are empty,
            // there is nothing to look up.
            key = DigestUtil.hash(url);
        }
        byte[] cache = cn.lannenia.wlweather.image.ImageLoader.getInstance().getBitmapPool().get(key);
        if (cache != null) {
            return new ByteArrayInputStream(cache);
        }
        // A memory miss falls through to the disk cache, whose stream is returned as it is.
        return cn.lannenia.wlweather.image.ImageLoader.getInstance().getDiskCache().readStream(key);
    }

    public static void init(Context context, ImageLoaderConfig config) {
        if (initialized) {
            cn.lannenia.wlweather.image.ImageLog.warn("ImageLoader", "already init!");
        }
        // A repeat call only warns; the flag stays set and initialization runs again with the new
        // config.
        initialized = true;
        cn.lannenia.wlweather.image.ImageLoader.initialize(context, null == config ? ImageLoaderConfig.createDefault(context) : config);
    }

    public static RequestBuilder from(String url) {
        ImageRequest.Builder builder = new ImageRequest.Builder();
        // 请求地址
        builder.from(url);
        // Returned through the RequestBuilder interface, so further options chain on the same
        // builder.
        return builder;
    }
}
