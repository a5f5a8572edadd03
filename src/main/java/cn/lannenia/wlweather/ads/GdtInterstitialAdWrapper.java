/*
 * Wraps a GDT unified interstitial ad with its SDK name; show does nothing for a null ad or a null
 * or finishing activity, and otherwise opens the popup.
 */
package cn.lannenia.wlweather.ads;

import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

public class GdtInterstitialAdWrapper extends AdWrapper {

    private final UnifiedInterstitialAD gdtAd;

    public GdtInterstitialAdWrapper(UnifiedInterstitialAD ad, String sdkName) {
        this.gdtAd = ad;
        super.sdkName = sdkName;
    }

    @Override
    public void show(Activity activity) {
        if (this.gdtAd == null || activity == null || activity.isFinishing()) {
            return;
        }
        this.gdtAd.showAsPopupWindow();
    }
}
