/*
 * Receives the bytedance SDK's load result for a CsjRewardVideoAd. Load errors go to the holder's
 * listener. A loaded ad gets an interaction listener and is shown at once on the holder's
 * activity, without waiting for onRewardVideoCached.
 */
package com.sylavex.ads2;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.sylavex.cooperativestorelib.main.interfaces.RewardVideoError;

public class RewardVideoLoadListener implements TTAdNative.RewardVideoAdListener {

    public final CsjRewardVideoAd holder;

    public RewardVideoLoadListener(CsjRewardVideoAd holder) {
        this.holder = holder;
    }

    @Override
    public void onError(int code, String message) {
        Log.d("RewardVideo", "onError = " + code);
        if (holder.listener != null) {
            RewardVideoError error = new RewardVideoError(code, message);
            holder.listener.onError(error);
        }
    }

    @Override
    public void onRewardVideoCached() {
        Log.d("RewardVideo", "onRewardVideoCached = ");
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd rewardVideoAd) {
        Log.d("RewardVideo", "onRewardVideoAdLoad = ");
        if (rewardVideoAd != null) {
            // The interaction listener is attached before show so the show and close events reach
            // it. A null ad is reported as error -1.
            rewardVideoAd.setRewardAdInteractionListener(new RewardVideoInteractionListener(this));
            rewardVideoAd.showRewardVideoAd(CsjRewardVideoAd.getActivity(holder), TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "reward");
        } else {
            if (holder.listener != null) {
                RewardVideoError error = new RewardVideoError(-1, "穿山甲展示失败");
                holder.listener.onError(error);
            }
        }
    }
}
