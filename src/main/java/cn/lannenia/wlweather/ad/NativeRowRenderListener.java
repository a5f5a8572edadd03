/*
 * The render callback for a loaded row ad. It reaches the chain state through the
 * NativeRowLoadListener it was built with. On failure it moves to the next code, and on success it
 * puts the ad's view into the container.
 */
package cn.lannenia.wlweather.ad;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * Puts a rendered template ad into its row; a failed render tries the next code.
 */
class NativeRowRenderListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    final NativeRowLoadListener load;
    final TTNativeExpressAd ad;

    NativeRowRenderListener(NativeRowLoadListener load, TTNativeExpressAd ad) {
        this.load = load;
        this.ad = ad;
    }

    @Override
    public void onAdClicked(View view, int type) {
    }

    @Override
    public void onAdShow(View view, int type) {
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        load.loader.loadNext(load.adNative, load.codes, load.widthDp, load.container);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // Clears the container so a reused row holds one ad. It is then made visible, undoing a
        // GONE left by an earlier chain that ran out of codes.
        load.container.removeAllViews();
        load.container.addView(ad.getExpressAdView());
        load.container.setVisibility(View.VISIBLE);
    }
}
