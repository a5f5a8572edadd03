// Stand-in for the Pangle ad SDK's loader: each load answers through the given listener on the
// main looper, with placeholder ads, or with an error when a test has set StandIn.failLoads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    private static final int NO_AD = 20001;

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        StandIn.post(() -> {
            if (StandIn.failLoads) {
                listener.onError(NO_AD, "no ad");
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(slot.getAdCount(), 1); i++) {
                ads.add(new TTNativeExpressAd(context, slot.getCodeId(),
                        slot.getExpressViewAcceptedWidth(), slot.getExpressViewAcceptedHeight()));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        StandIn.post(() -> {
            if (StandIn.failLoads) {
                listener.onError(NO_AD, "no ad");
                return;
            }
            List<TTFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(slot.getAdCount(), 1); i++) {
                ads.add(new TTFeedAd(slot.getCodeId()));
            }
            listener.onFeedAdLoad(ads);
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        StandIn.post(() -> {
            if (StandIn.failLoads) {
                listener.onError(NO_AD, "no ad");
                return;
            }
            // Load and cached arrive together in one post here, while the real SDK reports cached
            // only after the video has downloaded.
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            listener.onFullScreenVideoCached();
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        StandIn.post(() -> {
            if (StandIn.failLoads) {
                listener.onError(NO_AD, "no ad");
                return;
            }
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
            listener.onRewardVideoCached();
        });
    }

    /** The timeout is not waited for: the stand-in answers at once. */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeoutMillis) {
        StandIn.post(() -> {
            if (StandIn.failLoads) {
                listener.onError(NO_AD, "no ad");
                return;
            }
            listener.onSplashAdLoad(new TTSplashAd(context, slot.getCodeId()));
        });
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }
}
