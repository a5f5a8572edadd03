// Stand-in for the GDT ad SDK's native ad: a plain placeholder ad (title text, no image, no
// network). Binding wires the given click views to the event listener and reports the exposure.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.StandIn;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeUnifiedADData {
    /** Extra values of the last click, as the SDK reports them. */
    public static final Map<String, Object> ext = new HashMap<>();

    private final String posId;
    private NativeADEventListener eventListener;
    private NativeADMediaListener mediaListener;
    private boolean destroyed;

    NativeUnifiedADData(String posId) {
        this.posId = posId;
    }

    public String getTitle() {
        return "GDT ad " + posId;
    }

    public String getDesc() {
        return "Placeholder GDT native ad";
    }

    /** No image: the loaders get an empty url and show their own placeholder. */
    public String getImgUrl() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    public List<String> getImgList() {
        return Collections.emptyList();
    }

    /** 1: one large image with title and description. */
    public int getAdPatternType() {
        return 1;
    }

    public boolean isAppAd() {
        return false;
    }

    public int getAppStatus() {
        return 0;
    }

    public int getProgress() {
        return 0;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }

    /**
     * The container and params are ignored in this stub; the GDT SDK places its ad logo in the
     * container with these params.
     */
    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params,
                             List<View> clickViews) {
        if (clickViews != null) {
            for (View view : clickViews) {
                if (view != null) {
                    view.setOnClickListener(v -> click());
                }
            }
        }
        StandIn.post(() -> {
            if (!destroyed && eventListener != null) {
                eventListener.onADExposed();
            }
        });
    }

    private void click() {
        ext.put("clickUrl", "");
        if (!destroyed && eventListener != null) {
            eventListener.onADClicked();
        }
    }

    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener) {
        mediaListener = listener;
        mediaView.removeAllViews();
        mediaView.addView(StandIn.placeholder(mediaView.getContext(), getTitle()));
        StandIn.post(() -> {
            if (!destroyed && mediaListener != null) {
                mediaListener.onVideoInit();
                mediaListener.onVideoLoaded((int) (StandIn.SHOW_MILLIS / 1000));
                mediaListener.onVideoReady();
            }
        });
    }

    public void startVideo() {
        StandIn.post(() -> {
            if (!destroyed && mediaListener != null) {
                mediaListener.onVideoStart();
            }
        });
        StandIn.postDelayed(() -> {
            if (!destroyed && mediaListener != null) {
                mediaListener.onVideoCompleted();
            }
        }, StandIn.SHOW_MILLIS);
    }

    public void pauseVideo() {
        if (!destroyed && mediaListener != null) {
            mediaListener.onVideoPause();
        }
    }

    public void resumeVideo() {
        if (!destroyed && mediaListener != null) {
            mediaListener.onVideoResume();
        }
    }

    /**
     * Does nothing in this stub; the GDT SDK refreshes the ad's state, such as app download
     * status, on this call.
     */
    public void resume() {
    }

    public void destroy() {
        destroyed = true;
        eventListener = null;
        mediaListener = null;
    }
}
