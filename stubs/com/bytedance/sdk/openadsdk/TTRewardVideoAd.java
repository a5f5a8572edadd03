// Stand-in for the Pangle ad SDK's rewarded video: showing it reports the show, "plays" for
// StandIn.SHOW_MILLIS, then verifies the reward of the request's slot, completes and closes.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/**
 * Unlike the Pangle SDK, nothing is put on screen: after StandIn.SHOW_MILLIS the listener just
 * gets completion, an always-verified reward from the slot and close, and the scene arguments are
 * ignored.
 */
public class TTRewardVideoAd {
    private final AdSlot slot;
    private RewardAdInteractionListener listener;
    private boolean shown;

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        if (shown || activity == null) {
            return;
        }
        shown = true;
        StandIn.post(() -> {
            if (listener != null) {
                listener.onAdShow();
            }
        });
        StandIn.postDelayed(() -> {
            if (listener != null) {
                listener.onVideoComplete();
                listener.onRewardVerify(true, slot.getRewardAmount(), slot.getRewardName(), 0, "");
                listener.onAdClose();
            }
        }, StandIn.SHOW_MILLIS);
    }

    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String scenesName) {
        showRewardVideoAd(activity);
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }
}
