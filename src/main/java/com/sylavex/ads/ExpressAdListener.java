/*
 * Places the rendered CSJ express ad into the dialog's ad container once rendering succeeds.
 * Click, show and render-failure events are received but do nothing.
 */
package com.sylavex.ads;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.sylavex.cooperativestorelib.R;

import java.util.List;

public class ExpressAdListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final CsjNativeLoadListener loadListener;
    /**
     * The list CsjNativeLoadListener received; its first element is the ad this listener was
     * registered on.
     */
    public final List ads;

    public ExpressAdListener(CsjNativeLoadListener loadListener, List ads) {
        this.loadListener = loadListener;
        this.ads = ads;
    }
    @Override
    public void onAdClicked(View view, int type) {

    }

    @Override
    public void onAdShow(View view, int type) {

    }

    @Override
    public void onRenderFail(View view, String msg, int code) {

    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // Old views are removed first so the container holds only this ad's view, and the
        // background is applied before the view is added.
        NewsDoneDialog.getAdContainer(loadListener.dialog).removeAllViews();
        NewsDoneDialog.getAdContainer(loadListener.dialog).setBackgroundResource(R.drawable.bg_circle_10_white);
        NewsDoneDialog.getAdContainer(loadListener.dialog).addView(((TTNativeExpressAd) ads.get(0)).getExpressAdView());

        // Called after the view is in place, in addition to the call CsjNativeLoadListener makes
        // before render().
        loadListener.dialog.onAdLoaded();
    }
}
