/*
 * Adapts the SDK feed-ad listener to AdManager.FeedCallback. Errors are forwarded unchanged; on
 * success only the first loaded ad is passed on, with the mode from AdManager.getAdType.
 */
package cn.lannenia.wlweather.ads2;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.util.List;

class FeedAdListenerAdapter implements TTAdNative.FeedAdListener {
  final AdManager adManager;
  final AdManager.FeedCallback listener;

  FeedAdListenerAdapter(AdManager adManager, AdManager.FeedCallback listener) {
    this.adManager = adManager;
    this.listener = listener;
  }

  @Override public void onError(int code, String message) {
    if(listener != null) {
      listener.onError(code, message);
    }
  }

  @Override public void onFeedAdLoad(List<TTFeedAd> list) {
    // A null or empty list triggers neither onLoaded nor onError, so the caller hears nothing back
    // for that load.
    if(list != null && !list.isEmpty()) {
      if(listener != null) {
        listener.onLoaded(list.get(0), adManager.getAdType(list.get(0)));
      }
    }
  }
}
