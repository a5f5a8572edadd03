/*
 * Completes a SwitchButton animation by moving animState from its animating value to the next one,
 * and for some states reports a checked change through notifyCheckedChanged.
 */
package cn.lannenia.weather.common.widget;

import android.animation.Animator;

class SwitchButtonAnimatorListener implements Animator.AnimatorListener {
    final SwitchButton button;

    SwitchButtonAnimatorListener(SwitchButton button) {
        this.button = button;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (this.button.animState) {
            // State 1 ends in state 2 rather than 0, and pins ringColor to 0 and radius to
            // maxRadius so the thumb ends on exact values, whatever the last frame left.
            case 1:
                this.button.animState = 2;
                this.button.thumb.ringColor = 0;
                this.button.thumb.radius = this.button.maxRadius;
                this.button.postInvalidate();
                return;
            case 3:
                this.button.animState = 0;
                this.button.postInvalidate();
                return;
            // States 4 and 5 reset animState to 0 before notifying, so listeners see the button
            // idle; only state 5 flips checked here.
            case 4:
                this.button.animState = 0;
                this.button.postInvalidate();
                this.button.notifyCheckedChanged();
                return;
            case 5:
                SwitchButton switchButton = this.button;
                switchButton.checked = !switchButton.checked;
                this.button.animState = 0;
                this.button.postInvalidate();
                this.button.notifyCheckedChanged();
                return;
        }
        return;
    }

    /**
     * Android also calls onAnimationEnd after a cancel, so the state transitions above run for
     * cancelled animations as well.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
