/*
 * Each run moves an EnvironmentCircleView's sweepProgress toward its angle by sweepStep and
 * invalidates the view. Once progress reaches or passes angle, it pins progress to angle exactly.
 */
package cn.lannenia.weather.module.weather.component.widget;

class ArcAnimationTask implements Runnable {
    final EnvironmentCircleView circleView;

    final float sweepStep;

    ArcAnimationTask(EnvironmentCircleView view, float sweepStep) {
        this.circleView = view;
        this.sweepStep = sweepStep;
    }

    @Override
    public void run() {
        // Progress can overshoot angle by up to one step. Starting from 0 with angle 100 and step
        // 30, it goes 0, 30, 60, 90, 120, then is set back to 100.
        if (circleView.sweepProgress < circleView.angle) {
            circleView.sweepProgress = circleView.sweepProgress + sweepStep;
            circleView.invalidate();
        } else {
            // Settles sweepProgress on angle and redraws once, so the next onDraw shows the full arc.
            if (circleView.sweepProgress != circleView.angle) {
                circleView.sweepProgress = circleView.angle;
                circleView.invalidate();
            }
        }
    }
}
