/*
 * Relays events from a com.qq.e native ad to its GdtBigMaterialView. A click goes to the owner's
 * itemClickListener, a status change refreshes the action label, and exposure and errors are only
 * logged.
 */
package com.sylavex.ads;

import android.util.Log;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

public class GdtAdEventListener implements NativeADEventListener {
    public final GdtBigMaterialView owner;
    public final NativeUnifiedADData ad;

    public GdtAdEventListener(GdtBigMaterialView owner, NativeUnifiedADData ad) {
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public void onADClicked() {


        // Passes null for both views and 0 for position and id.
        owner.itemClickListener.onItemClick(null, null, 0, 0);

        Log.d("ContentValues",
                "onADClicked: " +
                        " clickUrl: " +
                        NativeUnifiedADData.ext.get("clickUrl"));
    }

    @Override
    public void onADExposed() {
        Log.d("ContentValues", "onADExposed: ");
    }

    @Override
    public void onADStatusChanged() {
        Log.d("ContentValues", "onADStatusChanged: ");
        // Recomputes the label from the ad's current app status, so download progress and later
        // states show as they change.
        GdtBigMaterialView.bindActionText(GdtBigMaterialView.getActionView(owner), ad);
    }

    @Override
    public void onADError(AdError error) {
        Log.d("ContentValues",
                "onADError error code :" + error.getErrorCode() + "  error msg: " + error.getErrorMsg());
    }
}
