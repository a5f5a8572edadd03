/*
 * Forwards the SDK's full-screen video load results to an AdManager.VideoLoadCallback and skips
 * each call when no callback was given.
 */
package cn.lannenia.wlweather.ads2;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

class VideoAdListenerAdapter implements TTAdNative.FullScreenVideoAdListener {
  final AdManager adManager;
  final AdManager.VideoLoadCallback listener;

  VideoAdListenerAdapter(AdManager adManager, AdManager.VideoLoadCallback listener) {
    this.adManager = adManager;
    this.listener = listener;
  }

  @Override public void onError(int code, String message) {
    if(listener != null) {
      listener.onError(code, message);
    }
  }

  @Override public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
    if(listener != null) {
      listener.onLoaded(ad);
    }
  }

  /**
   * The cache event is ignored; callers receive the ad on the load event above.
   */
  @Override public void onFullScreenVideoCached() {

  }
}
