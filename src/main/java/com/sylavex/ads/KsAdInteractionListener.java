/*
 * Passes clicks on a Kuaishou native ad to the KsSmallMaterialView's itemClickListener, when set,
 * with null views and zeros, since the receiver only needs to know a click happened.
 */
package com.sylavex.ads;

import android.content.DialogInterface;
import android.view.View;

import com.kwad.sdk.api.KsNativeAd;

public class KsAdInteractionListener implements KsNativeAd.AdInteractionListener {
    public final KsSmallMaterialView controller;

    public KsAdInteractionListener(KsSmallMaterialView view) {
        this.controller = view;
    }
    @Override
    public void onAdClicked(View view, KsNativeAd ksNativeAd) {
        if (controller.itemClickListener!=null){
            controller.itemClickListener.onItemClick(null, null, 0, 0);
        }
    }

    @Override
    public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
        // Returns false and does not use the supplied click listener.
        return false;
    }

    @Override
    public void onAdShow(KsNativeAd ksNativeAd) {
    }
}
