/*
 * Handles the Toutiao express load result for InteractionAdManager: an error, or a null or empty
 * list, goes to onAdFailed so the next entry is tried.
 */
package cn.lannenia.wlweather.ads;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import cn.ralvitor.logger.Logger;
import cn.lannenia.wlweather.ad.AdItem;

class ToutiaoExpressLoadListener implements TTAdNative.NativeExpressAdListener {
        final InteractionAdManager manager;
        final AdItem adItem;

        ToutiaoExpressLoadListener(InteractionAdManager manager, AdItem item) {
            this.manager = manager;
            this.adItem = item;
        }

        @Override
        public void onError(int code, String message) {
            Logger.d("loadTtInteractionAd error=" + message);
            manager.onAdFailed(adItem);
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
            if (list == null || list.isEmpty()) {
                manager.onAdFailed(adItem);
                return;
            }
            // The slot asks for one ad, so only the first is used; the interaction listener is
            // bound before render so the render outcome is delivered to it.
            TTNativeExpressAd expressAd = list.get(0);
            manager.bindExpressListener(expressAd, adItem);
            expressAd.render();
        }
}
