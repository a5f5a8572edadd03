// Stand-in for the Pangle ad SDK's self-rendered native ad: a plain placeholder (title text, no
// image). Registering wires the container and the click view to the listener's plain and creative
// clicks and reports the show.
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public class TTNativeAd {
    final String codeId;

    TTNativeAd(String codeId) {
        this.codeId = codeId;
    }

    public String getTitle() {
        return "CSJ ad " + codeId;
    }

    public String getDescription() {
        return "Placeholder CSJ native ad";
    }

    /** 3: a landing page (4 would be an app download). */
    public int getInteractionType() {
        return 3;
    }

    /** 3: one large image. */
    public int getImageMode() {
        return 3;
    }

    /**
     * No images here, and a null icon below, where the real ad returns its creative's images.
     */
    public List<TTImage> getImageList() {
        return Collections.emptyList();
    }

    public TTImage getIcon() {
        return null;
    }

    /** A tap on the click view is a creative click; one elsewhere on the container a plain click. */
    public void registerViewForInteraction(ViewGroup container, View clickView, AdInteractionListener listener) {
        if (container != null) {
            container.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked(v, this);
                }
            });
        }
        if (clickView != null) {
            clickView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdCreativeClick(v, this);
                }
            });
        }
        StandIn.post(() -> {
            if (listener != null) {
                listener.onAdShow(this);
            }
        });
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
