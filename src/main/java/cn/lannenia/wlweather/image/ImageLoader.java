/*
 * Process-wide holder of the image pipeline's collaborators: memory cache, byte cache, disk cache,
 * task factory, key generator and executor. initialize must run before getInstance, which throws
 * otherwise, and it also installs the config's logger into ImageLog. Each collaborator is created
 * on first get, using the instance that ImageLoaderConfig supplies or else a default, with
 * CacheConfig giving sizes and the cache directory. ImageRequest.start reaches the executor
 * through getInstance. buildOptions turns a request's decode settings into ImageOptions and fills
 * unset fields with defaults.
 */
package cn.lannenia.wlweather.image;

import android.content.Context;
import android.widget.ImageView;

import cn.lannenia.wlweather.imageloader.BitmapCache;
import cn.lannenia.wlweather.imageloader.ByteCache;
import cn.lannenia.wlweather.imageloader.CacheConfig;
import cn.lannenia.wlweather.imageloader.DiskCache;
import cn.lannenia.wlweather.imageloader.ImageLoaderConfig;
import cn.lannenia.wlweather.imageloader.KeyGenerator;
import cn.lannenia.wlweather.imageloader.RequestTaskFactory;
import cn.lannenia.wlweather.cache.DefaultBitmapCache;
import cn.lannenia.wlweather.cache.DefaultByteCache;
import cn.lannenia.wlweather.disk.DefaultDiskCache;
import cn.lannenia.wlweather.impl.DefaultExecutor;
import cn.lannenia.wlweather.impl.DefaultKeyGenerator;
import cn.lannenia.wlweather.options.ImageOptions;
import cn.lannenia.wlweather.task.DefaultTaskFactory;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

public class ImageLoader {
    /**
     * Set only by initialize. It is volatile so that a thread calling getInstance sees an instance
     * built on another thread.
     */
    private static volatile ImageLoader instance;
    private final ImageLoaderConfig config;
    /**
     * Taken from the config, or from CacheConfig.getDefault when the config gives none; the
     * default caches read their count, size and directory from it.
     */
    private CacheConfig cacheFactory;

    private BitmapCache memoryCache;
    private ByteCache bitmapPool;
    private DiskCache diskCache;
    private RequestTaskFactory decoder;
    private KeyGenerator requestDispatcher;
    private ExecutorService executor;

    /**
     * A ConcurrentHashMap, so callers on different threads can read and change it through
     * getPendingRequests without extra locking.
     */
    private Map<String, List<ImageRequest>> pendingRequests = new ConcurrentHashMap<>();

    /**
     * Only stores configuration and builds no cache or executor, so each piece is made on its
     * first get. A null config throws NullPointerException.
     */
    public ImageLoader(Context context, ImageLoaderConfig config) {
        Preconditions.checkNotNull(config);
        this.config = config;
        cacheFactory = config.getCacheConfig();
        if (cacheFactory == null) {
            cacheFactory = CacheConfig.getDefault(context);
        }
    }

    /**
     * Reads the volatile field once into a local, so the null check and the return see the same
     * value. Throws NullPointerException with a message if initialize has not run.
     */
    public static ImageLoader getInstance() {
        ImageLoader factoryInstance = ImageLoader.instance;
        Preconditions.checkNotNull(factoryInstance, "ImageFactory was not initialized!");
        return factoryInstance;
    }

    /**
     * A second call replaces the instance, so collaborators built by the earlier instance are not
     * reused. synchronized keeps concurrent calls from interleaving the instance and logger
     * assignments.
     */
    public static synchronized void initialize(Context context, ImageLoaderConfig config) {
        ImageLoader.instance = new ImageLoader(context, config);
        ImageLog.setLogger(config.getLogger());
    }

    /**
     * Unlike the other collaborators, a memory cache from the config is wrapped by
     * DefaultBitmapCache.create instead of being returned as is. Otherwise a cache sized by
     * CacheConfig.getMaxCount is made.
     */
    private BitmapCache createMemoryCache() {
        BitmapCache memCache = config.getMemoryCache();
        if (memCache != null) {
            return DefaultBitmapCache.create(memCache);
        }
        return DefaultBitmapCache.create(cacheFactory.getMaxCount());
    }

    private ByteCache createBitmapPool() {
        ByteCache bitmapPool = config.getByteCache();
        if (bitmapPool != null) {
            return bitmapPool;
        }
        // Uses the same count limit as the default memory cache.
        return DefaultByteCache.create(cacheFactory.getMaxCount());
    }

    private DiskCache createDiskCache() {
        DiskCache diskCache = config.getDiskCache();
        if (diskCache != null) {
            return diskCache;
        }
        // The default disk cache takes the executor through getExecutor, so building it also
        // builds the executor if that has not happened yet.
        return new DefaultDiskCache(cacheFactory.getCacheDir(), cacheFactory.getMaxSize(), getExecutor());
    }

    private RequestTaskFactory createDecoder() {
        RequestTaskFactory decoder = config.getTaskFactory();
        return decoder != null ? decoder : DefaultTaskFactory.getInstance();
    }

    private KeyGenerator createDispatcher() {
        KeyGenerator keyGenerator = config.getKeyGenerator();
        if (keyGenerator != null) {
            return keyGenerator;
        }
        return DefaultKeyGenerator.getInstance();
    }

    private ExecutorService createExecutor() {
        ExecutorService executorService = config.getExecutor();
        if (executorService != null) {
            return executorService;
        }
        return DefaultExecutor.getInstance();
    }

    /**
     * This getter and the ones below create their collaborator on the first call and return that
     * same object afterwards.
     */
    public ByteCache getBitmapPool() {
        if (bitmapPool == null) {
            bitmapPool = createBitmapPool();
        }
        return bitmapPool;
    }

    public DiskCache getDiskCache() {
        if (diskCache == null) {
            diskCache = createDiskCache();
        }
        return diskCache;
    }

    public RequestTaskFactory getDecoder() {
        if (decoder == null) {
            decoder = createDecoder();
        }
        return decoder;
    }

    public KeyGenerator getRequestDispatcher() {
        if (requestDispatcher == null) {
            requestDispatcher = createDispatcher();
        }
        return requestDispatcher;
    }

    public ExecutorService getExecutor() {
        if (executor == null) {
            executor = createExecutor();
        }
        return executor;
    }

    public Map<String, List<ImageRequest>> getPendingRequests() {
        return pendingRequests;
    }

    /**
     * An unset scale type or bitmap config falls back to the ImageOptions default. Width and
     * height pass through unchanged, so a request that never set them carries 0.
     */
    public ImageOptions buildOptions(ImageRequest request) {
        ImageView.ScaleType scaleType = request.getScaleType();
        if (scaleType == null) {
            scaleType = ImageOptions.DEFAULT_SCALE_TYPE;
        }
        android.graphics.Bitmap.Config bitmapConfig = request.getBitmapConfig();
        if (bitmapConfig == null) {
            bitmapConfig = ImageOptions.DEFAULT_CONFIG;
        }
        return new ImageOptions(request.getWidth(),
                request.getHeight(),
                scaleType,
                bitmapConfig
        );
    }

    public BitmapCache getMemoryCache() {
        if (memoryCache == null) {
            memoryCache = createMemoryCache();
        }
        return memoryCache;
    }
}
