/*
 * Lets Glide load http and https Uris by turning each one into a GlideUrl and handing it to the
 * GlideUrl-to-InputStream loader that Glide's registry supplies. The factory asks
 * MultiModelLoaderFactory for that delegate when it builds the loader.
 */
package cn.lannenia.wlweather.loader;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.load.Options;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class HttpUriLoader implements ModelLoader<Uri, InputStream> {
    /**
     * The scheme match is exact and case-sensitive; a Uri with no scheme gives null, which the set
     * does not contain, so handles returns false.
     */
    private static final Set<String> SUPPORTED_SCHEMES = Collections.unmodifiableSet(
            new HashSet<>(Arrays.asList("http", "https")));
    private final ModelLoader<GlideUrl, InputStream> delegate;

    public HttpUriLoader(ModelLoader<GlideUrl, InputStream> delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean handles(@NonNull Uri uri) {
        return SUPPORTED_SCHEMES.contains(uri.getScheme());
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull Uri uri, int width, int height, @NonNull Options options) {
        // The Uri's string form becomes the GlideUrl; size and options pass through unchanged.
        return delegate.buildLoadData(new GlideUrl(uri.toString()), width, height, options);
    }

    public static class HttpUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new HttpUriLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
