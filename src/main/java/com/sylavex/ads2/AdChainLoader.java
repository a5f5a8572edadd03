/*
 * Loads a full-screen video ad by trying sources in the order the config's sort list gives, and
 * stops at the first one it can start. loadFullScreenAd shows a LoadingDialog and hands a copy of
 * that order to loadNextSource. loadNextSource removes the first ks or smb entry from the working
 * list and calls the matching loader. A loader whose placement ID is missing calls loadNextSource
 * again with the shortened list. Otherwise the loader passes that list, the dialog and the
 * callback to its SDK listener. When no source is left, the callback gets error -10 and the dialog
 * is dismissed.
 */
package com.sylavex.ads2;

import android.app.Activity;
import android.text.TextUtils;

import cn.lannenia.wlweather.ad.LoadingDialog;
import com.sylavex.cooperativestorelib.main.AdConfig;
import com.sylavex.cooperativestorelib.main.interfaces.IRewardVideoListener;
import com.sylavex.cooperativestorelib.main.interfaces.RewardVideoError;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.sigmob.windad.fullscreenvideo.WindFullScreenAdRequest;
import com.sigmob.windad.fullscreenvideo.WindFullScreenVideoAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class AdChainLoader {
    public static void loadFullScreenAd(Activity activity, AdConfig adConfig, String adId, IRewardVideoListener callback) {
        // With no sort order there is nothing to try, so the caller gets error -9 and no dialog is
        // shown.
        if (adConfig == null || adConfig.sort == null || adConfig.sort.size() <= 0) {
            if (callback != null) {
                callback.onError(new RewardVideoError(-9, "没配置全屏广告"));
            }
        } else {
            LoadingDialog loadingDialog = new LoadingDialog(activity, adId);

            loadingDialog.show();

            // This is a working copy because loadNextSource removes each entry it tries; removing
            // straight from adConfig.sort would shrink the config for later calls.
            List<String> adSources = new ArrayList<>();
            adSources.addAll(adConfig.sort);

            loadNextSource(activity, adConfig, adId, callback, adSources, loadingDialog);
        }
    }

    /**
     * Continues an existing chain without showing a new dialog. The raw List must be the list the
     * chain has already shortened, or sources that were tried get tried again.
     */
    public static void resumeLoading(Activity activity, AdConfig adConfig, String adId, IRewardVideoListener callback, List adSources, LoadingDialog loadingDialog) {
        loadNextSource(activity, adConfig, adId, callback, adSources, loadingDialog);
    }

    public static void loadNextSource(Activity activity, AdConfig adConfig, String adId, IRewardVideoListener callback, List<String> adSources, LoadingDialog loadingDialog) {
        // Only "ks" and "smb" have full-screen videos: other names are dropped, so the caller is
        // told once both have been tried.
        if (adSources != null) {
            adSources.retainAll(Arrays.asList("ks", "smb"));
        }
        // 按顺序尝试每个广告源
        if (adSources != null && adSources.size() > 0) {
            // After retainAll every entry is ks or smb, so the loop acts on index 0 and breaks.
            // For example, [smb, ks] calls the smb loader and leaves [ks]. remove(Object) drops
            // the first equal entry, which is this one. A duplicate, as in [ks, ks], lets ks be
            // tried twice.
            for (int i = 0; i < adSources.size(); i++) {
                if ("ks".equals(adSources.get(i))) {
                    adSources.remove(adSources.get(i));
                    loadKsFullScreenAd(activity, adConfig, adId, callback, adSources, loadingDialog);
                    break;
                } else if ("smb".equals(adSources.get(i))) {
                    adSources.remove(adSources.get(i));
                    loadSmbFullScreenAd(activity, adConfig, adId, callback, adSources, loadingDialog);
                    break;
                }
            }
        } else {
            // Reached when the list is null or has been emptied. The dialog is dismissed here
            // because no loader is started to take it over.
            if (callback != null) {
                callback.onError(new RewardVideoError(-10, "广告加载失败"));
            }
            loadingDialog.dismissLoading();
        }
    }

    /**
     * 快手全屏视频广告
     */
    public static void loadKsFullScreenAd(Activity activity, AdConfig adConfig, String adId, IRewardVideoListener callback, List<String> adSources, LoadingDialog loadingDialog) {

        long ksAdvertId = 0;
        try {
            //快手 广告位ID
            if (adConfig != null && adConfig.ks != null
                    && adConfig.ks.configFullScreen != null
                    && !TextUtils.isEmpty(adConfig.ks.configFullScreen.advertId)) {
                // Long.parseLong throws NumberFormatException on a non-numeric ID, which lands in
                // the catch and reports -7.
                ksAdvertId = Long.parseLong(adConfig.ks.configFullScreen.advertId);
            } else {
                // A missing ks placement skips to the next source instead of failing the whole
                // chain.
                loadNextSource(activity, adConfig, adId, callback, adSources, loadingDialog);
                return;
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(new RewardVideoError(-7, "没有全屏广告配置"));
            }
        }
        KsScene scene = new KsScene.Builder(ksAdvertId).build();
        // The listener gets the already shortened list, the dialog and the callback, so anything
        // it continues works from the remaining sources only.
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsFullScreenLoadListener(adSources, callback, loadingDialog, activity, adConfig, adId));
    }

    /**
     * 加载 Sigmob 全屏广告
     */
    public static void loadSmbFullScreenAd(Activity activity, AdConfig adConfig, String adId, IRewardVideoListener callback, List<String> adSources, LoadingDialog loadingDialog) {

        // As with ks, a missing smb placement moves on to the next source.
        if (adConfig == null || adConfig.smb == null || adConfig.smb.configFullScreen == null || TextUtils.isEmpty(adConfig.smb.configFullScreen.advertId)) {
            loadNextSource(activity, adConfig, adId, callback, adSources, loadingDialog);
            return;
        }
        WindFullScreenVideoAd windFullscreenVideoAd = WindFullScreenVideoAd.sharedInstance();

        WindFullScreenAdRequest windFullScreenAdRequest = new WindFullScreenAdRequest(adConfig.smb.configFullScreen.advertId, "", new HashMap<String,Object>());

        // The listener is set on the SDK's shared instance on every call and before loadAd, so
        // this load's events reach this call's listener.
        windFullscreenVideoAd.setWindFullScreenVideoAdListener(new SigmobFullScreenListener(windFullScreenAdRequest, activity, loadingDialog, adConfig, adId, callback, adSources));

        // The same request object goes to both the listener and loadAd, so the listener can refer
        // to the request that was loaded.
        windFullscreenVideoAd.loadAd(activity, windFullScreenAdRequest);
    }
}
