package cn.lannenia.wlweather.cache;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.Key;

import java.io.File;

/**
 * put lets a Writer fill a file for the key. get returns null when nothing is cached.
 */
public interface DiskCache {

    interface Factory {
        /**
         * Returns a new disk cache, or {@code null} if no disk cache could be created.
         */
        @Nullable
        DiskCache build();
    }
    interface Writer {
        boolean write(@NonNull File file);
    }


    void put(Key key, Writer writer);


    @Nullable
    File get(Key key);
}
