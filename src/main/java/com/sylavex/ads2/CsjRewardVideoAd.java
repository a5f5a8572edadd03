/*
 * Holds the state of one rewarded-video request to the bytedance ad SDK. The constructor takes the
 * advert id from the config, and loadAd passes a slot to the SDK together with a
 * RewardVideoLoadListener. The SDK listeners then read the caller's listener, activity and
 * rewarded flag from this object, and set that flag, through the static accessors.
 */
package com.sylavex.ads2;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.sylavex.cooperativestorelib.main.AdConfig;
import com.sylavex.cooperativestorelib.main.interfaces.IRewardVideoListener;
import com.sylavex.cooperativestorelib.main.interfaces.RewardVideoError;

public class CsjRewardVideoAd {

    /**
     * Set by onRewardVerify and read on close to pick result 1 or 0.
     */
    public boolean rewarded;
    public IRewardVideoListener listener;
    public Activity activity;
    public String codeId;

    /**
     * With no usable advert id, the listener gets error -8 at once and codeId and activity stay
     * null, so loadAd later does nothing.
     */
    public CsjRewardVideoAd(Activity activity, AdConfig config, IRewardVideoListener listener) {
        this.listener = listener;
        if (config != null && config.cjs != null && config.cjs.configVideo != null
                && !TextUtils.isEmpty(config.cjs.configVideo.advertId)) {
            this.activity = activity;
            codeId = config.cjs.configVideo.advertId;
        } else {
            if (this.listener != null) {
                this.listener.onError(new RewardVideoError(-8, "穿山甲广告未配置"));
            }
        }
    }

    public void loadAd() {
        if (TextUtils.isEmpty(codeId)) {
            return;
        }
        // The slot carries fixed reward values (amount 3) and vertical orientation. Results arrive
        // in RewardVideoLoadListener.
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(
                new AdSlot.Builder().setCodeId(codeId)
                        .setRewardName("金币")   //奖励的名称
                        .setRewardAmount(3)      //奖励的数量
                        .setUserID("user123")
                        .setMediaExtra("media_extra") //用户透传的信息
                        .setOrientation(TTAdConstant.VERTICAL)
                        .build(), new RewardVideoLoadListener(this));
    }

    public static boolean setRewarded(CsjRewardVideoAd ad, boolean rewarded) {
        ad.rewarded = rewarded;
        return rewarded;
    }

    public static boolean isRewarded(CsjRewardVideoAd ad) {
        return ad.rewarded;
    }

    public static Activity getActivity(CsjRewardVideoAd ad) {
        return ad.activity;
    }
}
