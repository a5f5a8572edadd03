/*
 * Hides the dialog's whole ad container when the user picks a dislike reason for the express ad;
 * showing or cancelling the dislike prompt does nothing.
 */
package cn.lannenia.wlweather.ad;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdDislike;

public class CsjDislikeListener implements TTAdDislike.DislikeInteractionCallback {
    public final CsjAdListener adListener;


    public CsjDislikeListener(CsjAdListener csjAdListener) {
        this.adListener = csjAdListener;
    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        adListener.dialog.adContainer.setVisibility(View.GONE);
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onCancel() {

    }
}
