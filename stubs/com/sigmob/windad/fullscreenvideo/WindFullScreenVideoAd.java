// Stand-in for the Sigmob ad SDK's full-screen video (one shared instance): the load answers on
// the main looper; a shown video "plays" for StandIn.SHOW_MILLIS, then closes. No video is shown.
// A test's StandIn.failLoads makes loads fail.
package com.sigmob.windad.fullscreenvideo;

import android.app.Activity;

import com.sigmob.windad.StandIn;

import java.util.HashSet;
import java.util.Set;

public class WindFullScreenVideoAd {
    private static final WindFullScreenVideoAd INSTANCE = new WindFullScreenVideoAd();

    private final Set<String> ready = new HashSet<>();
    private WindFullScreenVideoAdListener listener;

    public static WindFullScreenVideoAd sharedInstance() {
        return INSTANCE;
    }

    public void setWindFullScreenVideoAdListener(WindFullScreenVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(Activity activity, WindFullScreenAdRequest request) {
        String id = request.getPlacementId();
        StandIn.post(() -> {
            if (listener == null) {
                return;
            }
            if (StandIn.failLoads) {
                listener.onFullScreenVideoAdLoadError(StandIn.NO_AD, "no ad", id);
                return;
            }
            ready.add(id);
            listener.onFullScreenVideoAdLoadSuccess(id);
        });
    }

    public void show(Activity activity, WindFullScreenAdRequest request) {
        String id = request.getPlacementId();
        if (!ready.remove(id)) {
            StandIn.post(() -> {
                if (listener != null) {
                    listener.onFullScreenVideoAdLoadError(StandIn.NO_AD, "ad not ready", id);
                }
            });
            return;
        }
        WindFullScreenVideoAdListener shown = listener;
        StandIn.post(() -> shown.onFullScreenVideoAdPlayStart(id));
        StandIn.postDelayed(() -> shown.onFullScreenVideoAdClosed(id), StandIn.SHOW_MILLIS);
    }
}
