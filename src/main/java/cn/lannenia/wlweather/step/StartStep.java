/*
 * Resolves an ImageRequest through layered lookups. It tries the decoded-bitmap memory cache under
 * memoryKey, then the byte pool and the disk cache under diskKey, and last fetches the url with
 * the loader's decoder task. Fetched bytes are written to every enabled cache before decoding, and
 * a decoded bitmap goes into the memory cache. The cache control chooses the layers, and skipCache
 * stops reads but never writes. A call either delivers one success or throws.
 */
package cn.lannenia.wlweather.step;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.UncheckedIOException;

import cn.lannenia.wlweather.image.ImageCacheControl;
import cn.lannenia.wlweather.image.ImageLoader;
import cn.lannenia.wlweather.image.ImageRequest;
import cn.lannenia.wlweather.imageloader.ImageResponse;
import cn.lannenia.wlweather.imageloader.KeyGenerator;
import cn.lannenia.wlweather.imageloader.ResultType;
import cn.lannenia.wlweather.options.ImageOptions;
import cn.lannenia.wlweather.task.TaskRequest;

/**
 * The first step of every request: the bitmap from the memory cache, else the bytes from the byte
 * cache, the disk cache or the network (which fill the caches), decoded for BITMAP results. A
 * failure is thrown, and RequestWorker reports it.
 */
public class StartStep implements RequestStep {

    @Override
    public String getName() {
        return "start";
    }

    @Override
    public void execute(ImageRequest request) {
        ImageLoader loader = ImageLoader.getInstance();
        KeyGenerator keys = loader.getRequestDispatcher();
        ImageCacheControl control = request.getCacheControl();
        // Result types other than BITMAP skip the bitmap cache and decoding and receive the raw
        // bytes.
        boolean wantsBitmap = request.getResultType() == ResultType.BITMAP;
        // skipCache only blocks the reads below, so a forced reload still refreshes every enabled
        // cache.
        boolean readCache = !request.isSkipCache();
        String memoryKey = keys.memoryKey(request);
        String diskKey = keys.diskKey(request);

        // On a bitmap hit, the cached bitmap is delivered with fromCache true and no other cache
        // is touched.
        if (wantsBitmap && readCache && control.memoryEnabled) {
            Bitmap cached = loader.getMemoryCache().get(memoryKey);
            if (cached != null) {
                deliver(request, cached, true);
                return;
            }
        }
        byte[] data = null;
        // The byte pool is also gated by memoryEnabled and shares diskKey with the disk cache, so
        // both byte layers hold the same entry.
        if (readCache && control.memoryEnabled) {
            data = loader.getBitmapPool().get(diskKey);
        }
        if (data == null && readCache && control.diskEnabled) {
            data = loader.getDiskCache().get(diskKey);
        }
        // fromCache is fixed before decoding, so bytes from the pool or disk count as cached even
        // though the bitmap is decoded fresh.
        boolean fromCache = data != null;
        if (data == null) {
            // A failed fetch throws UncheckedIOException out of execute before either cache is
            // written.
            data = fetch(loader, request);
            if (control.memoryEnabled) {
                loader.getBitmapPool().put(diskKey, data);
            }
            if (control.diskEnabled) {
                loader.getDiskCache().put(diskKey, data);
            }
        }
        if (!wantsBitmap) {
            deliver(request, data, fromCache);
            return;
        }
        Bitmap bitmap = decode(data, loader.buildOptions(request));
        if (bitmap == null) {
            // Bytes that cannot be decoded stay in the byte caches; only the bitmap cache is
            // skipped.
            throw new IllegalStateException("cannot decode image " + request.getSourceUrl());
        }
        if (control.memoryEnabled) {
            loader.getMemoryCache().put(memoryKey, bitmap);
        }
        deliver(request, bitmap, fromCache);
    }

    private static byte[] fetch(ImageLoader loader, ImageRequest request) {
        try {
            Object body = loader.getDecoder().call(new TaskRequest(request.getSourceUrl())).execute();
            // Any result that is not a byte array, null included, counts as an I/O failure.
            if (!(body instanceof byte[])) {
                throw new IOException("no image data from " + request.getSourceUrl());
            }
            return (byte[]) body;
        } catch (IOException e) {
            // Wrapping in UncheckedIOException lets the IOException leave execute, which declares
            // no checked exceptions.
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Decodes in the options' config, sampled down by powers of two while still at least the
     * requested size (a size of 0 keeps the full image).
     */
    private static Bitmap decode(byte[] data, ImageOptions options) {
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inPreferredConfig = options.config;
        // Bounds are read only when both target sizes are positive; otherwise the image decodes at
        // full size.
        if (options.width > 0 && options.height > 0) {
            decodeOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
            int sampleSize = 1;
            // Example: a 4000x3000 image with a 500x400 target. 2000x1500 passes, so the sample
            // size becomes 2; 1000x750 passes, so it becomes 4. At 500x375 the height check fails,
            // so the result is 4, giving 1000x750.
            while (decodeOptions.outWidth / (sampleSize * 2) >= options.width
                    && decodeOptions.outHeight / (sampleSize * 2) >= options.height) {
                sampleSize *= 2;
            }
            // The loop only doubles, so inSampleSize is always a power of two, which BitmapFactory
            // honours exactly.
            decodeOptions.inSampleSize = sampleSize;
            decodeOptions.inJustDecodeBounds = false;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
    }

    @SuppressWarnings("unchecked")
    private static void deliver(ImageRequest request, Object result, boolean fromCache) {
        // A request without a callback still fills the caches; only delivery is skipped.
        if (request.getCallback() != null) {
            request.getCallback().onSuccess(new ImageResponse().fill(request, result, null, fromCache));
        }
    }
}
