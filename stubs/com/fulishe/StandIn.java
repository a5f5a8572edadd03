// Stand-in for the fulishe ad SDKs (Px ads and the shadow mediation): the switch a test sets to
// make loads fail, the main-looper posting that makes answers arrive asynchronously as from an
// SDK, and the placeholder ad view.
package com.fulishe;

import adsdk.AdStandIn;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

public final class StandIn {
    /** Only a test sets this: every later load of these SDKs then answers with an error. */
    public static volatile boolean failLoads;
    /** How long a video "plays" before it ends, in ms. */
    public static final long SHOW_MILLIS = 3000;
    public static final int NO_AD = 1001;

    private StandIn() {
    }

    public static void post(Runnable r) {
        AdStandIn.post(r);
    }

    public static void postDelayed(Runnable r, long delay) {
        AdStandIn.postDelayed(r, delay);
    }

    /** A solid placeholder with the ad's title: no image, no network. */
    public static View placeholder(Context context, String title) {
        return AdStandIn.placeholder(context, title, Color.WHITE, Color.rgb(0x6A, 0x3D, 0x9A));
    }
}
