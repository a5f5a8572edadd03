/*
 * Relays user and playback events from a shown full-screen video to AdManager.VideoCallback, with
 * a null check before each call. onError and onShown are never sent from here.
 */
package cn.lannenia.wlweather.ads2;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

class VideoInteractionAdapter implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
  final AdManager adManager;
  final AdManager.VideoCallback callback;

  VideoInteractionAdapter(AdManager adManager, AdManager.VideoCallback callback) {
    this.adManager = adManager;
    this.callback = callback;
  }

  /**
   * Left empty because onShown is sent by ShowOnLoadCallback instead.
   */
  @Override public void onAdShow() {

  }

  @Override public void onAdVideoBarClick() {
    if(callback != null) {
      callback.onBarClick();
    }
  }

  @Override public void onAdClose() {
    if(callback != null) {
      callback.onClose();
    }
  }

  @Override public void onVideoComplete() {
    if(callback != null) {
      callback.onComplete();
    }
  }

  @Override public void onSkippedVideo() {
    if(callback != null) {
      callback.onSkipped();
    }
  }
}
