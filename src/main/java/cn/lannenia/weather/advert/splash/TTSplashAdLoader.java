/*
 * Starts one Toutiao splash request for a single AdItem. loadAd builds an AdSlot from the item's
 * adId, with the screen size as the accepted image size. It hands that slot to the SDK client from
 * AdSdkInitializer, together with a TTSplashLoadListener that holds this loader. That listener,
 * and later TTSplashInteractionListener, read adInfo, listener and container straight from the
 * loader's package-visible fields.
 */
package cn.lannenia.weather.advert.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;

import cn.ralvitor.logger.Logger;
import cn.lannenia.wlweather.ad.AdItem;
import cn.lannenia.wlweather.ads2.AdSdkInitializer;
import cn.lannenia.wlweather.util.DensityUtils;

/**
 * Loads a Toutiao splash into a container; the SDK's callbacks are mapped onto SplashAdListener
 * by TTSplashLoadListener and TTSplashInteractionListener.
 */
public class TTSplashAdLoader {
    /** How long the SDK may take to answer before it reports a timeout, in ms. */
    private static final int LOAD_TIMEOUT = 3000;

    final AdItem adInfo;
    final SplashAdListener listener;
    final ViewGroup container;
    private final Activity mActivity;

    public TTSplashAdLoader(Activity activity, ViewGroup container, AdItem adInfo, SplashAdListener listener) {
        this.mActivity = activity;
        this.container = container;
        this.adInfo = adInfo;
        this.listener = listener;
    }

    public void loadAd() {
        // If any input is null, the call returns without a request and without an onAdError, so
        // the listener hears nothing.
        if (mActivity == null || adInfo == null || container == null) {
            return;
        }
        Logger.d("Start load toutiao splash ad, ad id is [" + adInfo.adId + "]");
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(adInfo.adId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(DensityUtils.getInstance().getScreenWidth(), DensityUtils.getInstance().getScreenHeight())
                .build();
        // The answer arrives in TTSplashLoadListener as onSplashAdLoad, as onError, or as
        // onTimeout once LOAD_TIMEOUT has passed.
        AdSdkInitializer.get().createAdNative(mActivity).loadSplashAd(slot, new TTSplashLoadListener(this), LOAD_TIMEOUT);
    }
}
