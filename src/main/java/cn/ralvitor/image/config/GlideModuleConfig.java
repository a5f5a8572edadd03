/*
 * Configures Glide for the app as its annotated AppGlideModule. applyOptions sizes the memory
 * cache and bitmap pool from the heap limit and installs DiskCacheFactory. registerComponents
 * routes GlideUrl fetches through an OkHttp client with 20-second timeouts. The cache-directory
 * helpers use the external app cache when storage is mounted, then fall back to internal cache and
 * finally to a fixed /data/data path; DiskCacheFactory calls getCacheDir when Glide builds its
 * disk cache.
 */
package cn.ralvitor.image.config;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import cn.ralvitor.image.ImageConfig;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 图片配置类
 */
@GlideModule
public class GlideModuleConfig extends AppGlideModule {

    /**
     * The cast applies before the division; e.g. a 268435456-byte heap gives 16777216 bytes, and
     * the memory cache and the bitmap pool each get that amount.
     */
    private final static int memoryCacheSize = (int) Runtime.getRuntime().maxMemory() / 16;

    /**
     * 在外部存储 Android/data 下构建应用缓存目录
     *
     * @param context context
     * @return 缓存目录，创建失败时为 null
     */
    private static File getExternalCacheDirFallback(Context context) {
        // Assembles <external storage>/Android/data/<package>/cache by hand, for devices below API
        // 19 that hold the write permission.
        File dataDir = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
        File appCacheDir = new File(new File(dataDir, context.getPackageName()), "cache");
        if (!appCacheDir.exists()) {
            // A failed mkdirs returns null, and getCacheDirectory then falls back to the internal
            // cache.
            if (!appCacheDir.mkdirs()) {
                return null;
            }
            // The .nomedia file asks the media scanner to skip the folder; failing to create it is
            // ignored because the directory can still be used.
            try {
                (new File(appCacheDir, ".nomedia")).createNewFile();
            } catch (IOException ignored) {
            }
        }
        return appCacheDir;
    }

    private static boolean hasStoragePermission(Context context) {
        // Checks whether the calling process or this app holds WRITE_EXTERNAL_STORAGE, which the
        // manual external path needs before API 19.
        int perm = context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return perm == PackageManager.PERMISSION_GRANTED;
    }

    public static File getCacheDirectory(Context context, boolean preferExternal) {
        String state = "";
        // If this call fails, state stays empty and the external branch is skipped.
        try {
            state = Environment.getExternalStorageState();
        } catch (NullPointerException | IncompatibleClassChangeError ignored) {
        }

        File appCacheDir = null;
        // "mounted" is Environment.MEDIA_MOUNTED, so read-only or removed storage skips the
        // external branch.
        if (preferExternal && "mounted".equals(state)) {
            // From API 19 the app-specific external cache needs no permission.
            if (Build.VERSION.SDK_INT >= 19) {
                appCacheDir = context.getExternalCacheDir();
            } else if (hasStoragePermission(context)) {
                appCacheDir = getExternalCacheDirFallback(context);
            }
        }

        // A null from the external steps, or preferExternal false, falls back to the internal
        // cache.
        if (appCacheDir == null) {
            appCacheDir = context.getCacheDir();
        }

        if (appCacheDir == null) {
            // Last resort when the context returns no cache directory at all.
            String cacheDirPath = "/data/data/" + context.getPackageName() + "/cache/";
            appCacheDir = new File(cacheDirPath);
        }

        return appCacheDir;
    }

    public static File getCacheDir(Context context) {
        return getCacheDirectory(context, true);
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Read once when Glide initialises, so ImageConfig.debugEnabled has to be set before the
        // first Glide use.
        if (ImageConfig.debugEnabled) {
            builder.setLogLevel(Log.DEBUG);
        }
        builder.setMemoryCache(new LruResourceCache(memoryCacheSize));
        builder.setBitmapPool(new LruBitmapPool(memoryCacheSize));
        builder.setDiskCache(new DiskCacheFactory(this, context));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(20L, TimeUnit.SECONDS);
            builder.readTimeout(20L, TimeUnit.SECONDS);
            // replace drops Glide's registered GlideUrl-to-InputStream loaders, so network fetches
            // go through this client; if building it fails, the defaults stay and a warning is
            // logged.
            registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(builder.build()));
        } catch (Exception e) {
            Log.w("imageloader", "register components failed [" + e.getMessage() + "]");
        }
    }

}
