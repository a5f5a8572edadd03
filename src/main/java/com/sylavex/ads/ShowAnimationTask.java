/*
 * Each run of this task plays the animation again from its start, so posting it repeatedly gives a
 * repeating effect.
 */
package com.sylavex.ads;

import android.view.animation.Animation;

/**
 * Restarts the given animation on the dialog's button.
 */
public class ShowAnimationTask implements Runnable {
    public final NewsDoneDialog dialog;
    public final Animation animation;

    public ShowAnimationTask(NewsDoneDialog dialog, Animation animation) {
        this.dialog = dialog;
        this.animation = animation;
    }
    @Override
    public void run() {
        // A running animation is cleared before startAnimation, so the new run always begins from
        // the start.
        if (NewsDoneDialog.getButtonView(dialog).getAnimation() != null) {
            NewsDoneDialog.getButtonView(dialog).clearAnimation();
        }
        NewsDoneDialog.getButtonView(dialog).startAnimation(animation);
    }
}
