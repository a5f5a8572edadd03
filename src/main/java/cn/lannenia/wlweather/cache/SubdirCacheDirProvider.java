/*
 * Supplies the app's cache directory, or a named subdirectory of it when subdir is set, for
 * DiskCacheBuilder to create and use.
 */
package cn.lannenia.wlweather.cache;

import android.content.Context;

import java.io.File;

class SubdirCacheDirProvider implements DiskCacheBuilder.CacheDirProvider {
    final Context context;
    final String subdir;

    SubdirCacheDirProvider(Context context, String subdir) {
        this.context = context;
        this.subdir = subdir;
    }

    @Override
    public File getCacheDir() {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }

        // The subdirectory is only named here and not created; DiskCacheBuilder.build creates it
        // with mkdirs.
        if (subdir != null) {
            return new File(cacheDir, subdir);
        }

        return cacheDir;
    }
}
