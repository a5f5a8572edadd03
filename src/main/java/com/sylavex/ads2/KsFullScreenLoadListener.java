/*
 * Receives the Kuaishou SDK's answer to one full-screen video request. A loaded ad is shown on the
 * stored activity, with a KsFullScreenListener watching its interactions. A failure or an empty
 * answer has two outcomes. If a source is left, the same shared state goes back to
 * AdChainLoader.resumeLoading. If none is left, the callback hears of it and the loading dialog
 * closes. Every field passes on unchanged, so the next attempt and the interaction listener see
 * the same chain.
 */
package com.sylavex.ads2;

import android.app.Activity;
import android.support.annotation.Nullable;

import cn.lannenia.wlweather.ad.LoadingDialog;
import com.sylavex.cooperativestorelib.main.AdConfig;
import com.sylavex.cooperativestorelib.main.interfaces.IRewardVideoListener;
import com.sylavex.cooperativestorelib.main.interfaces.RewardVideoError;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

/**
 * Load callback for one Kuaishou full-screen attempt in the fallback chain. It shares the caller's
 * adSources list, from which the current source was already removed, so what is left is only the
 * untried sources.
 */
public class KsFullScreenLoadListener implements  KsLoadManager.FullScreenVideoAdListener {

    /**
     * Shared, not copied: resumeLoading receives this same list object, so removals there are
     * visible here.
     */
    public final List adSources;
    public final AdConfig adConfig;
    public final String adId;
    public final IRewardVideoListener callback;
    public final LoadingDialog loadingDialog;
    public final Activity activity;

    public KsFullScreenLoadListener(List adSources, IRewardVideoListener callback, LoadingDialog loadingDialog, Activity activity, AdConfig adConfig, String adId) {
        this.adSources = adSources;
        this.callback = callback;
        this.loadingDialog = loadingDialog;
        this.activity = activity;
        this.adConfig = adConfig;
        this.adId = adId;
    }

    @Override
    public void onError(int code, String msg) {
        // Another source remains, so the chain moves on. Only the failure of the last source
        // reaches the caller and closes the dialog.
        if (adSources.size() > 0){
            AdChainLoader.resumeLoading(activity, adConfig, adId, callback, adSources, loadingDialog);
        }else {
            if (callback != null) {
                callback.onError(new RewardVideoError(code, msg));
            }
            // The dialog is dismissed even when callback is null, so a chain with no listener
            // still clears its loading UI.
            loadingDialog.dismissLoading();
        }
    }

    @Override
    public void onRequestResult(int adNumber) {

    }

    @Override
    public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
        // Only the first ad is shown. A null or empty list counts as a failed load.
        if (list != null && list.size() > 0) {
            // Interaction events go to KsFullScreenListener, which is given this instance.
            list.get(0).setFullScreenVideoAdInteractionListener(new KsFullScreenListener(this));
            // The second argument is null, so no per-show options are set.
            list.get(0).showFullScreenVideoAd(activity, null);
        } else {
            onError(-10, "广告加载失败");
        }
    }
}
