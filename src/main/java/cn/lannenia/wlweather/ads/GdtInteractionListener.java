/*
 * Forwards events of a GDT unified interstitial ad to InteractionAdManager's callback for one
 * AdItem. Wrappers are built from manager.gdtAd at the moment of each event, so they hold
 * whichever ad the manager keeps then. A missing ad goes to onAdFailed, which moves on to the next
 * pending entry.
 */
package cn.lannenia.wlweather.ads;

import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import cn.ralvitor.logger.Logger;
import cn.lannenia.wlweather.ad.AdItem;

class GdtInteractionListener implements UnifiedInterstitialADListener {
        final InteractionAdManager manager;
        final AdItem adItem;

        GdtInteractionListener(InteractionAdManager manager, AdItem item) {
            this.manager = manager;
            this.adItem = item;
        }

        @Override
        public void onADClicked() {
            Logger.d("gdt onADClicked");
            if (manager.callback != null) {
                manager.callback.onAdClick(adItem.id);
            }
        }

        @Override
        public void onADClosed() {
            Logger.d("gdt onADClosec");
        }

        @Override
        public void onADExposure() {
            if (manager.callback != null) {
                manager.callback.onAdShow(adItem.id,new GdtInterstitialAdWrapper(manager.gdtAd, adItem.sdkName));
            }
        }

        @Override
        public void onADLeftApplication() {
        }

        @Override
        public void onADOpened() {
        }

        /**
         * With a callback the ready wrapper is handed over for the caller to show; without one the
         * ad is shown at once as a popup.
         */
        @Override
        public void onADReceive() {
            if (manager.callback != null) {
                manager.callback.onAdReady(new GdtInterstitialAdWrapper(manager.gdtAd,adItem.sdkName));
            }else if (manager.gdtAd != null) {
                manager.gdtAd.showAsPopupWindow();
            }
        }

        @Override
        public void onNoAD(AdError adError) {
            Logger.d("gdt interaction has no ad returned ");
            manager.onAdFailed(adItem);
        }

        @Override
        public void onRenderFail() {
        }

        @Override
        public void onRenderSuccess() {
        }

        /**
         * Without a callback the popup is requested here as well as in onADReceive, so both the
         * receive and the cached event can call show.
         */
        @Override
        public void onVideoCached() {
            Logger.d("gdt interaction ad on video cached");
            if (manager.callback == null && manager.gdtAd != null) {
                manager.gdtAd.showAsPopupWindow();
            }
        }
}
