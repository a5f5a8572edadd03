/*
 * A touch-driven switch whose whole look lives in the thumb state that onDraw paints. Touches move
 * through animState: a quick release starts the tap animation, while a press held past DRAG_DELAY
 * lets dragRunnable run and leads into the drag. A release or cancel during a drag animates the
 * thumb to the nearer end or back to the old one. Each phase copies the live thumb into fromThumb,
 * fills toThumb through restThumb or startDrag, and restarts the one 0-to-1 animator, whose update
 * and end listeners are given this view.
 */
package cn.lannenia.weather.common.widget;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * An on/off switch: a rounded track whose colour follows the state and a round thumb that slides
 * between the ends. A tap switches with an animation; a press held for a moment lets the thumb be
 * dragged, and the release settles it on the nearer end.
 * <p>
 * animState: 0 none, 1 press before a drag, 2 dragging, 3 reset to the old state after a drag,
 * 4 settle on a new state after a drag, 5 tap switch. The thumb is at minX when checked and at
 * maxX when not; radius is the size of the "off" mark inside the thumb.
 */
public class SwitchButton extends View {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    /** One drawing state of the thumb and track. */
    static class Thumb {
        float x;
        float radius;
        int color;
        /**
         * 0 means no ring, and onDraw then skips it.
         */
        int ringColor;

        /**
         * Copies all four fields, so a snapshot can be taken before the live thumb changes.
         */
        void copy(Thumb other) {
            x = other.x;
            radius = other.radius;
            color = other.color;
            ringColor = other.ringColor;
        }
    }

    /**
     * Milliseconds between ACTION_DOWN and the posted dragRunnable; a release sooner removes it,
     * and the gesture counts as a tap.
     */
    private static final long DRAG_DELAY = 100;
    /**
     * Every phase lasts 250 ms, because the one animator is reused for all of them.
     */
    private static final long ANIM_DURATION = 250;

    int animState;
    boolean checked;
    /**
     * The live state that onDraw paints.
     */
    final Thumb thumb = new Thumb();
    final Thumb fromThumb = new Thumb();
    final Thumb toThumb = new Thumb();
    final ArgbEvaluator colorEvaluator = new ArgbEvaluator();
    /**
     * Set in onSizeChanged; both are 0 before the first layout.
     */
    float minX;
    float maxX;
    /**
     * 40% of thumbRadius.
     */
    float maxRadius;
    int colorOn = Color.parseColor("#4A90E2");
    int colorOff = Color.parseColor("#DDDDDD");
    int ringColorEnd = Color.parseColor("#BBBBBB");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private float thumbRadius;
    /**
     * One animator serves every phase; animState tells which phase it is playing.
     */
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private final Runnable dragRunnable = new SwitchButtonTickRunnable(this);
    private OnCheckedChangeListener listener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(new SwitchButtonAnimationUpdater(this));
        animator.addListener(new SwitchButtonAnimatorListener(this));
        setClickable(true);
    }

    public boolean isChecked() {
        return checked;
    }

    /** Sets the state at once, without animation and without telling the listener. */
    public void setChecked(boolean checked) {
        // Cancelling first stops a running phase from overwriting the new state. Before layout,
        // minX and maxX are still 0, and onSizeChanged places the thumb again.
        if (animator.isRunning()) animator.cancel();
        animState = 0;
        this.checked = checked;
        restThumb(thumb, checked);
        invalidate();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: at density 3 the wanted size is 156 × 90 px, which resolveSize keeps unless the
        // parent sets an exact size or a smaller limit.
        float density = getResources().getDisplayMetrics().density;
        int w = resolveSize((int) (52 * density), widthMeasureSpec);
        int h = resolveSize((int) (30 * density), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The larger of the left and top padding insets all four sides equally.
        float pad = Math.max(getPaddingLeft(), getPaddingTop());
        track.set(pad, pad, w - pad, h - pad);
        // The thumb is 2 px smaller than half the track, so a rim of track colour shows round it.
        thumbRadius = track.height() / 2f - 2;
        maxRadius = thumbRadius * 0.4f;
        // Thumb centres stop half a track height in from each end. Example: 156 × 90 px with no
        // padding gives thumbRadius 43, maxRadius 17.2 and ends at x 45 and 111; left to right,
        // minX is 111 and maxX is 45.
        float left = track.left + track.height() / 2f;
        float right = track.right - track.height() / 2f;
        // In a right-to-left layout the ends swap, so the checked position sits on the left.
        boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        minX = rtl ? left : right;
        maxX = rtl ? right : left;
        restThumb(thumb, checked);
    }

    /**
     * Checked rest: no off-mark, no ring, the on colour. Unchecked rest: the full off-mark, a grey
     * ring, the off colour.
     */
    private void restThumb(Thumb target, boolean isChecked) {
        target.x = isChecked ? minX : maxX;
        target.radius = isChecked ? 0 : maxRadius;
        target.color = isChecked ? colorOn : colorOff;
        target.ringColor = isChecked ? 0 : ringColorEnd;
    }

    /**
     * True during any phase, including a drag while the animator is idle.
     */
    boolean isAnimating() {
        return animState != 0;
    }

    /** The press was held: the thumb grows and follows the finger from now on. */
    void startDrag() {
        animState = 1;
        // The end state keeps the thumb's position and colour but shows the full off-mark and no
        // ring.
        fromThumb.copy(thumb);
        toThumb.copy(thumb);
        toThumb.radius = maxRadius;
        toThumb.ringColor = 0;
        animator.start();
    }

    void notifyCheckedChanged() {
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled switch ignores the whole gesture, so the parent may handle it.
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the gesture while the finger may still
                // drag the thumb.
                getParent().requestDisallowInterceptTouchEvent(true);
                postDelayed(dragRunnable, DRAG_DELAY);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (animState == 2) {
                    float lo = Math.min(minX, maxX);
                    float hi = Math.max(minX, maxX);
                    // Clamped between the two ends, whichever side minX is on.
                    thumb.x = Math.max(lo, Math.min(hi, event.getX()));
                    // percent is 0 at the checked end and 1 at the unchecked end, so the track
                    // colour blends from on to off along the way.
                    float percent = (thumb.x - minX) / (maxX - minX);
                    thumb.color = (Integer) colorEvaluator.evaluate(percent, colorOn, colorOff);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                removeCallbacks(dragRunnable);
                // Released while the press animation runs: end it, which enters the drag state.
                if (animState == 1) animator.cancel();
                if (animState == 2) {
                    // Example with ends at 111 and 45: a release at x 90 is 21 from minX and 45
                    // from maxX, so the thumb settles checked.
                    boolean nearChecked = Math.abs(thumb.x - minX) < Math.abs(thumb.x - maxX);
                    fromThumb.copy(thumb);
                    restThumb(toThumb, nearChecked);
                    // Only a change of state takes phase 4; landing back on the old side is phase
                    // 3, the same reset a cancel performs.
                    if (nearChecked != checked) {
                        checked = nearChecked;
                        animState = 4;
                    } else {
                        animState = 3;
                    }
                    animator.start();
                } else if (animState == 0) {
                    performClick();
                    animState = 5;
                    fromThumb.copy(thumb);
                    restThumb(toThumb, !checked);
                    animator.start();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancel never changes the state: a drag is animated back to the old end.
                removeCallbacks(dragRunnable);
                if (animState == 1) animator.cancel();
                if (animState == 2) {
                    fromThumb.copy(thumb);
                    restThumb(toThumb, checked);
                    animState = 3;
                    animator.start();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing order: the track in thumb.color, the white thumb, the optional ring outline,
        // then the off-mark circle inside the thumb.
        float corner = track.height() / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(thumb.color);
        canvas.drawRoundRect(track, corner, corner, paint);
        float cy = track.centerY();
        paint.setColor(Color.WHITE);
        canvas.drawCircle(thumb.x, cy, thumbRadius, paint);
        if (thumb.ringColor != 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2);
            paint.setColor(thumb.ringColor);
            canvas.drawCircle(thumb.x, cy, thumbRadius, paint);
        }
        // A radius of 0, the checked rest value, draws no mark.
        if (thumb.radius > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3);
            paint.setColor(colorOff);
            canvas.drawCircle(thumb.x, cy, thumb.radius, paint);
        }
    }
}
