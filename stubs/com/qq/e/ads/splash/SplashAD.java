// Stand-in for the GDT ad SDK's splash ad: puts a placeholder in the container, ticks each second
// for StandIn.SHOW_MILLIS and then dismisses; a tap on it is a click. A test's
// StandIn.failLoads makes it answer "no ad".
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.StandIn;
import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final Activity activity;
    private final String posId;
    private final SplashADListener listener;
    private boolean dismissed;

    public SplashAD(Activity activity, String posId, SplashADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        StandIn.post(() -> {
            if (StandIn.failLoads) {
                listener.onNoAD(new AdError(5004, "no ad"));
                return;
            }
            listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000L);
            View view = StandIn.placeholder(activity, "GDT splash " + posId);
            view.setOnClickListener(v -> listener.onADClicked());
            container.addView(view, 0, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onADPresent();
            listener.onADExposure();
            tick(StandIn.SHOW_MILLIS);
        });
    }

    private void tick(long left) {
        if (dismissed || activity.isFinishing()) {
            return;
        }
        if (left <= 0) {
            dismissed = true;
            listener.onADDismissed();
            return;
        }
        listener.onADTick(left);
        StandIn.postDelayed(() -> tick(left - 1000), 1000);
    }
}
