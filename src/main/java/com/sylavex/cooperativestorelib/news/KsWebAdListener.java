/*
 * Receives the result of one native ad request in NewsAdWebViewActivity's banner chain. When ads
 * arrive it notifies the listener, shows the container and puts the first ad in it through
 * KsSmallMaterialView; an error or an empty result goes back to loadAdChain with the remaining
 * source order.
 */
package com.sylavex.cooperativestorelib.news;

import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.sylavex.ads.KsSmallMaterialView;
import com.sylavex.cooperativestorelib.main.AdConfig;
import com.sylavex.cooperativestorelib.main.interfaces.MediationAdListener;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;

import java.util.List;

public class KsWebAdListener implements KsLoadManager.NativeAdListener {
    public final NewsAdWebViewActivity activity;
    public final AdConfig config;
    public final MediationAdListener listener;
    public final List list;

    public KsWebAdListener(NewsAdWebViewActivity newsAdWebViewActivity, AdConfig adConfig, MediationAdListener mediationAdListener, List list) {
        activity = newsAdWebViewActivity;
        config = adConfig;
        listener = mediationAdListener;
        this.list = list;
    }

    @Override
    public void onError(int code, String message) {
        // Moves on to the next step of the chain before logging; the code and message only reach
        // the log.
        NewsAdWebViewActivity.loadAdChain(activity, config, listener, list);
        Log.d("RewardAd", "pxError code = " + code + "   message = " + message);
    }

    @Override
    public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
        // A null or empty list is treated like onError.
        if (list == null || list.isEmpty()) {
            NewsAdWebViewActivity.loadAdChain(activity, config, listener, this.list);
            return;
        }
        // The listener may be null; when present it gets onLoad(null) before the view is built.
        if (listener != null) {
            listener.onLoad(null);
        }
        // Unlike GdtWebAdListener, the view work here runs directly in the callback instead of
        // being posted to the main looper.
        NewsAdWebViewActivity.getAdContainer(activity).setVisibility(View.VISIBLE);
        Log.d("RewardAd", "pxError load " + list.size());

        KsSmallMaterialView smallView = new KsSmallMaterialView(activity);
        // Only the first ad is shown, however many were returned.
        smallView.renderAd(list.get(0));
        NewsAdWebViewActivity.getAdContainer(activity).removeAllViews();
        NewsAdWebViewActivity.getAdContainer(activity).addView(smallView);
        NewsAdWebViewActivity.triggerAdvertChange(activity);
    }
}
