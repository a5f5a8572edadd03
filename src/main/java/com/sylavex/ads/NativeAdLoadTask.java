/*
 * Shows the first loaded GDT native ad in a NewsDoneDialog when run, and reaches the dialog and
 * external listener through a GdtAdListener. It needs ads to be non-empty, with a
 * NativeUnifiedADData at index 0.
 */
package com.sylavex.ads;

import com.sylavex.ads2.GdtMaterialView;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.List;

public class NativeAdLoadTask implements Runnable {
    public final GdtAdListener adListener;
    public final List ads;

    public NativeAdLoadTask(GdtAdListener adListener, List ads) {
        this.adListener = adListener;
        this.ads = ads;
    }

    @Override
    public void run() {
        if (adListener.listener != null) {
            adListener.listener.onLoad(null);
        }
        // The new view is stored on the dialog as its ad manager, and each following step reads it
        // back from there.
        NewsDoneDialog.setAdManager(adListener.dialog, new GdtMaterialView(NewsDoneDialog.getActivity(adListener.dialog)));
        NewsDoneDialog.getAdManager(adListener.dialog).bindAd((NativeUnifiedADData) ads.get(0));
        NewsDoneDialog.getAdManager(adListener.dialog).setTitleColorDark();
        // The container is emptied so the new ad view replaces any earlier one rather than
        // stacking.
        NewsDoneDialog.getAdContainer(adListener.dialog).removeAllViews();
        NewsDoneDialog.getAdContainer(adListener.dialog).addView(NewsDoneDialog.getAdManager(adListener.dialog));
        adListener.dialog.onAdLoaded();
    }
}
