package com.sylavex.ads2;

import android.app.Activity;

import com.sylavex.cooperativestorelib.main.interfaces.IRewardVideoListener;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;

/**
 * Holds the Sigmob reward ad, its request, the activity and the caller's listener for its
 * callbacks.
 */
public class WindRewardVideoListener implements WindRewardedVideoAdListener {

    public final WindRewardedVideoAd rewardedVideoAd;
    public final WindRewardAdRequest request;
    public final Activity activity;
    public final IRewardVideoListener listener;

    public WindRewardVideoListener(WindRewardedVideoAd rewardedVideoAd, WindRewardAdRequest request, Activity activity, IRewardVideoListener listener) {

        this.rewardedVideoAd = rewardedVideoAd;
        this.request = request;
        this.activity = activity;
        this.listener = listener;
    }
}
