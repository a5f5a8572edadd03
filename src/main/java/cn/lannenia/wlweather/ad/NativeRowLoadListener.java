/*
 * The Pangle load callback for one step of NativeAdLoader's chain. It carries the loader, SDK
 * handle, remaining codes, width and container. A failure therefore calls loadNext with the same
 * shrinking list, and a loaded ad is handed to NativeRowRenderListener and rendered.
 */
package cn.lannenia.wlweather.ad;

import android.view.ViewGroup;

import cn.ralvitor.logger.Logger;

import com.belvelor.xingkong.moduel.mvp.bean.response.AdCloudResponse;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * Renders the template ad loaded for one ad row; an error or an empty answer tries the next code.
 */
class NativeRowLoadListener implements TTAdNative.NativeExpressAdListener {
    final NativeAdLoader loader;
    final TTAdNative adNative;
    /**
     * The same list object that loadNext removes from, shared by every listener in the chain.
     */
    final List<AdCloudResponse.Result0Bean> codes;
    final int widthDp;
    final ViewGroup container;

    NativeRowLoadListener(NativeAdLoader loader, TTAdNative adNative, List<AdCloudResponse.Result0Bean> codes,
                          int widthDp, ViewGroup container) {
        this.loader = loader;
        this.adNative = adNative;
        this.codes = codes;
        this.widthDp = widthDp;
        this.container = container;
    }

    @Override
    public void onError(int code, String message) {
        Logger.e("Native ad row error: " + code + " " + message);
        loader.loadNext(adNative, codes, widthDp, container);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A null or empty answer counts as a failure and moves on to the next code.
        if (ads == null || ads.isEmpty()) {
            loader.loadNext(adNative, codes, widthDp, container);
            return;
        }
        TTNativeExpressAd ad = ads.get(0);
        // The listener is attached before render so that this render's success or failure is
        // heard.
        ad.setExpressInteractionListener(new NativeRowRenderListener(this, ad));
        ad.render();
    }
}
