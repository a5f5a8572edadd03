/*
 * Loads and plays a PxReward video for the pj placement and reports to an IRewardVideoListener.
 * The constructor checks the config, creates the ad with this object as its listener and loads it.
 * onAdLoaded shows it at once. onReward sets a flag that onAdClose reports as 1, or 0 without it.
 * SDK errors are passed on with their code and message.
 */
package com.sylavex.ads2;

import android.app.Activity;
import android.text.TextUtils;

import com.fulishe.ad.client.PxReward;
import com.fulishe.ad.client.PxRewardListener;
import com.sylavex.cooperativestorelib.main.AdConfig;
import com.sylavex.cooperativestorelib.main.interfaces.IRewardVideoListener;
import com.sylavex.cooperativestorelib.main.interfaces.RewardVideoError;
import com.sylavex.cooperativestorelib.main.interfaces.RewardVideoResult;

public class PxRewardVideoLoader implements PxRewardListener {

    public String advertId;
    public IRewardVideoListener listener;
    public PxReward pxReward;
    public boolean rewarded;

    public PxRewardVideoLoader(Activity activity, AdConfig adConfig, IRewardVideoListener listener) {

        this.listener = listener;
        // With no pj video placement, the listener gets -9, no ad object is created and nothing is
        // loaded.
        if (adConfig == null || adConfig.pj == null || adConfig.pj.configVideo == null
                || TextUtils.isEmpty(adConfig.pj.configVideo.advertId)) {
            if (listener != null) {
                listener.onError(new RewardVideoError(-9, "派金广告位配置为空"));
            }
            return;
        }

        advertId = adConfig.pj.configVideo.advertId;

        pxReward = new PxReward(activity, advertId, this);
        pxReward.loadAd();
    }

    @Override
    public void onAdLoaded() {
        // pxReward is always set by this point, because it is the object that reports the load.
        pxReward.showAd();
    }

    @Override
    public void onAdShow() {
        if (listener != null) {
            listener.onAdShow();
        }
    }

    @Override
    public void onAdClick() {
        if (listener != null) {
            listener.onAdClick();
        }
    }

    @Override
    public void onReward() {
        rewarded = true;
    }

    @Override
    public void onAdClose() {
        // 1 only when the reward came before the close.
        if (listener != null) {
            listener.onComplete(new RewardVideoResult(rewarded ? 1 : 0));
        }
    }

    @Override
    public void onError(int code, String message) {
        if (listener != null) {
            listener.onError(new RewardVideoError(code, message));
        }
    }
}
