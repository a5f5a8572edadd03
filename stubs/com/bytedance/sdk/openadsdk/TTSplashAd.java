// Stand-in for the Pangle ad SDK's splash ad: its view is a placeholder with the title and a
// "跳过" (skip); once attached it reports the show and times over after StandIn.SHOW_MILLIS.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Unlike the Pangle SDK, which renders the loaded creative with its own countdown, this view is a
 * local placeholder with a plain skip label, clicks and shows always report interaction type 3,
 * and it times over a fixed StandIn.SHOW_MILLIS after each attach to a window.
 */
public class TTSplashAd {
    /** Interaction type reported with clicks and shows: a landing page. */
    private static final int TYPE = 3;

    private final Context context;
    private final String codeId;
    private AdInteractionListener listener;
    private FrameLayout view;
    private boolean ended;

    TTSplashAd(Context context, String codeId) {
        this.context = context;
        this.codeId = codeId;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        if (view == null) {
            view = new FrameLayout(context);
            View ad = StandIn.placeholder(context, "CSJ splash " + codeId);
            ad.setOnClickListener(v -> {
                if (listener != null && !ended) {
                    listener.onAdClicked(view, TYPE);
                }
            });
            view.addView(ad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            TextView skip = new TextView(context);
            skip.setText("跳过");
            skip.setTextColor(Color.WHITE);
            skip.setPadding(24, 8, 24, 8);
            skip.setOnClickListener(v -> end(true));
            view.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (listener != null && !ended) {
                        listener.onAdShow(view, TYPE);
                    }
                    StandIn.postDelayed(() -> end(false), StandIn.SHOW_MILLIS);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return view;
    }

    private void end(boolean skipped) {
        if (ended) {
            return;
        }
        ended = true;
        if (listener != null) {
            if (skipped) {
                listener.onAdSkip();
            } else {
                listener.onAdTimeOver();
            }
        }
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
