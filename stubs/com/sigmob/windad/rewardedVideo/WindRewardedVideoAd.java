// Stand-in for the Sigmob ad SDK's rewarded video (one shared instance): the load answers on the
// main looper; a shown video "plays" for StandIn.SHOW_MILLIS, then closes with the reward. No
// video is shown. A test's StandIn.failLoads makes loads fail.
package com.sigmob.windad.rewardedVideo;

import android.app.Activity;

import com.sigmob.windad.StandIn;

import java.util.HashSet;
import java.util.Set;

public class WindRewardedVideoAd {
    private static final WindRewardedVideoAd INSTANCE = new WindRewardedVideoAd();

    private final Set<String> ready = new HashSet<>();
    private WindRewardedVideoAdListener listener;

    public static WindRewardedVideoAd sharedInstance() {
        return INSTANCE;
    }

    public void setWindRewardedVideoAdListener(WindRewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(Activity activity, WindRewardAdRequest request) {
        String id = request.getPlacementId();
        StandIn.post(() -> {
            if (listener == null) {
                return;
            }
            if (StandIn.failLoads) {
                listener.onVideoAdLoadError(StandIn.NO_AD, "no ad", id);
                return;
            }
            ready.add(id);
            listener.onVideoAdLoadSuccess(id);
        });
    }

    public void show(Activity activity, WindRewardAdRequest request) {
        String id = request.getPlacementId();
        if (!ready.remove(id)) {
            StandIn.post(() -> {
                if (listener != null) {
                    listener.onVideoAdLoadError(StandIn.NO_AD, "ad not ready", id);
                }
            });
            return;
        }
        WindRewardedVideoAdListener shown = listener;
        StandIn.post(() -> shown.onVideoAdPlayStart(id));
        StandIn.postDelayed(() -> shown.onVideoAdClosed(true, id), StandIn.SHOW_MILLIS);
    }
}
