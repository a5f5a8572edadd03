/*
 * Loads one Toutiao full-screen video ad and reports it through a FullScreenAdCallback. insertAd
 * checks the item, puts a copy in pendingAds and calls loadInteractionAd, which requests the first
 * entry through TtFullScreenLoadListener; only entries whose sdkName is "toutiao" start a request.
 * The load listener stores the result in ttFullScreenAd and has bindFullScreenListener attach
 * TtFullScreenInteractionListener, and both listeners read callback from this manager at event
 * time. A failed load comes back to onAdFailed, which drops the entry and loads again until
 * pendingAds is empty and onError fires. Call setCallback before insertAd, because with no
 * callback the cached ad shows itself.
 */
package cn.lannenia.wlweather.ads;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import java.util.ArrayList;
import java.util.List;

import cn.ralvitor.logger.Logger;
import cn.lannenia.wlweather.R;
import cn.lannenia.wlweather.ad.AdItem;
import cn.lannenia.wlweather.ads2.AdSdkInitializer;
import cn.lannenia.wlweather.util.DensityUtils;
import cn.lannenia.wlweather.util.ScreenUtil;
import cn.lannenia.wlweather.util.StringUtils;

public class FullScreenAdManager {

    private List<AdItem> pendingAds;
    final Activity mActivity;
    FullScreenAdCallback callback;
    TTFullScreenVideoAd ttFullScreenAd;

    public FullScreenAdManager(Activity activity) {
        this.mActivity = activity;
    }

    public void setCallback(FullScreenAdCallback fullScreenAdCallback) {
        callback = fullScreenAdCallback;
    }

    /**
     * The load listener passes the same object it got from pendingAds.get(0), so remove finds it;
     * the retry then loads the next entry or reports that no ads are left. Any exception is only
     * logged.
     */
    final void onAdFailed(AdItem item) {
        try {
            if (pendingAds != null && !pendingAds.isEmpty()) {
                pendingAds.remove(item);
            }
            loadInteractionAd();
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    private void loadTtAd(AdItem item) {
        // The slot below uses this value for both express width and height: the screen width in
        // pixels less dp2px of 40, converted back by px2dp.
        float width = DensityUtils.px2dp(mActivity, ScreenUtil.getScreenWidth(mActivity) - DensityUtils.dp2px(mActivity,40));
        AdSdkInitializer.get().createAdNative(mActivity).loadFullScreenVideoAd(new AdSlot
                .Builder().setCodeId(item.adId)
                .setSupportDeepLink(true).setAdCount(1)
                .setExpressViewAcceptedSize(width, width)
                .setImageAcceptedSize(690, 388).build(), new TtFullScreenLoadListener(this,item));
    }

    private void loadInteractionAd() {
        if (pendingAds == null || pendingAds.isEmpty()) {
            if (callback != null) {
                callback.onError("", mActivity.getString(R.string.str_gdt_no_ads));
            }
            return;
        }
        AdItem adItem = pendingAds.get(0);
        if (adItem != null) {
            if (StringUtils.equals(adItem.sdkName, "toutiao")) {
                loadTtAd(adItem);
            }
        }
    }

    /**
     * A null item, or one whose adId or sdkName StringUtils.isNull flags, reports onError with
     * empty strings and loads nothing. A valid call replaces pendingAds, so the list holds just
     * this one copied entry.
     */
    public void insertAd(AdItem targetAd) {
        if (targetAd == null) {
            if (callback != null) {
                callback.onError("", "");
            }
            return;
        }
        if (StringUtils.isNull(targetAd.adId)
                || StringUtils.isNull(targetAd.sdkName)) {
            if (callback != null) {
                callback.onError("", "");
            }
            return;
        }
        Logger.d(
                "Insert :\ntargetAdId=" + targetAd.adId+ "\ntargetSdk=" + targetAd.sdkName
                        );
        pendingAds = new ArrayList();
        if (!StringUtils.isNull(targetAd.sdkName)
                && !StringUtils.isNull(targetAd.adId)) {
            pendingAds.add(new AdItem(targetAd.id, targetAd.sdkName,
                    targetAd.adId));
        }
        loadInteractionAd();
    }

    void bindFullScreenListener(TTFullScreenVideoAd ad, AdItem item) {
        if (ad == null) {
            return;
        }
        ad.setFullScreenVideoAdInteractionListener(new TtFullScreenInteractionListener(this,item,ad));
    }

    public static interface FullScreenAdCallback {
        void onAdReady(AdWrapper wrapper);

        void onAdClick(long adId);

        void onAdShow(long adId,AdWrapper wrapper);

        void onError(String errorId, String msg);
    }
}
