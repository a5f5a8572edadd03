/*
 * The drawable has no timer of its own: start hands a repeating linear Animation to the parent
 * view, and each frame calls applyCycle. applyCycle moves the Ring's trims and mRotation, then
 * invalidates so draw rotates the canvas and lets Ring paint the arc and, when shown, an
 * arrowhead. mFinishing, mRotationCount and the ring's original trims are package-visible, because
 * the animation listener gets both this drawable and the ring.
 */
package cn.ralvitor.baselib.component.widget.smartrefresh;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

/**
 * Material spinner: an arc that grows and shrinks while it turns, changing colour each cycle.
 * The animation runs on the parent view; RingAnimationListener moves it from cycle to cycle.
 */
class MaterialProgressDrawable extends Drawable implements Animatable {
    /**
     * One grow-and-shrink cycle in milliseconds. The finishing collapse takes half of it, 666 ms.
     */
    static final int CYCLE_DURATION = 1332;
    /**
     * The longest arc, as a fraction of a turn: 0.8 × 360 = 288 degrees.
     */
    private static final float MAX_ARC = 0.8f;

    final Ring mRing = new Ring();
    private final View mParent;
    private final Animation mAnimation;
    /** The arc left from the last run collapses before the next cycle starts. */
    boolean mFinishing;
    /**
     * Each count adds 0.2 of a turn to the base rotation that applyCycle computes.
     */
    float mRotationCount;
    private float mRotation;
    private boolean mRunning;

    MaterialProgressDrawable(View parent) {
        mParent = parent;
        mAnimation = new Animation() {
            @Override
            protected void applyTransformation(float t, Transformation transformation) {
                applyCycle(t);
            }
        };
        // Repeats forever and restarts t at 0 each time, so applyCycle sees t run from 0 to 1 in
        // every cycle.
        mAnimation.setRepeatCount(Animation.INFINITE);
        mAnimation.setRepeatMode(Animation.RESTART);
        mAnimation.setInterpolator(new LinearInterpolator());
        mAnimation.setAnimationListener(new RingAnimationListener(this, mRing));
    }

    private void applyCycle(float t) {
        Ring ring = mRing;
        if (mFinishing) {
            // Shrinks the old arc to its end point.
            ring.mStartTrim = ring.mOriginalStart + (ring.mOriginalEnd - ring.mOriginalStart) * t;
        } else {
            // First half: the head runs ahead; second half: the tail catches up.
            // Each cycle starts with the arc closed at the last end point.
            if (t <= 0.5f) {
                // The head moves from the last end to 0.8 of a turn past it by t = 0.5. At t =
                // 0.25 it is 0.41 of a turn ahead; the extra 0.01 keeps the arc from being empty
                // at t = 0.
                ring.mEndTrim = ring.mOriginalEnd + MAX_ARC * (t * 2f) + 0.01f;
            } else {
                // The tail follows the same way and ends 0.8 of a turn past the last end, which
                // leaves a 0.01 gap (3.6 degrees) behind the head at t = 1.
                ring.mStartTrim = ring.mOriginalEnd + MAX_ARC * ((t - 0.5f) * 2f);
            }
            // A quarter turn across each cycle plus 0.2 of a turn per counted cycle. With count 2
            // at t = 0.5, that is 0.125 + 0.4 = 0.525 of a turn.
            mRotation = 0.25f * t + mRotationCount * 0.2f;
        }
        invalidateSelf();
    }

    /** Shows the arrow head at the front of the arc; the end of the collapse hides it. */
    void setAnimating(boolean animating) {
        mRing.mShowArrow = animating;
        invalidateSelf();
    }

    void setColors(int... colors) {
        mRing.mColors = colors;
        mRing.mColorIndex = 0;
    }

    @Override
    public void start() {
        mAnimation.reset();
        mRing.storeOriginals();
        // reset and storeOriginals come first, so the collapse measures from the current trims.
        // Unequal trims mean an arc is left over, so this start runs the collapse first, with the
        // arrow shown.
        mFinishing = mRing.mEndTrim != mRing.mStartTrim;
        setAnimating(mFinishing);
        // Integer division: 1332 / 2 = 666 ms for the collapse.
        mAnimation.setDuration(mFinishing ? CYCLE_DURATION / 2 : CYCLE_DURATION);
        mRunning = true;
        mParent.startAnimation(mAnimation);
    }

    @Override
    public void stop() {
        // Clearing the animation stops applyCycle calls. The trims are zeroed so the next start
        // finds equal trims and skips the collapse.
        mParent.clearAnimation();
        mRunning = false;
        mRotation = 0;
        mRing.mStartTrim = mRing.mEndTrim = 0;
        mRing.mColorIndex = 0;
        setAnimating(false);
    }

    @Override
    public boolean isRunning() {
        return mRunning;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int save = canvas.save();
        // Turns the whole ring about its center: mRotation 0.25 is 90 degrees clockwise.
        canvas.rotate(mRotation * 360f, bounds.exactCenterX(), bounds.exactCenterY());
        mRing.draw(canvas, bounds);
        canvas.restoreToCount(save);
    }

    @Override
    public void setAlpha(int alpha) {
        mRing.mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mRing.mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /** The arc: trims are fractions of a full turn. */
    static class Ring {
        final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF mOval = new RectF();
        private final Path mArrow = new Path();
        /**
         * A single color until setColors is called. setColors and stop reset mColorIndex to 0, and
         * goToNextColor wraps it, so it stays inside the array.
         */
        int[] mColors = {0xFF2196F3};
        int mColorIndex;
        float mStartTrim;
        float mEndTrim;
        float mOriginalStart;
        float mOriginalEnd;
        boolean mShowArrow;

        Ring() {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeCap(Paint.Cap.SQUARE);
        }

        void storeOriginals() {
            mOriginalStart = mStartTrim;
            mOriginalEnd = mEndTrim;
        }

        void goToNextColor() {
            // With three colors the index runs 0, 1, 2, 0.
            mColorIndex = (mColorIndex + 1) % mColors.length;
        }

        void draw(Canvas canvas, Rect bounds) {
            // The stroke is a twelfth of the shorter side, at least 2 px: 48 px bounds give 4 px.
            // The oval is inset by that full width.
            float stroke = Math.max(2f, Math.min(bounds.width(), bounds.height()) / 12f);
            mPaint.setStrokeWidth(stroke);
            mPaint.setColor(mColors[mColorIndex]);
            mOval.set(bounds);
            mOval.inset(stroke, stroke);
            // Trim 0 maps to -90 degrees, the top of the circle, and canvas angles grow clockwise.
            float start = mStartTrim * 360f - 90f;
            // At least 1 degree, so equal trims still draw a dot instead of nothing.
            float sweep = Math.max(1f, (mEndTrim - mStartTrim) * 360f);
            // Restores STROKE, because an arrow drawn in the previous frame left the shared paint
            // set to FILL.
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawArc(mOval, start, sweep, false, mPaint);
            if (mShowArrow) {
                // The arrow sits at the leading end of the arc, the point at angle start + sweep
                // on the oval.
                double a = Math.toRadians(start + sweep);
                float r = mOval.width() / 2f;
                float x = (float) (mOval.centerX() + r * Math.cos(a));
                float y = (float) (mOval.centerY() + r * Math.sin(a));
                mArrow.reset();
                // A triangle 3 strokes wide with its tip 1.5 strokes below the point. It keeps
                // that screen orientation and is not turned along the arc.
                mArrow.moveTo(x - stroke * 1.5f, y);
                mArrow.lineTo(x + stroke * 1.5f, y);
                mArrow.lineTo(x, y + stroke * 1.5f);
                mArrow.close();
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawPath(mArrow, mPaint);
            }
        }
    }
}
