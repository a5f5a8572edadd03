/*
 * Callbacks a splash ad loader raises over one ad's life: served, shown, clicked, failed and
 * closed. TTSplashLoadListener and TTSplashInteractionListener are the callers shown here.
 */
package cn.lannenia.weather.advert.splash;

import cn.lannenia.wlweather.ad.AdItem;

/**
 * What the splash ad loaders report to the splash screen. reqId is the ad item's id (the value the
 * presenter hands back on an error); sdk names the ad source ("gdt", "toutiao", "screen").
 */
public interface SplashAdListener {
    /** An ad was served; no timeout should cut it short now. */
    void onAdRequested(String adId, String sdk);

    void onAdClick(long reqId, AdItem ad, String sdk);

    void onAdShow(long reqId, AdItem ad, String sdk);

    /**
     * msg is free text; the Toutiao loader packs the SDK's error code and message into it.
     */
    void onAdError(long reqId, String sdk, String msg);

    void onAdClosed(long reqId, String sdk);
}
