package cn.lannenia.weather.module.weather.component.widget;

import android.graphics.Canvas;

class ArcAnimationTask implements Runnable {
    final EnvironmentCircleView circleView;

    final Canvas canvas;
    final float sweepStep;

    ArcAnimationTask(EnvironmentCircleView view, float sweepStep, Canvas canvas) {
        this.circleView = view;
        this.sweepStep = sweepStep;
        this.canvas = canvas;
    }

    @Override
    public void run() {
        // Each run adds one step and redraws; sweepProgress can pass angle by up to sweepStep.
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
