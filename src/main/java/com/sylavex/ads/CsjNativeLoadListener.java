/*
 * Listens for a CSJ native express ad load started for a NewsDoneDialog and decides between
 * showing the ad and falling back. Any error, or a result with no ads, hands the same dialog,
 * config, listener and source list to NewsDoneDialog.continueLoading. On success only the first ad
 * is used: it gets a DislikeCallback and an ExpressAdListener that share this object's dialog, and
 * then it is rendered. ExpressAdListener places the view once rendering succeeds.
 */
package com.sylavex.ads;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.sylavex.cooperativestorelib.main.AdConfig;
import com.sylavex.cooperativestorelib.main.interfaces.MediationAdListener;

import java.util.List;

public class CsjNativeLoadListener implements TTAdNative.NativeExpressAdListener {
    public final NewsDoneDialog dialog;
    public final AdConfig config;
    public final MediationAdListener listener;
    /**
     * The sources still to try. They are passed unchanged to continueLoading on every fallback
     * path.
     */
    public final List adSources;

    public CsjNativeLoadListener(NewsDoneDialog dialog, AdConfig config, MediationAdListener listener, List adSources) {
        this.dialog = dialog;
        this.config = config;
        this.listener = listener;
        this.adSources = adSources;
    }
    @Override
    public void onError(int code, String message) {
        NewsDoneDialog.continueLoading(dialog, config, listener, adSources);
        Log.d("NativeAd", "loadCsjAd error code = " + code + "msg = " + message);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        // A null or empty list counts as a failed load, so the fallback runs instead of
        // list.get(0) throwing.
        if (list == null || list.isEmpty()) {
            NewsDoneDialog.continueLoading(dialog, config, listener, adSources);
            return;
        }
        if (listener != null) {
            // The external listener only learns that something loaded, always with a null
            // argument.
            listener.onLoad(null);
        }
        // Both callbacks are attached before render() so that the render result reaches
        // ExpressAdListener, which reads ads.get(0) from this same list.
        list.get(0).setDislikeCallback(NewsDoneDialog.getActivity(dialog), new DislikeCallback(this));
        list.get(0).setExpressInteractionListener(new ExpressAdListener(this, list));
        dialog.onAdLoaded();
        list.get(0).render();
    }
}
