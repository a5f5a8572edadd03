/*
 * Memory cache of resources built on Glide's LruCache, bounded by the sum of each resource's own
 * reported size. Evicted entries go to the registered ResourceRemovedListener. trimMemory maps
 * Android trim levels onto either clearing the cache or halving it.
 */
package cn.lannenia.wlweather.cache;

import android.annotation.SuppressLint;
import android.content.ComponentCallbacks2;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.Key;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.LruCache;

public class LruMemoryCache extends LruCache<Key, Resource<?>> implements MemoryCache {

  private ResourceRemovedListener listener;

  public LruMemoryCache(long size) {

    super(size);
  }

  /**
   * Without a listener, or for a null value, an evicted entry is dropped and no one is told.
   */
  @Override protected void onItemEvicted(@NonNull Key key, @Nullable Resource<?> b) {
    if(listener != null && b != null) {
      listener.onResourceRemoved(b);
    }
  }

  /**
   * A null value falls back to the base class's size so it still counts toward the limit.
   */
  @Override protected int getSize(@Nullable Resource<?> b) {
    if(b == null) {
      return super.getSize(null);
    }

    return b.getSize();
  }

  @SuppressLint("InlinedApi") @Override public void trimMemory(int level) {
    // Background level and above, for example TRIM_MEMORY_COMPLETE, empties the cache. UI hidden
    // or RUNNING_CRITICAL halves it, so a maximum of 100 trims to 50. Lower levels such as
    // RUNNING_LOW leave it unchanged.
    if(level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
      clearMemory();
    } else if(level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
        || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
      trimToSize(getMaxSize() / 2);
    }
  }

  /**
   * Only one listener is kept, and a later call replaces the earlier one.
   */
  @Override public void setResourceRemovedListener(@NonNull ResourceRemovedListener listener) {

    this.listener = listener;
  }
}
