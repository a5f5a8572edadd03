/*
 * Glide model loader that fetches a GlideUrl over HTTP with HttpUrlFetcher, using a timeout read
 * from the request options. Equal URLs go through a ModelCache so repeated requests reuse one
 * GlideUrl instance. The factory owns that cache and passes the same one to every loader it
 * builds.
 */
package cn.lannenia.wlweather.loader;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;

import java.io.InputStream;

public class HttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {

    /**
     * A memory option, so it does not affect disk cache keys; when unset, the timeout is 2500
     * milliseconds.
     */
    public static final Option<Integer> TIMEOUT =
            Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);

    @Nullable
    private final ModelCache<GlideUrl, GlideUrl> modelCache;

    public HttpUrlLoader(@Nullable ModelCache<GlideUrl, GlideUrl> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull GlideUrl model, int width, int height, @NonNull Options options) {
        // Reuse a cached equal url when present, otherwise cache this one.
        ModelCache<GlideUrl, GlideUrl> modelCache = this.modelCache;
        if (modelCache != null) {
            // Width and height are fixed at 0 so one entry covers every target size of the same
            // URL.
            GlideUrl cachedUrl = modelCache.get(model, 0, 0);
            if (cachedUrl == null) {
                modelCache.put(model, 0, 0, model);
            } else {
                model = cachedUrl;
            }
        }
        // Falls back to the 2500 default when the request sets no timeout.
        int timeout = options.get(TIMEOUT);
        return new ModelLoader.LoadData<>(model, new HttpUrlFetcher(model, timeout));
    }

    @Override
    public boolean handles(@NonNull GlideUrl model) {
        return true;
    }

    public static class HttpUrlLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {
        /**
         * At most 500 URLs are remembered, and this single cache is shared by all loaders built by
         * this factory.
         */
        private final ModelCache<GlideUrl, GlideUrl> modelCache = new ModelCache<>(500);

        @NonNull
        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new HttpUrlLoader(modelCache);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
