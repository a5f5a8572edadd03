/*
 * Builds a GDT NativeUnifiedAD for a placement and starts loading, either one ad or a given count.
 * Both methods apply the same two settings, and each call replaces the ad object in
 * nativeUnifiedAd.
 */
package com.sylavex.ads2;

import android.content.Context;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;

public class NativeAdLoader {


    public NativeUnifiedAD nativeUnifiedAd;

    public void loadNativeAd(Context context, String posId, NativeADUnifiedListener listener) {
        nativeUnifiedAd = new NativeUnifiedAD(context, posId, listener);
        nativeUnifiedAd.setVideoPlayPolicy(1);
        nativeUnifiedAd.setVideoADContainerRender(1);
        // Same as loadNativeAdWithCount with a count of 1.
        nativeUnifiedAd.loadData(1); // 加载广告

    }

    public void loadNativeAdWithCount(Context context, String posId, NativeADUnifiedListener listener, int count) {
        nativeUnifiedAd = new NativeUnifiedAD(context, posId, listener);
        nativeUnifiedAd.setVideoPlayPolicy(1);
        nativeUnifiedAd.setVideoADContainerRender(1);
        nativeUnifiedAd.loadData(count); // 加载广告
    }
}
