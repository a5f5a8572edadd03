/*
 * Turns GDT native ad events into actions on a GdtSmallMaterialView. A click is passed to the
 * view's itemClickListener, when set, with null views and zero position and id, so the receiver
 * learns only that a click happened. A status change rewrites the action view's text from the
 * stored ad data. Errors, exposures and clicks are also logged.
 */
package com.sylavex.ads;

import android.util.Log;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

/** Forwards GDT native ad events to the material view. */
public class GdtNativeAdListener implements NativeADEventListener {
    public final GdtSmallMaterialView controller;
    public final NativeUnifiedADData adData;

    public GdtNativeAdListener(GdtSmallMaterialView view, NativeUnifiedADData data) {
        this.controller = view;
        this.adData = data;
    }
    @Override
    public void onADClicked() {
        if (controller.itemClickListener!=null){
            controller.itemClickListener.onItemClick(null, null, 0, 0);
        }
        // The click URL is read from the static NativeUnifiedADData.ext map, not from the adData
        // field.
        Log.d("ContentValues", "onADClicked:  clickUrl: " + NativeUnifiedADData.ext.get("clickUrl"));

    }

    @Override
    public void onADError(AdError error) {
        Log.d("ContentValues", "onADError error code :" + error.getErrorCode() + "  error msg: " + error.getErrorMsg());
    }

    @Override
    public void onADExposed() {
        Log.d("ContentValues", "onADExposed: ");
    }

    @Override
    public void onADStatusChanged() {
        Log.d("ContentValues", "onADStatusChanged: ");
        // Status changes are the only event that updates the UI, by rebinding the action text from
        // adData.
        GdtSmallMaterialView.bindActionText(GdtSmallMaterialView.getActionView(controller), adData);
    }

}
