/*
 * Receives render, show and click events of a Toutiao express interstitial for one AdItem and
 * forwards them to InteractionAdManager's callback. A render failure returns to onAdFailed, so the
 * next pending entry is tried.
 */
package cn.lannenia.wlweather.ads;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import cn.ralvitor.logger.Logger;
import cn.lannenia.wlweather.ad.AdItem;

class ToutiaoExpressInteractionListener implements TTNativeExpressAd.AdInteractionListener {
        final InteractionAdManager manager;
        final AdItem adItem;
        final TTNativeExpressAd expressAd;

        ToutiaoExpressInteractionListener(InteractionAdManager manager, AdItem item, TTNativeExpressAd ttNativeExpressAd) {
            this.manager = manager;
            this.adItem = item;
            this.expressAd = ttNativeExpressAd;
        }

        @Override
        public void onAdClicked(View view, int type) {
            Logger.d("toutiao interaction express ad has clicked  " + type);
            if (manager.callback != null) {
                manager.callback.onAdClick(adItem.id);
            }
        }

        @Override
        public void onAdDismiss() {
            Logger.d("toutiao interaction express ad has dismiss");
        }

        /**
         * A new TtExpressAdWrapper is built around the same express ad for each show event.
         */
        @Override
        public void onAdShow(View view, int type) {
            Logger.d("toutiao interaction ad Show");
            if (manager.callback != null) {
                manager.callback.onAdShow(adItem.id,new TtExpressAdWrapper(expressAd,adItem.sdkName));
            }
        }

        @Override
        public void onRenderFail(View view, String msg, int code) {
            Logger.d("toutiao interaction express ad render failed: " + msg + " code " + code);
            manager.onAdFailed(adItem);
        }

        /**
         * With a callback the caller decides when to show the wrapped ad; without one it is shown
         * at once on the manager's activity.
         */
        @Override
        public void onRenderSuccess(View view, float width, float height) {
            Logger.d("toutiao interaction ad RenderSuccess=");
            if (manager.callback != null) {
                manager.callback.onAdReady(new TtExpressAdWrapper(expressAd,adItem.sdkName));
            }else {
                expressAd.showInteractionExpressAd(manager.mActivity);
            }
        }
}
