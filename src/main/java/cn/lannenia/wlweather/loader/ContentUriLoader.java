/*
 * Glide model loader that serves image content Uris through a MediaStore thumbnail fetcher. It
 * produces load data only when MediaUriUtils accepts the requested size; otherwise it returns null
 * so Glide moves on to its other loaders. The nested factory builds a new loader from its stored
 * context each time Glide asks.
 */
package cn.lannenia.wlweather.loader;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.bumptech.glide.signature.ObjectKey;
import cn.lannenia.wlweather.mediafile.MediaUriUtils;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.load.Options;

import java.io.InputStream;

public class ContentUriLoader implements ModelLoader<Uri, InputStream> {
    private final Context context;

    public ContentUriLoader(Context context) {
        // Keeps the application context so the loader does not hold a shorter-lived Activity
        // reachable.
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean handles(@NonNull Uri uri) {
        return MediaUriUtils.isImageUri(uri);
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull Uri uri, int width, int height, @NonNull Options options) {
        if (MediaUriUtils.fitsThumbnailSize(width, height)) {
            // The cache key is the Uri itself, wrapped in an ObjectKey.
            return new ModelLoader.LoadData<>(
                    new ObjectKey(uri),
                    ThumbFetcher.buildImageFetcher(context, uri));
        }
        // Null tells Glide that this loader cannot serve this size.
        return null;
    }

    public static class ContentUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
        private final Context context;

        public ContentUriLoaderFactory(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new ContentUriLoader(context);
        }

        @Override
        public void teardown() {
            // no-op
        }
    }
}
