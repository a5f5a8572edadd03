/*
 * Forwards show, click and close events of a bytedance rewarded video to the caller's listener,
 * reached through the load listener's holder. It also records reward verification on that holder.
 * onRewardVerify has to arrive before onAdClose for the close to report a reward.
 */
package com.sylavex.ads2;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.sylavex.cooperativestorelib.main.interfaces.IRewardVideoListener;
import com.sylavex.cooperativestorelib.main.interfaces.RewardVideoResult;

public class RewardVideoInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {
    public final RewardVideoLoadListener loader;

    public RewardVideoInteractionListener(RewardVideoLoadListener loader) {
        this.loader = loader;
    }

    @Override
    public void onAdShow() {
        IRewardVideoListener listener = loader.holder.listener;
        if (listener != null) {
            listener.onAdShow();
        }
        Log.d("RewardVideo", "onAdShow = ");
    }

    @Override
    public void onAdVideoBarClick() {
        IRewardVideoListener listener = loader.holder.listener;
        if (listener != null) {
            listener.onAdClick();
        }
    }

    @Override
    public void onAdClose() {
        Log.d("RewardVideo", "onAdClose = ");
        CsjRewardVideoAd holder = loader.holder;
        if (holder.listener != null) {
            // Result 1 when the holder is marked rewarded, otherwise 0. Since the flag starts
            // false, a close with no verification gives 0.
            RewardVideoResult result = new RewardVideoResult(CsjRewardVideoAd.isRewarded(holder) ? 1 : 0);
            loader.holder.listener.onComplete(result);
        }
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onVideoError() {
        Log.d("onVideoError", "onVideoError = ");
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
        // Keeps only the verification flag and ignores amount, name and error details. A later
        // false call clears an earlier true.
        CsjRewardVideoAd.setRewarded(loader.holder, rewardVerify);
        Log.d("onRewardVerify", "onRewardVerify = ");
    }

    @Override
    public void onSkippedVideo() {

    }
}
