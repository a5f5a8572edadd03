// Stand-in for the Px ad SDK's native ad: a plain placeholder (title text, no image, no network).
// Its view reports a click to the listener given at the load.
package com.fulishe.ad.client;

import android.content.Context;
import android.view.View;

import com.fulishe.StandIn;

public class PxNativeAd {
    private final String placementId;

    PxNativeAd(String placementId) {
        this.placementId = placementId;
    }

    public String getTitle() {
        return "PX ad " + placementId;
    }

    public String getDesc() {
        return "Placeholder PX native ad";
    }

    public View getAdView(Context context) {
        return StandIn.placeholder(context, getTitle());
    }
}
