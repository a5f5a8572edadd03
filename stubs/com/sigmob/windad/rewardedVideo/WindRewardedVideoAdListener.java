// Stand-in for the Sigmob ad SDK: events of a rewarded video.
package com.sigmob.windad.rewardedVideo;

public interface WindRewardedVideoAdListener {
    void onVideoAdLoadSuccess(String placementId);

    void onVideoAdLoadError(int code, String message, String placementId);

    void onVideoAdPlayStart(String placementId);

    void onVideoAdClicked(String placementId);

    void onVideoAdClosed(boolean rewarded, String placementId);
}
