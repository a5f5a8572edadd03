/*
 * Render callbacks for a CSJ template ad shown in a dialog. A failed render asks the dialog to
 * load again with the config saved in the CsjAdListener. A successful render swaps the rendered
 * view into the dialog's container.
 */
package cn.lannenia.wlweather.ad;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * Shows the rendered CSJ ad in the stay dialog; a failed render tries the next source.
 */
public class CsjInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {

    public final CsjAdListener adListener;
    public final List<TTNativeExpressAd> ads;

    public CsjInteractionListener(CsjAdListener csjAdListener, List<TTNativeExpressAd> ads) {
        this.adListener = csjAdListener;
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
        Log.d("RewardAd", "csj render error code = " + code + "   message = " + msg);
        // Reuses the config, listener and ad list held by the CsjAdListener, so the retry runs
        // with the same request state.
        adListener.dialog.loadAdByType(adListener.config, adListener.listener, adListener.adList);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        adListener.dialog.adContainer.removeAllViews();
        // Only the first ad of the loaded list is shown. Removing the old views first keeps
        // exactly one ad in the container.
        adListener.dialog.adContainer.addView(ads.get(0).getExpressAdView());
    }
}
