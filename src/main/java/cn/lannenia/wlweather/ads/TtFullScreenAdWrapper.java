/*
 * Wraps a Toutiao full-screen video ad with its SDK name; show returns early for a null ad or a
 * null or finishing activity, and otherwise plays the ad on that activity.
 */
package cn.lannenia.wlweather.ads;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class TtFullScreenAdWrapper extends AdWrapper{

    private final TTFullScreenVideoAd fullScreenAd;

    public TtFullScreenAdWrapper(TTFullScreenVideoAd fullScreenAd, String sdkName) {
        this.fullScreenAd = fullScreenAd;
        super.sdkName = sdkName;
    }

    @Override
    public void show(Activity activity) {
        if (this.fullScreenAd == null || activity == null || activity.isFinishing()) {
            return;
        }
        this.fullScreenAd.showFullScreenVideoAd(activity);
    }
}
