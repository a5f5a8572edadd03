/*
 * Holds process-wide player state: the application context, a one-time initialization flag and the
 * shared media cache. init sets up file and logcat logging and the SDK once. setupCache installs a
 * caching data source provider in PlayerConfig.
 */
package video.movieous.droid.player;

import android.content.Context;
import android.text.TextUtils;

import cn.ralvitor.logger.Logger;
import cn.lannenia.wlweather.sdk.Sdk;

import com.google.android.exoplayer2.upstream.cache.Cache;

import java.io.File;

public class PlayerEnv {
  private static Context appContext;
  private static boolean initialized;

  static Cache cache;

  public static void init(Context applicationContext, String appId) {
    if (applicationContext == null) return;

    // The stored context is replaced on every non-null call, including repeated calls, before the
    // guard returns.
    appContext = applicationContext.getApplicationContext();
    if (initialized) {
      Logger.w("VidoraPlayerEnv", "ignore since had been initialized!");
      return;
    }
    initialized = true;

    Logger logger = Logger.getInstance();
    logger.setLogDirectory("/sdcard/vidora/log/player/");
    logger.setLogcatEnabled(true);
    logger.setFileLogEnabled(true);
    logger.initialize();
    Sdk.init(appContext, appId);
  }

  public static void setupCache(File cacheDir, String cacheDirName, long maxCacheBytes, String cacheKey, boolean encryptionEnabled) {
    // The cache key must be exactly 16 characters; otherwise the default key is used.
    if (TextUtils.isEmpty(cacheKey) || cacheKey.length() != 16) {
      cacheKey = "YOUR_16_CHAR_KEY";
    }
    // For example, a 15-character key is replaced before the provider is built.
    PlayerConfig.setDataSourceFactoryProvider(new CacheDataSourceFactory(cacheDir, maxCacheBytes, cacheKey, encryptionEnabled));
  }
}
