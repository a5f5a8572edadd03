package com.sylavex.ads2;

import android.app.Activity;

import com.sylavex.cooperativestorelib.main.interfaces.IRewardVideoListener;
import com.sylavex.cooperativestorelib.main.interfaces.RewardVideoError;
import com.sylavex.cooperativestorelib.main.interfaces.RewardVideoResult;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;

/**
 * Bridges a Wind rewarded video load to an IRewardVideoListener. It holds the ad object and the
 * request it was loaded with, so that on load success it can show the same ad with the same
 * request in the stored activity. Load errors, play start and clicks are passed on, and on close
 * the SDK's rewarded flag becomes a result of 1 or 0. The placementId argument of each callback is
 * ignored.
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

    @Override
    public void onVideoAdLoadSuccess(String placementId) {
        // Showing happens right after the load, with no check of placementId, so one listener
        // should serve only one request.
        rewardedVideoAd.show(activity, request);
    }

    @Override
    public void onVideoAdLoadError(int code, String message, String placementId) {
        if (listener != null) {
            listener.onError(new RewardVideoError(code, message));
        }
    }

    /**
     * Play start is what the caller sees as the ad being shown.
     */
    @Override
    public void onVideoAdPlayStart(String placementId) {
        if (listener != null) {
            listener.onAdShow();
        }
    }

    @Override
    public void onVideoAdClicked(String placementId) {
        if (listener != null) {
            listener.onAdClick();
        }
    }

    @Override
    public void onVideoAdClosed(boolean rewarded, String placementId) {
        if (listener != null) {
            listener.onComplete(new RewardVideoResult(rewarded ? 1 : 0));
        }
    }
}
