/*
 * Forwards show and video-bar click events of a Toutiao full-screen video ad to
 * FullScreenAdManager's callback, wrapping the ad held since construction; close, skip and
 * completion events do nothing.
 */
package cn.lannenia.wlweather.ads;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import cn.lannenia.wlweather.ad.AdItem;

class TtFullScreenInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
        final FullScreenAdManager manager;
        final AdItem adItem;
        final TTFullScreenVideoAd fullScreenAd;

        TtFullScreenInteractionListener(FullScreenAdManager manager, AdItem item, TTFullScreenVideoAd ad) {
            this.manager = manager;
            this.adItem = item;
            this.fullScreenAd = ad;
        }

        /**
         * A fresh TtFullScreenAdWrapper is built for each show event, carrying the SDK name of
         * this listener's AdItem.
         */
        @Override
        public void onAdShow() {
            if (manager.callback != null) {
                manager.callback.onAdShow(adItem.id,new TtFullScreenAdWrapper(fullScreenAd,adItem.sdkName));
            }
        }

        @Override
        public void onAdVideoBarClick() {
            if (manager.callback != null) {
                manager.callback.onAdClick(adItem.id);
            }
        }

        @Override
        public void onAdClose() {
        }

        @Override
        public void onSkippedVideo() {
        }

        @Override
        public void onVideoComplete() {
        }
}
