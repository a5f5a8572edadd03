/*
 * Draws two arcs on one rectangle inset by the padding and half the stroke. The first is a full
 * track circle. The second is a progress arc whose sweep is progress/total of 360 degrees. Both
 * setters clamp their value and call invalidate to redraw.
 */
package com.sylavex.cooperativestorelib.Task.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The task page's reward countdown: a grey ring that fills clockwise in red from the top as the
 * progress goes from 0 to the total.
 */
public class CircleProgressBar extends View {
    private static final float STROKE = 8f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int totalProgress = 100;
    private int progress;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(STROKE);
        trackPaint.setColor(Color.parseColor("#DDDDDD"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#D8342D"));
    }

    public void setTotalProgress(int totalProgress) {
        // At least 1, so the division in onDraw never divides by zero. Set the total before the
        // progress, since only setProgress clamps against it.
        this.totalProgress = Math.max(totalProgress, 1);
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, totalProgress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = STROKE / 2;
        // Insetting by half the stroke keeps the whole stroke inside the view. A stroke centred on
        // the view's edge would lose its outer half.
        bounds.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(bounds, 0, 360, false, trackPaint);
        // Starts at -90 degrees (12 o'clock). For example, progress 25 of 100 sweeps 90 degrees,
        // ending at 3 o'clock.
        canvas.drawArc(bounds, -90, 360f * progress / totalProgress, false, progressPaint);
    }
}
