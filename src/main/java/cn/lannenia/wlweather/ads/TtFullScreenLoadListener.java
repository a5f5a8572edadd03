/*
 * Handles Toutiao full-screen video load events for FullScreenAdManager: errors go to onAdFailed,
 * a loaded ad is stored on the manager and given its interaction listener, and readiness is
 * reported only once the video is cached.
 */
package cn.lannenia.wlweather.ads;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import cn.lannenia.wlweather.ad.AdItem;

class TtFullScreenLoadListener implements TTAdNative.FullScreenVideoAdListener {

    final FullScreenAdManager manager;
    final AdItem adItem;

    TtFullScreenLoadListener(FullScreenAdManager manager, AdItem adItem) {
        this.manager = manager;
        this.adItem = adItem;
    }

    @Override
    public void onError(int code, String message) {
        manager.onAdFailed(adItem);
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
        manager.ttFullScreenAd = ttFullScreenVideoAd;
        manager.bindFullScreenListener(ttFullScreenVideoAd,adItem);
    }

    @Override
    public void onFullScreenVideoCached() {
        if (manager.callback != null) {
            if (manager.ttFullScreenAd != null) {
                manager.callback.onAdReady(new TtFullScreenAdWrapper(manager.ttFullScreenAd,adItem.sdkName));
            }
        }else if (manager.ttFullScreenAd != null) {
            manager.ttFullScreenAd.showFullScreenVideoAd(manager.mActivity);
        }
    }
}
