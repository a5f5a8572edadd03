/*
 * Read-only bundle of the loader's pluggable parts: key generator, executor, task factory, three
 * caches, cache limits and logger. Instances come only from ImageLoaderConfigBuilder, whose build
 * copies every field into a new config. The builder has setters for the executor and task factory
 * only, so the other fields stay null in the configs it builds.
 */
package cn.lannenia.wlweather.imageloader;

import android.content.Context;

import java.util.concurrent.ExecutorService;

public class ImageLoaderConfig {
    private KeyGenerator keyGenerator;
    private ExecutorService executor;
    private RequestTaskFactory taskFactory;
    private BitmapCache memoryCache;
    private ByteCache byteCache;
    private DiskCache diskCache;
    private CacheConfig cacheConfig;
    private Logger logger;

    public static ImageLoaderConfig createDefault(Context context) {
        // The context is not used; the result comes from a builder with nothing set, so every
        // getter returns null.
        return new ImageLoaderConfigBuilder().build();
    }

    public CacheConfig getCacheConfig() {
        return cacheConfig;
    }

    public RequestTaskFactory getTaskFactory() {
        return taskFactory;
    }

    public KeyGenerator getKeyGenerator() {
        return keyGenerator;
    }

    public Logger getLogger() {
        return logger;
    }

    public ByteCache getByteCache() {
        return byteCache;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public DiskCache getDiskCache() {
        return diskCache;
    }

    public BitmapCache getMemoryCache() {
        return memoryCache;
    }

    /**
     * Private so a config can only be made through the builder; it copies the builder's current
     * values, so later builder changes do not reach it.
     */
    private ImageLoaderConfig(ImageLoaderConfigBuilder builder) {
        this.keyGenerator = builder.keyGenerator;
        this.executor = builder.executor;
        this.taskFactory = builder.taskFactory;
        this.memoryCache = builder.memoryCache;
        this.byteCache = builder.byteCache;
        this.diskCache = builder.diskCache;
        this.cacheConfig = builder.cacheConfig;
        this.logger = builder.logger;
    }

    public static class ImageLoaderConfigBuilder {
        //Key生成器
        private KeyGenerator keyGenerator;
        private ExecutorService executor;
        //任务创建
        private RequestTaskFactory taskFactory;
        //3种缓存Byte、BitMap、Disk
        private BitmapCache memoryCache;
        private ByteCache byteCache;
        private DiskCache diskCache;
        private CacheConfig cacheConfig;
        //日志
        private Logger logger;

        public ImageLoaderConfig build() {
            return new ImageLoaderConfig(this);
        }

        /**
         * Setters return the builder itself so calls can be chained before build.
         */
        public ImageLoaderConfigBuilder executor(ExecutorService executor) {
            this.executor = executor;
            return this;
        }

        public ImageLoaderConfigBuilder taskFactory(RequestTaskFactory taskFactory) {
            this.taskFactory = taskFactory;
            return this;
        }
    }

}
