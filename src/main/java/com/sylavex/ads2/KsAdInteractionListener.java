/*
 * Ks native ad interaction listener whose callbacks do nothing. The constructor ignores its
 * KsMaterialView argument, and handleDownloadDialog always returns false.
 */
package com.sylavex.ads2;

import android.content.DialogInterface;
import android.view.View;

import com.kwad.sdk.api.KsNativeAd;

public class KsAdInteractionListener implements KsNativeAd.AdInteractionListener {
    public KsAdInteractionListener(KsMaterialView ksMaterialView) {
    }

    @Override
    public void onAdClicked(View view, KsNativeAd ksNativeAd) {

    }

    @Override
    public void onAdShow(KsNativeAd ksNativeAd) {

    }

    @Override
    public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
        return false;
    }
}
