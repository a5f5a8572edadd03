/*
 * Receives the result of one ad request in NewsAdWebViewActivity's banner chain. A non-empty
 * result goes to GdtAdShowRunnable on the main looper; an empty result or an error calls
 * loadAdChain again with the remaining source order this listener was given.
 */
package com.sylavex.cooperativestorelib.news;

import android.os.Handler;
import android.os.Looper;

import com.sylavex.cooperativestorelib.main.AdConfig;
import com.sylavex.cooperativestorelib.main.interfaces.MediationAdListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class GdtWebAdListener implements NativeADUnifiedListener {
    public final MediationAdListener listener;
    public final NewsAdWebViewActivity activity;
    public final AdConfig config;
    /**
     * Remaining source order of the chain, handed back unchanged when this request yields nothing.
     */
    public final List list;

    public GdtWebAdListener(NewsAdWebViewActivity newsAdWebViewActivity, MediationAdListener mediationAdListener, AdConfig adConfig, List list) {
        activity = newsAdWebViewActivity;
        listener = mediationAdListener;
        config = adConfig;
        this.list = list;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        if (list != null && list.size() > 0) {
            Handler handler = new Handler(Looper.getMainLooper());
            // Posted to the main looper so the container is changed on the UI thread, whatever
            // thread delivers this callback.
            handler.post(new GdtAdShowRunnable(this, list));
        } else {
            NewsAdWebViewActivity.loadAdChain(activity, config, listener, this.list);
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        NewsAdWebViewActivity.loadAdChain(activity, config, listener, list);
    }
}
