/*
 * Wraps a Toutiao express interstitial ad with its SDK name; show skips a null ad or a null or
 * finishing activity, and otherwise displays the ad on the given activity.
 */
package cn.lannenia.wlweather.ads;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class TtExpressAdWrapper extends AdWrapper {

    private final TTNativeExpressAd expressAd;

    public TtExpressAdWrapper(TTNativeExpressAd expressAd, String sdkName) {
        this.expressAd = expressAd;
        super.sdkName = sdkName;
    }

    @Override
    public void show(Activity activity) {
        if (this.expressAd == null || activity == null || activity.isFinishing()) {
            return;
        }
        this.expressAd.showInteractionExpressAd(activity);
    }
}
