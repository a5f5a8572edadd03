// Stand-in for the Kuaishou ad SDK's full-screen video: showing it "plays" for
// StandIn.SHOW_MILLIS, then dismisses. No video is shown.
package com.kwad.sdk.api;

import android.app.Activity;

public class KsFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    KsFullScreenVideoAd() {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * This stub ignores the config; the Kuaishou SDK applies its settings, such as landscape
     * showing and video sound.
     */
    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        if (shown || activity == null) {
            return;
        }
        shown = true;
        StandIn.post(() -> {
            if (listener != null) {
                listener.onVideoPlayStart();
            }
        });
        StandIn.postDelayed(() -> {
            if (listener != null) {
                listener.onVideoPlayEnd();
                listener.onPageDismiss();
            }
        }, StandIn.SHOW_MILLIS);
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }
}
