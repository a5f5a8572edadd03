/*
 * Loads reward video ads by trying a list of source names in order until one works.
 * showRewardVideo sets the static loading flag, shows a LoadingDialog and posts a CallbackRunnable
 * after 400 ms. loadAdChain removes the first known name from the shared list and starts that
 * source's load with a RewardVideoDispatcher, and the dispatcher calls retryLoad when that source
 * fails. The chain ends when a source completes, or when the list is null, empty or has no known
 * names left, which clears loading, dismisses the dialog and reports error -1.
 */
package com.sylavex.ads2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.fulishe.shadow.mediation.MediationManager;
import com.fulishe.shadow.mediation.source.SceneInfo;
import com.sylavex.ads.NewsDoneDialog;
import com.sylavex.cooperativestorelib.main.AdConfig;
import com.sylavex.cooperativestorelib.main.CallbackEntity;
import com.sylavex.cooperativestorelib.main.interfaces.IRewardVideoListener;
import com.sylavex.cooperativestorelib.main.interfaces.RewardVideoError;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;

import java.util.HashMap;
import java.util.List;

import cn.lannenia.wlweather.adsdk.AdSdkInitializer;
import cn.lannenia.wlweather.ad.LoadingDialog;

public class RewardVideoLoader {
    /**
     * Set by showRewardVideo and cleared by setLoading(false) on completion or final failure;
     * while true, showRewardVideo refuses to start again.
     */
    public static boolean loading;

    /**
     * 加载sigmob激励视频
     */
    public static void loadSmbAd(final Activity activity,final AdConfig context,final IRewardVideoListener listener) {
        // A missing config at any level, or an empty advert id, fails at once with code -7, so the
        // chain can move on without a network request.
        if (context == null || context.smb == null || context.smb.configVideo == null|| TextUtils.isEmpty(context.smb.configVideo.advertId)) {
            if (listener != null) {
                listener.onError(new RewardVideoError(-7, "sigmob广告位未配置"));
            }
            return;
        }

        WindRewardAdRequest request = new WindRewardAdRequest(context.smb.configVideo.advertId, "",new HashMap<String, String>());
        WindRewardedVideoAd windRewardedVideoAd = WindRewardedVideoAd.sharedInstance();
        // The listener is set on the shared instance before loadAd, so this load's callbacks reach
        // the new WindRewardVideoListener and not one left from an earlier load.
        windRewardedVideoAd.setWindRewardedVideoAdListener(new WindRewardVideoListener(windRewardedVideoAd, request, activity, listener));
        windRewardedVideoAd.loadAd(activity, request);
    }

    /**
     * 加载Gdt激励视频
     */
    public static void loadGdtAd(final Activity activity, final AdConfig context, final IRewardVideoListener listener) {
       new GdtRewardVideoListener().loadGdtRewardVideo(activity,context,listener);
    }

    /**
     * 加载快手激励视频广告
     */
    public static void loadKsAd(Activity activity, AdConfig context, IRewardVideoListener listener) {
        // The SDK setup is run with this config before the loader is constructed.
        AdSdkInitializer.init(context);
        new KsRewardVideoLoader(activity, context, listener);
    }

    /**
     * 加载Csj激励视频
     * @param activity 当前环境
     * @param config 广告配置
     * @param listener 激励视频监听事件
     */
    public static void loadCsjAd(Activity activity, AdConfig config,IRewardVideoListener listener) {
        new CsjRewardVideoAd(activity,config,listener).loadAd();
    }

    public static void loadPjAd(final Activity activity, final AdConfig context,final IRewardVideoListener listener) {
        new PxRewardVideoLoader(activity, context, listener);
    }

    /**
     * 加载df激励视频
     * @param activity 当前环境
     * @param config 广告配置
     * @param listener 激励视频监听事件
     */
    public static void loadDfAd(Activity activity, AdConfig config, IRewardVideoListener listener) {
        // A missing config or empty advertIdentify fails at once with code -6, which lets the
        // dispatcher try the next source.
        if (config == null || config.df == null || config.df.configVideo == null || TextUtils.isEmpty(config.df.configVideo.advertIdentify)) {
            if (listener != null) {
                listener.onError(new RewardVideoError(-6, "上海广告未配置"));
            }
            return;
        }
        SceneInfo info = new SceneInfo();
        // The same advertIdentify is used as the page type and as the material id passed to the
        // load call.
        info.setAdvSlotType(2);
        info.setPgtype(config.df.configVideo.advertIdentify);
        info.setOrientation(1);
        MediationManager.getInstance().loadRewardVideoMaterial(config.df.configVideo.advertIdentify, false, info, new MediationRewardListener(activity, listener));
    }

    /**
     * 显示激励视频；加载中再次调用只会提示不要重复点击
     * @param activity 唤起广告的页面
     * @param callbackEntity 回调信息
     * @param listener 激励视频广告事件接口
     * @param dialog 当前dialog
     */
    public static void showRewardVideo(Activity activity, CallbackEntity callbackEntity, IRewardVideoListener listener, NewsDoneDialog dialog) {
        // A null activity returns without any effect, leaving loading unchanged.
        if (activity == null){
            return;
        }
        // A second call while a load is in progress only shows a toast, so two loading dialogs and
        // chains cannot run at once.
        if (loading) {
            Toast.makeText(activity, "正在加载激励视频，请不要重复点击", Toast.LENGTH_LONG).show();
            return;
        }
        loading = true;
        final LoadingDialog loadingDialog = new LoadingDialog(activity, "");
        loadingDialog.show();
        // The real start is delayed 400 ms after the loading dialog is shown.
        new Handler(Looper.getMainLooper()).postDelayed(
                new CallbackRunnable(callbackEntity, activity, loadingDialog, dialog, listener), 400);
    }
    /**
     * The entry point RewardVideoDispatcher uses after a source fails; the list passed in has
     * already lost the names that were tried.
     */
    public static void retryLoad(final Activity activity, final AdConfig context, final LoadingDialog loadingDialog, final NewsDoneDialog dialog, final IRewardVideoListener listener, List adResource) {
        loadAdChain(activity, context, loadingDialog, dialog, listener, adResource);
    }

    /**
     * Returns the value just assigned.
     */
    public static boolean setLoading(boolean v) {
        return loading = v;
    }

    /**
     * Each source gets a new dispatcher, but all of them hold the same adResource list and the
     * same outer listener.
     */
    public static IRewardVideoListener createChainListener(Activity activity, AdConfig config, LoadingDialog loadingDialog, NewsDoneDialog dialog, IRewardVideoListener listener, List<String> adResource){
        return new RewardVideoDispatcher(listener, loadingDialog, adResource, activity, config, dialog);
    }

    /**
     * 按顺序取出下一个广告源加载，没有广告源时回调错误
     */
    public static void loadAdChain(Activity activity, AdConfig context, LoadingDialog loadingDialog, NewsDoneDialog dialog, IRewardVideoListener listener, List<String> adResource) {
        // Null and empty lists both go to the final error branch.
        if (adResource != null && adResource.size() > 0) {
            int sizeBefore = adResource.size();
            // Only the first recognised name is taken. Removing it and then breaking at once means
            // the iterator is never advanced after the change, so no
            // ConcurrentModificationException is thrown. Unknown names are skipped but stay in the
            // list.
            for (String platform : adResource) {
                if ("ks".equals(platform)) {
                    adResource.remove(platform);
                    loadKsAd(activity, context, createChainListener(activity, context, loadingDialog, dialog, listener, adResource));
                    break;
                } else if ("gdt".equals(platform)) {
                    adResource.remove(platform);
                    loadGdtAd(activity, context, createChainListener(activity, context, loadingDialog, dialog, listener, adResource));
                    break;
                } else if ("csj".equals(platform)) {
                    adResource.remove(platform);
                    loadCsjAd(activity, context, createChainListener(activity, context, loadingDialog, dialog, listener, adResource));
                    break;
                } else if ("df".equals(platform)) {
                    adResource.remove(platform);
                    loadDfAd(activity, context, createChainListener(activity, context, loadingDialog, dialog, listener, adResource));
                    break;
                } else if ("pj".equals(platform)) {
                    adResource.remove(platform);
                    loadPjAd(activity, context, createChainListener(activity, context, loadingDialog, dialog, listener, adResource));
                    break;
                } else if ("smb".equals(platform)) {
                    adResource.remove(platform);
                    loadSmbAd(activity, context, createChainListener(activity, context, loadingDialog, dialog, listener, adResource));
                    break;
                }
            }
            // An unchanged size means no name was recognised, and recursing with null reaches the
            // error branch. Example: with ["xx","gdt","ks"], gdt loads and the list becomes
            // ["xx","ks"]; on its error ks loads and leaves ["xx"]; on that error nothing matches,
            // the size stays 1, and error -1 is reported.
            if (adResource.size() == sizeBefore) {
                // None of the sources is handled: treat it as no sources left.
                loadAdChain(activity, context, loadingDialog, dialog, listener, null);
            }

        } else {
            // Only this branch and the dispatcher's final-error and completion paths clear
            // loading; the dialog is closed here directly, not posted.
            setLoading(false);
            loadingDialog.dismissLoading();
            if (listener != null) {
                listener.onError(new RewardVideoError(-1, "没有广告填充了"));
            }
        }
    }
}
