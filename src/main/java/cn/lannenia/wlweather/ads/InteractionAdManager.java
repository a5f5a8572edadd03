/*
 * Loads one interstitial ad from a target entry with an optional backup, trying GDT or Toutiao by
 * each entry's sdkName, and reports through InteractionAdCallback. insertAds fills pendingAds with
 * the target first and then the backup, and calls loadInteractionAd, which requests the first
 * entry. GDT requests go through GdtInteractionListener; Toutiao requests go through
 * ToutiaoExpressLoadListener, which binds ToutiaoExpressInteractionListener before rendering. A
 * failure reported by these listeners goes to onAdFailed, which removes the entry and loads the
 * next, so the backup runs only after the target fails. Call setCallback first, since listeners
 * read callback at event time and show the ad themselves when it is null.
 */
package cn.lannenia.wlweather.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.util.ArrayList;
import java.util.List;

import cn.ralvitor.logger.Logger;
import cn.lannenia.wlweather.R;
import cn.lannenia.wlweather.ad.AdItem;
import cn.lannenia.wlweather.ads2.AdSdkInitializer;
import cn.lannenia.wlweather.util.DensityUtils;
import cn.lannenia.wlweather.util.ScreenUtil;
import cn.lannenia.wlweather.util.StringUtils;

public class InteractionAdManager {
    public interface InteractionAdCallback {
        void onAdReady(AdWrapper wrapper);

        void onAdClick(long adId);

        void onAdShow(long adId,AdWrapper wrapper);

        void onError(String errorId, String msg);
    }

    final Activity mActivity;
    private List<AdItem> pendingAds;
    InteractionAdCallback callback;
    UnifiedInterstitialAD gdtAd;

    public InteractionAdManager(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Listeners pass the object they got from pendingAds.get(0), so remove drops it. Example: for
     * [gdt, toutiao], a GDT onNoAD removes gdt and loads toutiao; if that render then fails, the
     * list is empty and onError reports str_gdt_no_ads. Exceptions are logged, not rethrown.
     */
    final void onAdFailed(AdItem ad) {
        try {
            if (pendingAds != null && !pendingAds.isEmpty()) {
                pendingAds.remove(ad);
            }
            loadInteractionAd();
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Maps the VideoOption policy to the value passed to setVideoPlayPolicy. Policy 1 gives 1 and
     * policy 2 gives 2. Policy 0 gives 1 when Wi-Fi is connected, else 2. Any other value gives 0.
     */
    private int resolveAutoPlayPolicy(int policy, Context context) {
        if (policy == 1) {
            return 1;
        }
        if (policy == 0) {
            NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(
                                    Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            return networkInfo == null || !networkInfo.isConnected() ? 2 : 1;
        }
        if (policy == 2) {
            return 2;
        }
        return 0;
    }

    private void loadGdtAd(AdItem item) {
        // A GDT ad left from an earlier request is closed and destroyed before the field is
        // reassigned; GdtInteractionListener reads this field at event time.
        if (gdtAd != null) {
            gdtAd.close();
            gdtAd.destroy();
            gdtAd = null;
        }
        gdtAd = new UnifiedInterstitialAD(mActivity, item.adId, new GdtInteractionListener(this, item));
        // Options are set before loadAD so that the video settings are in place for this load.
        configureGdtAd(gdtAd);
        gdtAd.loadAD();
    }

    private void loadTtAd(AdItem item) {
        float width = DensityUtils.px2dp(mActivity, ScreenUtil.getScreenWidth(mActivity) - DensityUtils.dp2px(mActivity,40));
        AdSdkInitializer.get().createAdNative(mActivity).loadInteractionExpressAd(new AdSlot
         .Builder().setCodeId(item.adId)
         .setSupportDeepLink(true).setAdCount(1)
         .setExpressViewAcceptedSize(width, 0)
         .setImageAcceptedSize(690, 388).build(), new ToutiaoExpressLoadListener(this,item));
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
            } else if (StringUtils.equals(adItem.sdkName, "gdt")) {
                loadGdtAd(adItem);
            }
        }
    }

    public void setCallback(InteractionAdCallback callback) {
        this.callback = callback;
    }

    /**
     * Only the target has to be valid: a target whose adId or sdkName StringUtils.isNull flags
     * reports onError with empty strings, while two null arguments return with no report.
     */
    public void insertAds(AdItem targetAd, AdItem backupAd) {
        if (targetAd == null && backupAd == null) {
            return;
        }
        // Null arguments become placeholders with id -1, so the field reads below do not hit null.
        if (targetAd == null) {
            targetAd = new AdItem(-1, "", "");
        }
        if (backupAd == null) {
            backupAd = new AdItem(-1, "", "");
        }
        if (StringUtils.isNull(targetAd.adId)
                || StringUtils.isNull(targetAd.sdkName)) {
            if (callback != null) {
                callback.onError("", "");
            }
            return;
        }
        Logger.d(
                "Insert :\ntargetAdId=" + targetAd.adId + "\ntargetSdk=" + targetAd.sdkName
                        + "\nbackupAdId=" + backupAd.adId + "\nbackupSdk="
                        + backupAd.sdkName);
        pendingAds = new ArrayList();
        if (!StringUtils.isNull(targetAd.sdkName)
                && !StringUtils.isNull(targetAd.adId)) {
            pendingAds.add(new AdItem(targetAd.id, targetAd.sdkName,
                    targetAd.adId));
        }
        if (!StringUtils.isNull(backupAd.sdkName)
                && !StringUtils.isNull(backupAd.adId)) {
            pendingAds.add(new AdItem(backupAd.id, backupAd.sdkName,
                    backupAd.adId));
        }
        loadInteractionAd();
    }

    /**
     * Called from ToutiaoExpressLoadListener before render, so the render results reach
     * ToutiaoExpressInteractionListener.
     */
    void bindExpressListener(TTNativeExpressAd ad, AdItem item) {
        ad.setExpressInteractionListener(new ToutiaoExpressInteractionListener(this,item,ad));
    }

    /**
     * Uses a default VideoOption and passes its auto-play policy through resolveAutoPlayPolicy,
     * which may query the Wi-Fi state.
     */
    private void configureGdtAd(UnifiedInterstitialAD gdtAd) {
        VideoOption videoOption = new VideoOption.Builder().build();
        gdtAd.setVideoOption(videoOption);
        gdtAd.setVideoPlayPolicy(resolveAutoPlayPolicy(videoOption.getAutoPlayPolicy(), mActivity));
    }

}
