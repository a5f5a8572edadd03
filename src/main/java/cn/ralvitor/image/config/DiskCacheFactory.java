package cn.ralvitor.image.config;

import android.content.Context;

import java.io.File;

class DiskCacheFactory implements cn.lannenia.wlweather.Sa.a.a {

    final GlideModuleConfig config;
    final Context context;

    DiskCacheFactory(GlideModuleConfig config, Context context) {
        this.config = config;
        this.context = context;
    }

    @Override
    public cn.lannenia.wlweather.Sa.a build() {
        // The directory is resolved on every build, preferring external storage; the result of
        // mkdirs is not used.
        File diskCacheDir = new File(GlideModuleConfig.getCacheDir(context), "glide_disk_cache");
        if (!diskCacheDir.exists()) {
            diskCacheDir.mkdirs();
        }
        // 1024 * 1024 * 160 = 167,772,160 bytes, i.e. 160 MiB.
        return cn.lannenia.wlweather.Sa.e.c(diskCacheDir, 1024 * 1024 * 160);
    }
}
