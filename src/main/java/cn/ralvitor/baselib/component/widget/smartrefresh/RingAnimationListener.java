/*
 * Handles repeats of a MaterialProgressDrawable ring animation. On each repeat it saves the ring's
 * trim values, moves to the next color and starts the new arc where the last one ended. It also
 * resets the drawable's shared rotation count on start.
 */
package cn.ralvitor.baselib.component.widget.smartrefresh;

import android.view.animation.Animation;

 class RingAnimationListener implements Animation.AnimationListener {
  final MaterialProgressDrawable outer;
    final MaterialProgressDrawable.Ring ring;

  RingAnimationListener(MaterialProgressDrawable outer, MaterialProgressDrawable.Ring ring) {
    this.outer = outer;
    this.ring = ring;
  }

    @Override
    public void onAnimationRepeat(Animation animation) {
        this.ring.storeOriginals();
        this.ring.goToNextColor();
        this.ring.mStartTrim = this.ring.mEndTrim;
        // While finishing, the duration goes back to a full cycle and the rotation count is not
        // advanced.
        if (this.outer.mFinishing) {
            this.outer.mFinishing = false;
            animation.setDuration(MaterialProgressDrawable.CYCLE_DURATION);
            this.outer.setAnimating(false);
            return;
        }
        // The count stays within 0 to 5: from 4.0 it becomes 5.0 % 5 = 0.
        this.outer.mRotationCount = ((this.outer.mRotationCount + 1.0F) % 5.0F);
    }


  @Override
  public void onAnimationEnd(Animation animation) {
  }

    @Override
    public void onAnimationStart(Animation animation) {
      this.outer.mRotationCount = 0.0F;
    }
}
