/*
 * Plots a list of integer values as a polyline or a smooth curve, with optional dots. setData and
 * the setters store state and request layout or a redraw. onMeasure sizes the width from the point
 * count and the step, and positions maps values to coordinates using minValue, maxValue and
 * verticalPadding. onDraw builds a path, paints it with a horizontal gradient and clips it to the
 * progress fraction. Subclasses change the axis and the spacing by overriding stepPx, minValue,
 * maxValue and verticalPadding.
 */
package com.belvelor.xingkong.widget.chartView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 折线图(24小时温度)：点按 stepSpace(dp) 等距排开，第一个点距左边 startStep(px)
 */
public class LineChartView extends View {
    protected final List<LineChartPoint> points = new ArrayList<>();
    protected final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float density;
    /**
     * Gap between points in dp, converted to px in stepPx.
     */
    protected int stepSpace = 58;
    /**
     * Offset in px from the left edge to the first point; onMeasure also adds it after the last
     * point.
     */
    protected int startStep;
    /**
     * Extra px of space above and below the line, added in verticalPadding.
     */
    protected int tablePadding;
    protected boolean bezierLine;
    protected boolean cubePoint;
    protected int lineStartColor = Color.WHITE;
    protected int lineEndColor = Color.WHITE;
    protected int dotRadius;
    /**
     * 已画出的比例，0 到 1
     */
    protected float progress = 1f;

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        // The stroke width is also counted in verticalPadding, so the line is not cut off at the
        // top or bottom.
        linePaint.setStrokeWidth(2 * density);
        dotPaint.setStyle(Paint.Style.FILL);
    }

    public static class LineChartPoint {
        final int value;

        public LineChartPoint(int value) {
            this.value = value;
        }
    }

    public void setStepSpace(int stepSpace) {
        this.stepSpace = stepSpace;
        requestLayout();
    }

    public void setStartStep(int startStep) {
        this.startStep = startStep;
        requestLayout();
    }

    public void setTablePadding(int tablePadding) {
        this.tablePadding = tablePadding;
        invalidate();
    }

    public void setBezierLine(boolean bezierLine) {
        this.bezierLine = bezierLine;
        invalidate();
    }

    /**
     * true 时数据点画成方块，否则画成圆点
     */
    public void setCubePoint(boolean cubePoint) {
        this.cubePoint = cubePoint;
        invalidate();
    }

    /**
     * 折线从左到右由 startColor 渐变到 endColor
     */
    public void setLineColors(String startColor, String endColor) {
        lineStartColor = Color.parseColor(startColor);
        lineEndColor = Color.parseColor(endColor);
        invalidate();
    }

    /**
     * 数据点的颜色和半径(dp)
     */
    public void setDotStyle(String color, int radius) {
        dotPaint.setColor(Color.parseColor(color));
        dotRadius = radius;
        invalidate();
    }

    public void setData(List<? extends LineChartPoint> data) {
        points.clear();
        // The elements are copied into points, so later changes to the caller's list have no
        // effect until setData is called again. Layout is requested because the width depends on
        // the point count.
        points.addAll(data);
        requestLayout();
        invalidate();
    }

    protected float stepPx() {
        return stepSpace * density;
    }

    /**
     * 纵轴下界
     */
    protected int minValue() {
        int min = Integer.MAX_VALUE;
        for (LineChartPoint point : points) {
            min = Math.min(min, point.value);
        }
        // With no points this returns Integer.MAX_VALUE; onDraw returns early on empty data, so
        // that value is never used for drawing.
        return min;
    }

    /**
     * 纵轴上界
     */
    protected int maxValue() {
        int max = Integer.MIN_VALUE;
        for (LineChartPoint point : points) {
            max = Math.max(max, point.value);
        }
        return max;
    }

    /**
     * 折线上下留出的空白(px)
     */
    protected float verticalPadding() {
        return dotRadius * density + tablePadding + linePaint.getStrokeWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, startStep 20 with 24 points and a 58 dp step at density 2 gives 40 + 23*116
        // = 2708 px.
        int width = points.isEmpty() ? 0 : (int) (startStep * 2 + (points.size() - 1) * stepPx());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    protected List<PointF> positions() {
        List<PointF> list = new ArrayList<>();
        int min = minValue();
        int max = maxValue();
        float top = verticalPadding();
        float height = getHeight() - 2 * top;
        for (int i = 0; i < points.size(); i++) {
            // Higher values sit nearer the top: ratio is 0 at max and 1 at min, and equal values
            // all go to mid height. For example, min 10, max 30 and value 25 give a ratio of 0.25.
            float ratio = max == min ? 0.5f : (float) (max - points.get(i).value) / (max - min);
            list.add(new PointF(startStep + i * stepPx(), top + ratio * height));
        }
        return list;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (points.isEmpty()) {
            return;
        }
        List<PointF> list = positions();
        Path path = new Path();
        path.moveTo(list.get(0).x, list.get(0).y);
        for (int i = 1; i < list.size(); i++) {
            PointF prev = list.get(i - 1);
            PointF cur = list.get(i);
            if (bezierLine) {
                float midX = (prev.x + cur.x) / 2;
                // Both control points use the midpoint x, so the curve leaves and enters each
                // point horizontally.
                path.cubicTo(midX, prev.y, midX, cur.y, cur.x, cur.y);
            } else {
                path.lineTo(cur.x, cur.y);
            }
        }
        float right = list.get(list.size() - 1).x;
        // The gradient runs from the first point to the last; the +1 keeps its end apart from its
        // start when there is only one point.
        linePaint.setShader(new LinearGradient(list.get(0).x, 0, Math.max(right, list.get(0).x + 1), 0,
                lineStartColor, lineEndColor, Shader.TileMode.CLAMP));
        int save = canvas.save();
        // Clipping to progress times the width reveals the line and the dots from left to right.
        // For example, progress 0.5 on a 400 px view shows only x below 200.
        canvas.clipRect(0, 0, getWidth() * progress, getHeight());
        canvas.drawPath(path, linePaint);
        if (dotRadius > 0) {
            float r = dotRadius * density;
            for (PointF p : list) {
                if (cubePoint) {
                    canvas.drawRect(p.x - r, p.y - r, p.x + r, p.y + r, dotPaint);
                } else {
                    canvas.drawCircle(p.x, p.y, r, dotPaint);
                }
            }
        }
        // Restores the clip so that later drawing on the canvas is not cut off.
        canvas.restoreToCount(save);
    }
}
