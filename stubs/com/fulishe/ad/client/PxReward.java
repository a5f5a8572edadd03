// Stand-in for the Px ad SDK's rewarded video: the load answers on the main looper; a shown video
// "plays" for StandIn.SHOW_MILLIS, then rewards and closes. No video is shown.
package com.fulishe.ad.client;

import android.app.Activity;

import com.fulishe.StandIn;

public class PxReward {
    private final PxRewardListener listener;
    private boolean loaded;

    public PxReward(Activity activity, String placementId, PxRewardListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.post(() -> {
            if (StandIn.failLoads) {
                listener.onError(StandIn.NO_AD, "no ad");
                return;
            }
            loaded = true;
            listener.onAdLoaded();
        });
    }

    public void showAd() {
        if (!loaded) {
            StandIn.post(() -> listener.onError(StandIn.NO_AD, "ad not loaded"));
            return;
        }
        loaded = false;
        StandIn.post(listener::onAdShow);
        StandIn.postDelayed(() -> {
            listener.onReward();
            listener.onAdClose();
        }, StandIn.SHOW_MILLIS);
    }
}
