/*
 * Load callback for AdManager.loadAndShowVideo. On success it asks the manager to show the video;
 * on failure it logs the code and message and passes only the message to the VideoCallback.
 */
package cn.lannenia.wlweather.ads2;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import cn.ralvitor.logger.Logger;

class ShowOnLoadCallback implements AdManager.VideoLoadCallback {
  final AdManager adManager;
  final Activity activity;
  final AdManager.VideoCallback callback;

  ShowOnLoadCallback(AdManager adManager, Activity activity, AdManager.VideoCallback callback) {
    this.adManager = adManager;
    this.activity = activity;
    this.callback = callback;
  }

  @Override public void onLoaded(TTFullScreenVideoAd ad) {
    adManager.showVideo(activity, ad, callback);

    // onShown fires right after showVideo returns, even if the ad was null and nothing was shown.
    // VideoInteractionAdapter never sends onShown itself.
    if(callback != null) {
      callback.onShown();
    }
  }

  @Override public void onError(int code, String message) {
    Logger.e("Get reward video ad error is [" + code + "] [" + message + "]");

    if(callback != null) {
      callback.onError(message);
    }
  }
}
