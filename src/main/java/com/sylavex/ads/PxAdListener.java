/*
 * Receives Px native ad results for a NewsDoneDialog. When at least one ad arrives, it notifies
 * the mediation listener, shows a PxMaterialView for that ad and ends the chain through
 * onAdLoaded. An empty or null result, or an error, resumes the dialog's fallback chain with the
 * same list.
 */
package com.sylavex.ads;

import com.fulishe.ad.client.PxLoadListener;
import com.fulishe.ad.client.PxNativeAd;
import com.sylavex.ads2.PxMaterialView;
import com.sylavex.cooperativestorelib.main.AdConfig;
import com.sylavex.cooperativestorelib.main.interfaces.MediationAdListener;

import java.util.List;

public class PxAdListener implements PxLoadListener {
    public final NewsDoneDialog dialog;
    public final AdConfig adConfig;
    public final MediationAdListener listener;
    public final List fallbackList;

    public PxAdListener(NewsDoneDialog dialog, AdConfig adConfig, MediationAdListener listener,
                        List fallbackList) {
        this.dialog = dialog;
        this.adConfig = adConfig;
        this.listener = listener;
        this.fallbackList = fallbackList;
    }

    @Override
    public void onAdLoaded(List<PxNativeAd> ads) {
        if (ads == null || ads.isEmpty()) {
            NewsDoneDialog.continueLoading(dialog, adConfig, listener, fallbackList);
            return;
        }
        if (listener != null) {
            // The listener is optional and gets null rather than an ad object.
            listener.onLoad(null);
        }
        // As for the other sources: the first ad only, alone in the container.
        PxMaterialView materialView = new PxMaterialView(NewsDoneDialog.getActivity(dialog));
        materialView.bindAd(ads.get(0));
        NewsDoneDialog.getAdContainer(dialog).removeAllViews();
        NewsDoneDialog.getAdContainer(dialog).addView(materialView);
        dialog.onAdLoaded();
    }

    @Override
    public void onError(int code, String message) {
        // The error code and message are dropped; only the chain continues.
        NewsDoneDialog.continueLoading(dialog, adConfig, listener, fallbackList);
    }
}
