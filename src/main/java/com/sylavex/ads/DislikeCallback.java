/*
 * Reacts to the dislike choice on the CSJ ad that CsjNativeLoadListener loaded, reaching the
 * dialog through that listener's field; cancel and show events are ignored.
 */
package com.sylavex.ads;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.sylavex.cooperativestorelib.R;

/** Hides the ad area when the user dislikes the ad. */
public class DislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    public final CsjNativeLoadListener loadListener;

    public DislikeCallback(CsjNativeLoadListener loadListener) {
        this.loadListener = loadListener;
    }
    @Override
    public void onSelected(int position, String value, boolean enforce) {
        // Both the ad container and the lv_guess view are hidden, so no empty ad frame stays on
        // screen.
        NewsDoneDialog.getAdContainer(loadListener.dialog).setVisibility(View.GONE);
        loadListener.dialog.findViewById(R.id.lv_guess).setVisibility(View.GONE);
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onShow() {

    }
}
