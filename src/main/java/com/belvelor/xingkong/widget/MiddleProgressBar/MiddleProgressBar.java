/*
 * Draws one rounded bar: a faint full-width track, then a gradient segment whose edges sit where
 * minTemp and maxTemp fall within the span from outsideBottom to outsideTop. setBarConfig stores
 * the dp sizes and requests layout, and setTempRange stores the four temperatures and requests a
 * redraw. onMeasure turns the dp sizes into px, and onDraw maps the temperatures to x positions.
 */
package com.belvelor.xingkong.widget.MiddleProgressBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 逐日温度条：整条为 [outsideBottom, outsideTop]，当天的 [min, max] 段着色
 */
public class MiddleProgressBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    /**
     * These defaults are in dp and are multiplied by density in onMeasure and onDraw.
     */
    private int barWidth = 72;
    private int barHeight = 5;
    private int radius = 2;
    private int outsideTop;
    private int outsideBottom;
    private int maxTemp;
    private int minTemp;

    public MiddleProgressBar(Context context) {
        this(context, null);
    }

    public MiddleProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        trackPaint.setColor(Color.parseColor("#33FFFFFF"));
    }

    /**
     * 条的宽、高和圆角，单位 dp
     */
    public void setBarConfig(int barWidth, int barHeight, int radius) {
        this.barWidth = barWidth;
        this.barHeight = barHeight;
        this.radius = radius;
        requestLayout();
    }

    public void setTempRange(Context context, int outsideTop, int outsideBottom, int maxTemp, int minTemp) {
        this.outsideTop = outsideTop;
        this.outsideBottom = outsideBottom;
        this.maxTemp = maxTemp;
        this.minTemp = minTemp;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (barWidth * density), widthMeasureSpec),
                resolveSize((int) (barHeight * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        float r = radius * density;
        canvas.drawRoundRect(new RectF(0, 0, width, height), r, r, trackPaint);
        int range = outsideTop - outsideBottom;
        // The mapping is linear. For example, with a span of 10 to 30 and a width of 200, min 15
        // gives left = 200*5/20 = 50 and max 25 gives right = 150. A zero or negative span paints
        // the full width.
        float left = range <= 0 ? 0 : width * (minTemp - outsideBottom) / range;
        float right = range <= 0 ? width : width * (maxTemp - outsideBottom) / range;
        // The gradient spans the whole view width, not just the segment, so a segment's colors
        // depend on where it sits.
        barPaint.setShader(new LinearGradient(0, 0, width, 0, Color.parseColor("#5DCAFF"),
                Color.parseColor("#FFB211"), Shader.TileMode.CLAMP));
        // The segment is at least as wide as the bar is tall, so a day whose min equals its max
        // still shows a rounded stub.
        canvas.drawRoundRect(new RectF(left, 0, Math.max(right, left + height), height), r, r, barPaint);
    }
}
