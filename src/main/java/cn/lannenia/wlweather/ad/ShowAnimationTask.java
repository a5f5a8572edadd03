/*
 * Restarts the given animation on the dialog's continue button, clearing any animation still
 * attached first; StayAdDialog posts it to run 500 ms after filling its content.
 */
package cn.lannenia.wlweather.ad;

import android.view.animation.Animation;

public class ShowAnimationTask implements Runnable {
    public final StayAdDialog dialog;
    public final Animation animation;

    public ShowAnimationTask(StayAdDialog stayAdDialog, Animation animation) {
        this.dialog = stayAdDialog;
        this.animation = animation;
    }

    @Override
    public void run() {
        if (dialog.continueButton.getAnimation() != null) {
            dialog.continueButton.clearAnimation();
        }
        dialog.continueButton.startAnimation(animation);
    }
}
