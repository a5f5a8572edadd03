package cn.ralvitor.image.config;

import android.content.Context;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;

import java.io.File;

/**
 * Builds Glide's disk cache in a glide_disk_cache folder under GlideModuleConfig.getCacheDir. It
 * creates the folder when it is missing and caps the cache at 160 MiB.
 */
class DiskCacheFactory implements DiskCache.Factory {

    final GlideModuleConfig config;
    final Context context;

    DiskCacheFactory(GlideModuleConfig config, Context context) {
        this.config = config;
        this.context = context;
    }

    @Override
    public DiskCache build() {
        File diskCacheDir = new File(GlideModuleConfig.getCacheDir(context), "glide_disk_cache");
        if (!diskCacheDir.exists()) {
            diskCacheDir.mkdirs();
        }
        // 1024 * 1024 * 160 = 167772160 bytes.
        return DiskLruCacheWrapper.create(diskCacheDir, 1024 * 1024 * 160);
    }
}
