/*
 * Builds one CSJ ad slot from the code id, count and width, and hands it with the caller's
 * listener to a new TTAdNative for the activity. Every result then arrives only through that
 * listener. The shorter constructor asks for a single ad.
 */
package com.sylavex.ads2;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Loads CSJ template ("express") ads of the given width in dp, height adapting; the load starts
 * in the constructor and answers through the listener.
 */
public class CsjAdLoader {
    public CsjAdLoader(Activity activity, String codeId, int widthDp, TTAdNative.NativeExpressAdListener listener) {
        this(activity, codeId, widthDp, listener, 1);
    }

    public CsjAdLoader(Activity activity, String codeId, int widthDp, TTAdNative.NativeExpressAdListener listener, int count) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(count)
                .setExpressViewAcceptedSize(widthDp, 0)
                .setImageAcceptedSize(640, 320)
                .build();
        // Nothing is kept on the loader, so the object can be dropped as soon as the request has
        // gone out.
        TTAdSdk.getAdManager().createAdNative(activity).loadNativeExpressAd(adSlot, listener);
    }
}
