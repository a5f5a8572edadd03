// Stand-in for the Px ad SDK: events of a rewarded video.
package com.fulishe.ad.client;

public interface PxRewardListener {
    void onAdLoaded();

    void onAdShow();

    void onAdClick();

    void onReward();

    void onAdClose();

    void onError(int code, String message);
}
