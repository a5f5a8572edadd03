/*
 * Contract for an in-memory store of resources keyed by Glide keys. It has trim and clear hooks
 * for memory pressure and one listener that is told about removed resources.
 */
package cn.lannenia.wlweather.cache;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.Key;

import com.bumptech.glide.load.engine.Resource;

public interface MemoryCache {

    void trimMemory(int level);

    void clearMemory();

    interface ResourceRemovedListener {
        void onResourceRemoved(@NonNull Resource<?> removed);
    }
    void setResourceRemovedListener(@NonNull ResourceRemovedListener listener);


    @Nullable
    Resource<?> put(@NonNull Key key, @Nullable Resource<?> resource);


    @Nullable
    Resource<?> remove(@NonNull Key key);
}
