/*
 * Translates the ad SDK's load results into FeedCallback calls, tagging each error with the
 * position id the listener was built for.
 */
package cn.lannenia.wlweather.gdt;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * Hands the first loaded GDT feed ad, or the failure, to the feed callback.
 */
class GdtFeedLoadListener implements NativeADUnifiedListener {

    /** GDT's pattern type of a three-image ad. */
    private static final int PATTERN_THREE_IMAGES = 3;

    final String posId;
    final GdtAdManager.FeedCallback callback;

    GdtFeedLoadListener(String posId, GdtAdManager.FeedCallback callback) {
        this.posId = posId;
        this.callback = callback;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> ads) {
        // A null callback makes both success and failure silent, with no error raised.
        if (callback == null) {
            return;
        }
        if (ads == null || ads.isEmpty()) {
            callback.onError(posId, "no ad");
            return;
        }
        NativeUnifiedADData ad = ads.get(0);
        // Any pattern type other than 3 maps to mode 1, e.g. pattern type 2 reports 1.
        callback.onLoaded(ad, ad.getAdPatternType() == PATTERN_THREE_IMAGES ? 3 : 1);
    }

    @Override
    public void onNoAD(AdError adError) {
        if (callback != null) {
            // A null error still reaches the callback, with an empty message.
            callback.onError(posId, adError == null ? "" : adError.getErrorMsg());
        }
    }
}
