/*
 * Glide model loader for video content Uris that returns a MediaStore video thumbnail fetcher. It
 * answers only when the requested size passes the MediaUriUtils thumbnail check and the
 * TARGET_FRAME option equals -1. In every other case buildLoadData returns null and Glide tries
 * its other loaders.
 */
package cn.lannenia.wlweather.loader;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.signature.ObjectKey;
import cn.lannenia.wlweather.mediafile.MediaUriUtils;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.load.Options;

import java.io.InputStream;

public class MediaStoreUriLoader implements ModelLoader<Uri, InputStream> {
    private final Context context;

    public MediaStoreUriLoader(Context context) {
        // Keeps the application context so the loader does not hold a shorter-lived context
        // reachable.
        this.context = context.getApplicationContext();
    }

    private boolean isOriginalRequested(Options options) {
        Long timestamp = options.get(VideoDecoder.TARGET_FRAME);
        // The null check comes first because comparing the boxed Long with -1L unboxes it; an
        // unset option gives false.
        return timestamp != null && timestamp == -1L;
    }

    @Override
    public boolean handles(@NonNull Uri uri) {
        return MediaUriUtils.isVideoUri(uri);
    }

    @Nullable
    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull Uri uri, int width, int height, @NonNull Options options) {
        // Both tests must pass; a size that fails the thumbnail check, or any other frame value,
        // yields null.
        if (MediaUriUtils.fitsThumbnailSize(width, height) && isOriginalRequested(options)) {
            return new ModelLoader.LoadData<>(
                    new ObjectKey(uri),
                    ThumbFetcher.buildVideoFetcher(context, uri));
        }
        return null;
    }

    /**
     * Factory for loading {@link java.io.InputStream}s from content provider
     * {@link android.net.Uri}s.
     */
    public static class MediaStoreUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
        /**
         * Stored as passed; the loader it builds converts it to the application context.
         */
        private final Context context;

        public MediaStoreUriLoaderFactory(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new MediaStoreUriLoader(context);
        }

        @Override
        public void teardown() {
            // no-op
        }
    }
}
