/*
 * Adapts java.net.URL models to Glide by wrapping each URL in a GlideUrl and delegating to the
 * GlideUrl-to-InputStream loader that Glide's registry supplies to the factory.
 */
package cn.lannenia.wlweather.loader;

import android.support.annotation.NonNull;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.load.Options;

import java.io.InputStream;
import java.net.URL;

public class UrlLoader implements ModelLoader<URL, InputStream> {
    private final ModelLoader<GlideUrl, InputStream> delegate;

    public UrlLoader(ModelLoader<GlideUrl, InputStream> delegate) {
        this.delegate = delegate;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull URL model, int width, int height, @NonNull Options options) {
        // Size and options pass through untouched; the delegate's LoadData supplies the fetcher
        // and cache key.
        return delegate.buildLoadData(new GlideUrl(model), width, height, options);
    }

    @Override
    public boolean handles(@NonNull URL model) {
        // Accepts every URL, whatever its scheme.
        return true;
    }

    public static class UrlLoaderFactory implements ModelLoaderFactory<URL, InputStream> {
        @NonNull
        @Override
        public ModelLoader<URL, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // A new delegate is requested from MultiModelLoaderFactory each time this factory
            // builds a loader.
            return new UrlLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
