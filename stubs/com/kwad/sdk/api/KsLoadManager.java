// Stand-in for the Kuaishou ad SDK's loader: each load answers through the given listener on the
// main looper, with placeholder ads, or with an error before KsAdSDK.init or when a test has set
// StandIn.failLoads.
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class KsLoadManager {
    private static final int NO_AD = 40003;
    private static final int NOT_INITIALIZED = 40001;

    KsLoadManager() {
    }

    private interface Failure {
        void onError(int code, String msg);
    }

    /** Runs load on the main looper, or answers an error before init or when loads fail. */
    private static void answer(Failure failure, Runnable load) {
        StandIn.post(() -> {
            if (!KsAdSDK.isInitialized()) {
                failure.onError(NOT_INITIALIZED, "sdk not initialized");
            } else if (StandIn.failLoads) {
                failure.onError(NO_AD, "no ad");
            } else {
                load.run();
            }
        });
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        answer(listener::onError, () -> {
            List<KsNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(scene.getAdNum(), 1); i++) {
                ads.add(new KsNativeAd(scene.getPosId()));
            }
            listener.onNativeAdLoad(ads);
        });
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        answer(listener::onError, () -> {
            listener.onRequestResult(1);
            listener.onRewardVideoAdLoad(Collections.singletonList(new KsRewardVideoAd()));
        });
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        answer(listener::onError, () -> {
            listener.onRequestResult(1);
            listener.onFullScreenVideoAdLoad(Collections.singletonList(new KsFullScreenVideoAd()));
        });
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }
}
