/*
 * Per-frame update listener for a SwitchButton's ValueAnimator. On each frame it chooses by the
 * button's animState which thumb fields to interpolate between fromThumb and toThumb, writes them
 * straight into the button's thumb, and then requests a redraw.
 */
package cn.lannenia.weather.common.widget;

import android.animation.ValueAnimator;

class SwitchButtonAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    final SwitchButton button;

    SwitchButtonAnimationUpdater(SwitchButton button) {
        this.button = button;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast assumes the animator was built with float values; with a value running from 0
        // to 1, each field moves linearly from its fromThumb value to its toThumb value.
        float value = (Float) animation.getAnimatedValue();
        switch (this.button.animState) {
            case 1:
            case 3:
            case 4:
                this.button.thumb.ringColor = (Integer) this.button.colorEvaluator.evaluate(value, this.button.fromThumb.ringColor, this.button.toThumb.ringColor);
                this.button.thumb.radius = this.button.fromThumb.radius + (this.button.toThumb.radius - this.button.fromThumb.radius) * value;
                // State 1 leaves thumb.x where it is, while states 3 and 4 also move the thumb
                // horizontally.
                if (!(this.button.animState == 1)) {
                    this.button.thumb.x = this.button.fromThumb.x + (this.button.toThumb.x - this.button.fromThumb.x) * value;
                }
                this.button.thumb.color = (Integer) this.button.colorEvaluator.evaluate(value, this.button.fromThumb.color, this.button.toThumb.color);
                break;
            case 5:
                this.button.thumb.x = this.button.fromThumb.x + (this.button.toThumb.x - this.button.fromThumb.x) * value;
                // In state 5 only x follows the animator, and the other fields are derived from
                // where the thumb now sits; for example, with minX 10, maxX 50 and x 30, percent
                // is 0.5, so the radius is half of maxRadius and the color is midway between
                // colorOn and colorOff.
                float percent = (this.button.thumb.x - this.button.minX) / (this.button.maxX - this.button.minX);
                this.button.thumb.color = (Integer) this.button.colorEvaluator.evaluate(percent, this.button.colorOn, this.button.colorOff);
                this.button.thumb.radius = this.button.maxRadius * percent;
                this.button.thumb.ringColor = (Integer) this.button.colorEvaluator.evaluate(percent, 0, this.button.ringColorEnd);
                break;

        }
        // States not handled above change nothing, but they still post a redraw; postInvalidate
        // may be called from any thread.
        this.button.postInvalidate();
    }
}
