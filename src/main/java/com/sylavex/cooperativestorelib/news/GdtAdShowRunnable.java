/*
 * Shows a loaded native ad in NewsAdWebViewActivity's ad container; GdtWebAdListener posts it to
 * the main looper once a non-empty ad list arrives.
 */
package com.sylavex.cooperativestorelib.news;

import android.view.View;

import com.sylavex.ads.GdtSmallMaterialView;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.List;

public class GdtAdShowRunnable implements Runnable {
    public final GdtWebAdListener listener;
    public final List list;

    public GdtAdShowRunnable(GdtWebAdListener gdtWebAdListener, List list) {
        listener = gdtWebAdListener;
        this.list = list;
    }

    @Override
    public void run() {
        // The listener is null when the chain was started by AdSortRunnable; when present it gets
        // onLoad(null), not the ad.
        if (this.listener.listener != null) {
            this.listener.listener.onLoad(null);
        }
        NewsAdWebViewActivity.getAdContainer(this.listener.activity).setVisibility(View.VISIBLE);
        GdtSmallMaterialView adItemView = new GdtSmallMaterialView(this.listener.activity);
        // Only the first ad is bound; the list is non-empty because GdtWebAdListener posts this
        // only for a size above zero.
        adItemView.bindAd((NativeUnifiedADData) list.get(0));
        // Old views are cleared first so the container ends up holding a single ad view.
        NewsAdWebViewActivity.getAdContainer(this.listener.activity).removeAllViews();
        NewsAdWebViewActivity.getAdContainer(this.listener.activity).addView(adItemView);
        NewsAdWebViewActivity.triggerAdvertChange(this.listener.activity);
    }
}
