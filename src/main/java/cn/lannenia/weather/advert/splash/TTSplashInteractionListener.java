/*
 * Relays the events of a splash that is already on screen. Each callback reads the loader's adInfo
 * and forwards to the loader's SplashAdListener, and does nothing when no listener was given.
 */
package cn.lannenia.weather.advert.splash;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * Maps a shown Toutiao splash's show, click, skip and time-over onto SplashAdListener.
 */
class TTSplashInteractionListener implements TTSplashAd.AdInteractionListener {
    final TTSplashAdLoader loader;

    TTSplashInteractionListener(TTSplashAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdClicked(View view, int type) {
        if (loader.listener != null) {
            // The item's adSource fills the reqId slot and adPosition fills the sdk slot, the same
            // pairing used for show, close and error.
            loader.listener.onAdClick(loader.adInfo.adSource, loader.adInfo, loader.adInfo.adPosition);
        }
    }

    @Override
    public void onAdShow(View view, int type) {
        if (loader.listener != null) {
            loader.listener.onAdShow(loader.adInfo.adSource, loader.adInfo, loader.adInfo.adPosition);
        }
    }

    /**
     * A skip ends the splash the same way the countdown does: both reach onAdClosed.
     */
    @Override
    public void onAdSkip() {
        onAdTimeOver();
    }

    @Override
    public void onAdTimeOver() {
        if (loader.listener != null) {
            loader.listener.onAdClosed(loader.adInfo.adSource, loader.adInfo.adPosition);
        }
    }
}
