// Stand-in for the Pangle (ByteDance) ad SDK: the switches a test sets to make loads or renders
// fail, the main-looper posting that makes answers arrive asynchronously as from an SDK, and the
// placeholder ad view.
package com.bytedance.sdk.openadsdk;

import adsdk.AdStandIn;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

public final class StandIn {
    /** Only a test sets this: every later load of this SDK then answers with an error. */
    public static volatile boolean failLoads;
    /** Only a test sets this: every later render of this SDK's express ads then fails. */
    public static volatile boolean failRenders;
    /** How long a video "plays" before it ends, in ms. */
    public static final long SHOW_MILLIS = 3000;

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
        return AdStandIn.placeholder(context, title, Color.WHITE, Color.rgb(0xA8, 0x2A, 0x2A));
    }
}
