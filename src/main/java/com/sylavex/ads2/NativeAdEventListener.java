/*
 * Listens to a GDT native ad's events and logs them. When the ad's status changes, it rewrites the
 * action button text of its GdtMaterialView from the ad data, so the label follows the ad's
 * current state.
 */
package com.sylavex.ads2;

import android.util.Log;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

public class NativeAdEventListener implements NativeADEventListener {
    public final GdtMaterialView gdtMaterialView;
    public final NativeUnifiedADData nativeUnifiedADData;

    public NativeAdEventListener(GdtMaterialView gdtMaterialView, NativeUnifiedADData nativeUnifiedADData) {
        this.gdtMaterialView = gdtMaterialView;
        this.nativeUnifiedADData = nativeUnifiedADData;
    }

    @Override
    public void onADExposed() {
        Log.d("ContentValues", "onADExposed: ");
    }

    @Override
    public void onADClicked() {
        // Logs the clickUrl entry of NativeUnifiedADData.ext, which is read through the type and
        // not through the held instance.
        Log.d("ContentValues", "onADClicked:  clickUrl: " + NativeUnifiedADData.ext.get("clickUrl"));
    }

    @Override
    public void onADError(AdError error) {
        Log.d("ContentValues", "onADError error code :" + error.getErrorCode() + "  error msg: " + error.getErrorMsg());
    }

    @Override
    public void onADStatusChanged() {
        Log.d("ContentValues", "onADStatusChanged: ");
        // Uses the instance held since construction, so the text always reflects the ad this
        // listener was made for.
        GdtMaterialView.setActionText(GdtMaterialView.getActionView(gdtMaterialView), nativeUnifiedADData);
    }
}
