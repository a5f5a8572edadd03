// Stand-in for the Sigmob ad SDK: the switch a test sets to make loads fail and the main-looper
// posting that makes answers arrive asynchronously as from an SDK.
package com.sigmob.windad;

import adsdk.AdStandIn;

public final class StandIn {
    /** Only a test sets this: every later load of this SDK then answers with an error. */
    public static volatile boolean failLoads;
    /** How long a video "plays" before it ends, in ms. */
    public static final long SHOW_MILLIS = 3000;
    public static final int NO_AD = 600100;

    private StandIn() {
    }

    public static void post(Runnable r) {
        AdStandIn.post(r);
    }

    public static void postDelayed(Runnable r, long delay) {
        AdStandIn.postDelayed(r, delay);
    }
}
