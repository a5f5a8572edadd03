/*
 * Builds ExoPlayer data source factories that fetch media over OkHttp and read it through a disk
 * cache with least-recently-used eviction. Each call makes a fresh HTTP upstream, but every
 * factory shares the single SimpleCache held in PlayerEnv. The directory, size limit, key and
 * encryption flag therefore take effect only for the call that first creates that cache.
 */
package video.movieous.droid.player;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.lannenia.wlweather.okhttp.OkHttpDataSourceFactory;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;

import java.io.File;

import okhttp3.OkHttpClient;

final class CacheDataSourceFactory implements PlayerConfig.DataSourceFactoryProvider {

  /**
   * These settings are read only while the shared cache is still null. Once the cache is built,
   * values from later instances are ignored.
   */
  final File cacheDir;
  final long maxCacheBytes;
  final String cacheKey;
  final boolean encryptionEnabled;

  CacheDataSourceFactory(File cacheDir, long maxCacheBytes, String cacheKey, boolean encryptionEnabled) {
    this.cacheDir = cacheDir;
    this.maxCacheBytes = maxCacheBytes;
    this.cacheKey = cacheKey;
    this.encryptionEnabled = encryptionEnabled;
  }

  @NonNull
  @Override
  public DataSource.Factory createDataSource(@NonNull String userAgent, @Nullable TransferListener listener) {
    // A new OkHttpClient is made on each call, and the listener, which may be null, goes only to
    // this upstream.
    OkHttpDataSourceFactory upstreamFactory = new OkHttpDataSourceFactory(
            new OkHttpClient(),
            userAgent,
            listener);
    // The disk cache is shared by all factories and created on first use.
    if (PlayerEnv.cache == null) {
      PlayerEnv.cache = new SimpleCache(
              cacheDir,
              new LeastRecentlyUsedCacheEvictor(maxCacheBytes),
              null,
              Util.getUtf8Bytes(cacheKey),
              encryptionEnabled,
              false);
    }
    return new com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory(
            PlayerEnv.cache,
            upstreamFactory,
            2);
  }
}
