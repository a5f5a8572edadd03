// Stand-in for the GDT ad SDK's rewarded video: the load answers on the main looper; a shown
// video "plays" for StandIn.SHOW_MILLIS, then rewards and closes. No video is shown.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.StandIn;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean loaded;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        StandIn.post(() -> {
            if (StandIn.failLoads) {
                listener.onError(new AdError(5004, "no ad"));
                return;
            }
            loaded = true;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD() {
        if (!loaded) {
            StandIn.post(() -> listener.onError(new AdError(4014, "ad not loaded")));
            return;
        }
        loaded = false;
        StandIn.post(() -> {
            listener.onADShow();
            listener.onADExpose();
        });
        StandIn.postDelayed(() -> {
            Map<String, Object> map = new HashMap<>();
            map.put("transId", posId);
            listener.onReward(map);
            listener.onVideoComplete();
            listener.onADClose();
        }, StandIn.SHOW_MILLIS);
    }
}
