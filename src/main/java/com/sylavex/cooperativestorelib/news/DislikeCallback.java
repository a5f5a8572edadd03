/*
 * Listens to an ad's dislike dialog and hides the given ad item once the user picks a reason;
 * showing or cancelling the dialog changes nothing.
 */
package com.sylavex.cooperativestorelib.news;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.sylavex.ads.AdTaskItemView;

public class DislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    public final AdTaskItemView dislikeView;

    public DislikeCallback(ExpressAdInteractionHandler expressAdInteractionHandler, AdTaskItemView adTaskItemView) {
        this.dislikeView = adTaskItemView;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        // GONE, not INVISIBLE, so the hidden ad also gives up its space in the layout.
        dislikeView.setVisibility(View.GONE);
    }

    @Override
    public void onCancel() {
    }
}
