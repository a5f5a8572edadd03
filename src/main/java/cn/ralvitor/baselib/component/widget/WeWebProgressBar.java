/*
 * Drives the bar with two ValueAnimators: a decelerating step from mCurrentProgress to a target,
 * and a finish that fills to 100 while fading. The step animator never writes mCurrentProgress, so
 * callers report progress with setCurrentProgress for each step to start where the bar is.
 * isFinishAnimating lets them avoid starting a finish twice.
 */
package cn.ralvitor.baselib.component.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

/**
 * Page-load progress bar: moves smoothly to each new progress and, at the end, runs to 100 and
 * fades out.
 */
public class WeWebProgressBar extends ProgressBar {
    /**
     * One step lasts 300 ms and the finish lasts 400 ms.
     */
    private static final long STEP_DURATION = 300;
    private static final long FINISH_DURATION = 400;

    /**
     * Changed only by setCurrentProgress and by the reset when the finish ends.
     */
    private int mCurrentProgress;
    private ValueAnimator mProgressAnimator;
    private ValueAnimator mFinishAnimator;

    public WeWebProgressBar(Context context) {
        this(context, null);
    }

    public WeWebProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public WeWebProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Max is 100, so progress values are percentages.
        setMax(100);
    }

    /** The progress the next animation starts from. */
    public void setCurrentProgress(int progress) {
        mCurrentProgress = progress;
    }

    public boolean isFinishAnimating() {
        return mFinishAnimator != null && mFinishAnimator.isRunning();
    }

    /** Moves the bar from the current progress to target. */
    public void startProgressAnimation(int target) {
        // Cancels the previous step first, so two step animators never write progress at the same
        // time.
        if (mProgressAnimator != null) {
            mProgressAnimator.cancel();
        }
        // A new step always starts from mCurrentProgress, not from the value the cancelled step
        // last drew.
        mProgressAnimator = ValueAnimator.ofInt(mCurrentProgress, target);
        mProgressAnimator.setDuration(STEP_DURATION);
        mProgressAnimator.setInterpolator(new DecelerateInterpolator());
        mProgressAnimator.addUpdateListener(a -> setProgress((Integer) a.getAnimatedValue()));
        mProgressAnimator.start();
    }

    /** Runs from progress to 100 while fading out, then hides and resets the bar. */
    public void startFinishAnimation(int progress) {
        // Stops any running step so it cannot overwrite the values the finish writes.
        if (mProgressAnimator != null) {
            mProgressAnimator.cancel();
        }
        mFinishAnimator = ValueAnimator.ofFloat(0f, 1f);
        mFinishAnimator.setDuration(FINISH_DURATION);
        mFinishAnimator.addUpdateListener(a -> {
            float fraction = (Float) a.getAnimatedValue();
            // Rises linearly from the given progress: with progress 40 at fraction 0.5, the bar
            // shows 40 + 60 × 0.5 = 70 at alpha 0.5.
            setProgress((int) (progress + (100 - progress) * fraction));
            setAlpha(1f - fraction);
        });
        mFinishAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Leaves the bar empty and opaque but GONE, so the caller must make it visible
                // again before the next load.
                setVisibility(GONE);
                setProgress(0);
                setAlpha(1f);
                mCurrentProgress = 0;
            }
        });
        mFinishAnimator.start();
    }
}
