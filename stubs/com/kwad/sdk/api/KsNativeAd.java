// Stand-in for the Kuaishou ad SDK's native ad: a plain placeholder (title text, no image, no
// network). Registering wires the click views to the listener and reports the show.
package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public class KsNativeAd {
    private final long posId;
    private VideoPlayListener videoPlayListener;
    private KsAppDownloadListener downloadListener;

    KsNativeAd(long posId) {
        this.posId = posId;
    }

    public String getAdDescription() {
        return "KS ad " + posId;
    }

    public String getAppName() {
        return "";
    }

    public String getActionDescription() {
        return "查看详情";
    }

    /** 2: a landing page (1 would be an app download). */
    public int getInteractionType() {
        return 2;
    }

    /** 2: one image (1 would be a video). */
    public int getMaterialType() {
        return 2;
    }

    public List<KsImage> getImageList() {
        return Collections.emptyList();
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        if (clickViews != null) {
            for (View view : clickViews) {
                if (view != null) {
                    view.setOnClickListener(v -> {
                        if (listener != null) {
                            listener.onAdClicked(v, this);
                        }
                    });
                }
            }
        }
        StandIn.post(() -> {
            if (listener != null) {
                listener.onAdShow(this);
            }
        });
    }

    public void setDownloadListener(KsAppDownloadListener listener) {
        downloadListener = listener;
    }

    public void setVideoPlayListener(VideoPlayListener listener) {
        videoPlayListener = listener;
    }

    /** A placeholder that "plays" for StandIn.SHOW_MILLIS once it is attached. */
    public View getVideoView(Context context, KsAdVideoPlayConfig config) {
        View view = StandIn.placeholder(context, getAdDescription());
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (videoPlayListener != null) {
                    videoPlayListener.onVideoPlayStart();
                }
                StandIn.postDelayed(() -> {
                    if (videoPlayListener != null) {
                        videoPlayListener.onVideoPlayComplete();
                    }
                }, StandIn.SHOW_MILLIS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        /** True when the app shows its own download confirmation. */
        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);
    }

    public interface VideoPlayListener {
        void onVideoPlayStart();

        void onVideoPlayError(int what, int extra);

        void onVideoPlayComplete();
    }
}
