/*
 * Relays ad clicks from a com.kwad native ad to the owning KsBigMaterialView's itemClickListener,
 * and skips the call when no listener is set. Show events are ignored.
 */
package com.sylavex.ads;

import android.content.DialogInterface;
import android.view.View;

import com.kwad.sdk.api.KsNativeAd;

public class KsInteractionListener implements KsNativeAd.AdInteractionListener {
    public final KsBigMaterialView owner;

    public KsInteractionListener(KsBigMaterialView owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked(View view, KsNativeAd ksNativeAd) {

        if (owner.itemClickListener != null) {
            // Passes null views and zero position and id.
            owner.itemClickListener.onItemClick(null, null, 0, 0);
        }
    }

    @Override
    public void onAdShow(KsNativeAd ksNativeAd) {}

    @Override
    public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
        return false;
    }
}
