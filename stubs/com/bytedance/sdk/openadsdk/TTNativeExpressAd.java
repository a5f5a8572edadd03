// Stand-in for the Pangle ad SDK's template ("express") ad: its view is a placeholder with the
// title and a "×" that opens the dislike callback; render() answers on the main looper (with a
// failure when a test has set StandIn.failRenders) and the show is reported when the view is
// attached. showInteractionExpressAd puts it in a dialog.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * One instance builds its view once and hands the same view to clicks, render callbacks and the
 * dialog. Unlike the Pangle SDK, which shows a dislike dialog and reports the reason the user
 * picks, this stub's "×" reports the first option at once, and the activity passed with the
 * dislike callback is ignored.
 */
public class TTNativeExpressAd {
    /** Interaction type reported with clicks and shows: a landing page. */
    private static final int TYPE = 3;
    /** Code reported with a failed render. */
    private static final int RENDER_FAIL = 107;

    private final Context context;
    private final String codeId;
    private final float width;
    private final float height;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private FrameLayout view;
    private Dialog dialog;

    TTNativeExpressAd(Context context, String codeId, float width, float height) {
        this.context = context;
        this.codeId = codeId;
        this.width = width;
        this.height = height;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public View getExpressAdView() {
        if (view == null) {
            view = new FrameLayout(context);
            View ad = StandIn.placeholder(context, "CSJ ad " + codeId);
            ad.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked(view, TYPE);
                }
            });
            view.addView(ad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView close = new TextView(context);
            close.setText("×");
            close.setTextColor(Color.WHITE);
            close.setPadding(16, 4, 16, 4);
            close.setOnClickListener(v -> dislike());
            view.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (listener != null) {
                        listener.onAdShow(view, TYPE);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return view;
    }

    private void dislike() {
        if (dislikeCallback != null) {
            dislikeCallback.onShow();
            dislikeCallback.onSelected(0, "不感兴趣", false);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void render() {
        StandIn.post(() -> {
            if (listener == null) {
                return;
            }
            if (StandIn.failRenders) {
                listener.onRenderFail(getExpressAdView(), "render failed", RENDER_FAIL);
            } else {
                listener.onRenderSuccess(getExpressAdView(), width, height);
            }
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        if (dialog != null || activity == null || activity.isFinishing()) {
            return;
        }
        View adView = getExpressAdView();
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        dialog = new Dialog(activity);
        dialog.setContentView(adView);
        dialog.setOnDismissListener(d -> {
            dialog = null;
            if (listener instanceof AdInteractionListener) {
                ((AdInteractionListener) listener).onAdDismiss();
            }
        });
        dialog.show();
    }

    public void destroy() {
        listener = null;
        dislikeCallback = null;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
