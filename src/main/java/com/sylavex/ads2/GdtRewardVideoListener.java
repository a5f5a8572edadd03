/*
 * Loads and plays a reward video through the GDT RewardVideoAD and reports to an
 * IRewardVideoListener. loadGdtRewardVideo stores the callback and resets the reward flag before
 * it creates the ad with this object as its SDK listener. The ad is shown as soon as onADLoad
 * arrives. onReward sets the flag, and onADClose reports 1 if the reward came and 0 otherwise.
 */
package com.sylavex.ads2;

import android.app.Activity;

import com.sylavex.cooperativestorelib.main.AdConfig;
import com.sylavex.cooperativestorelib.main.interfaces.IRewardVideoListener;
import com.sylavex.cooperativestorelib.main.interfaces.RewardVideoError;
import com.sylavex.cooperativestorelib.main.interfaces.RewardVideoResult;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class GdtRewardVideoListener implements RewardVideoADListener {

    public IRewardVideoListener rewardListener;
    public boolean rewarded;
    public RewardVideoAD rewardVideoAd;

    public void loadGdtRewardVideo(Activity activity, AdConfig adConfig, IRewardVideoListener callback) {
        rewardListener = callback;
        // Reset here so a reused instance does not carry a reward over from an earlier video.
        rewarded = false;

        try {
            rewardVideoAd = new RewardVideoAD(activity, adConfig.gdt.configVideo.advertId, this);
            rewardVideoAd.loadAD();

        } catch (Exception e) {
            if (callback != null) {
                callback.onError(new RewardVideoError(-3, e.getMessage()));
            }
        }
    }

    @Override
    public void onADLoad() {
        if (rewardVideoAd != null) {
            rewardVideoAd.showAD();
        }
    }

    @Override
    public void onVideoCached() {

    }

    @Override
    public void onADShow() {
        if (rewardListener != null) {
            rewardListener.onAdShow();
        }
    }

    @Override
    public void onADExpose() {

    }

    @Override
    public void onReward(Map<String, Object> map) {
        rewarded = true;
    }

    @Override
    public void onADClick() {
        if (rewardListener != null) {
            rewardListener.onAdClick();
        }
    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onADClose() {
        if (rewardListener != null) {
            RewardVideoResult result = new RewardVideoResult(rewarded ? 1 : 0);
            rewardListener.onComplete(result);
        }
    }

    /**
     * A null AdError is passed on as a null RewardVideoError instead of being dropped.
     */
    @Override
    public void onError(AdError e) {
        if (rewardListener != null) {
            RewardVideoError error = null;
            if (e != null) {
                error = new RewardVideoError(e.getErrorCode(), e.getErrorMsg());
            }
            rewardListener.onError(error);
        }
    }
}
