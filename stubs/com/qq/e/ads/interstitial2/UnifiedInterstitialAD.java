// Stand-in for the GDT ad SDK's interstitial ad: the load answers on the main looper; showing puts
// a placeholder in a dialog that a tap closes.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.StandIn;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String posId;
    private UnifiedInterstitialADListener listener;
    private Dialog dialog;
    private boolean loaded;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Ignored in this stub; the GDT SDK applies these options to the interstitial's video.
     */
    public void setVideoOption(VideoOption option) {
    }

    /**
     * Ignored in this stub; the GDT SDK uses it as the video autoplay policy.
     */
    public void setVideoPlayPolicy(int policy) {
    }

    public void loadAD() {
        StandIn.post(() -> {
            if (listener == null) {
                return;
            }
            if (StandIn.failLoads) {
                listener.onNoAD(new AdError(5004, "no ad"));
                return;
            }
            loaded = true;
            listener.onADReceive();
            if (listener != null) {
                listener.onRenderSuccess();
            }
            if (listener != null) {
                listener.onVideoCached();
            }
        });
    }

    public void showAsPopupWindow() {
        if (!loaded || dialog != null || activity.isFinishing()) {
            return;
        }
        dialog = new Dialog(activity);
        android.view.View view = StandIn.placeholder(activity, "GDT ad " + posId);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onADClicked();
            }
            close();
        });
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> {
            dialog = null;
            if (listener != null) {
                listener.onADClosed();
            }
        });
        dialog.show();
        if (listener != null) {
            listener.onADOpened();
            listener.onADExposure();
        }
    }

    public void close() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void destroy() {
        listener = null;
        loaded = false;
    }
}
