/*
 * Receives the SDK's answer to TTSplashAdLoader.loadAd. A loaded splash view is announced with
 * onAdRequested, given a TTSplashInteractionListener for its later events, and put into the
 * loader's container. Timeouts and empty results are folded into onError, so the splash screen
 * sees a single failure path.
 */
package cn.lannenia.weather.advert.splash;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * Puts a loaded Toutiao splash into the container; an error or a timeout is reported as an ad
 * error, so the splash screen moves on to the next source.
 */
class TTSplashLoadListener implements TTAdNative.SplashAdListener {
    final TTSplashAdLoader loader;

    TTSplashLoadListener(TTSplashAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onError(int code, String message) {
        if (loader.listener != null) {
            loader.listener.onAdError(loader.adInfo.adSource, loader.adInfo.adPosition,
                    "toutiao splash error------>" + code + " " + message);
        }
    }

    @Override
    public void onTimeout() {
        // Code -1 marks a timeout in the error message.
        onError(-1, "timeout");
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        // An ad without a view cannot be shown, so it counts as an error with code -2.
        if (ad == null || ad.getSplashView() == null) {
            onError(-2, "empty ad");
            return;
        }
        if (loader.listener != null) {
            loader.listener.onAdRequested(loader.adInfo.adId, loader.adInfo.adPosition);
        }
        ad.setSplashInteractionListener(new TTSplashInteractionListener(loader));
        // Anything already in the container is cleared first, so the splash view becomes its only
        // child.
        loader.container.removeAllViews();
        loader.container.addView(ad.getSplashView());
    }
}
