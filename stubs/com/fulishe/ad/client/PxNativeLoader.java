// Stand-in for the Px ad SDK's native ad loader: answers through the listener on the main looper,
// with placeholder ads, or with an error when a test has set StandIn.failLoads.
package com.fulishe.ad.client;

import android.content.Context;

import com.fulishe.StandIn;

import java.util.ArrayList;
import java.util.List;

public class PxNativeLoader {
    public PxNativeLoader(Context context) {
    }

    public void load(String placementId, PxLoadListener listener) {
        load(placementId, 1, listener);
    }

    public void load(String placementId, int count, PxLoadListener listener) {
        StandIn.post(() -> {
            if (StandIn.failLoads) {
                listener.onError(StandIn.NO_AD, "no ad");
                return;
            }
            List<PxNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(count, 1); i++) {
                ads.add(new PxNativeAd(placementId));
            }
            listener.onAdLoaded(ads);
        });
    }
}
