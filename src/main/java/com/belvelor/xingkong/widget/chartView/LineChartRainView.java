/*
 * Line chart for rain that fixes the vertical axis at 0 to MAX_RAIN, treats stepSpace as pixels
 * rather than dp, and adds rulerYSpace to the vertical padding. It can draw the full curve at once
 * or reveal it left to right by animating the base class's progress.
 */
package com.belvelor.xingkong.widget.chartView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

/**
 * 两小时降水曲线：stepSpace 以 px 计，纵轴固定为 0 到 48(降水量的100倍，页面已截到48)
 */
public class LineChartRainView extends LineChartView {
    /**
     * A value v sits (48 - v)/48 of the plotting height below the top; for example, 12 gives 0.75.
     */
    private static final int MAX_RAIN = 48;
    private int rulerYSpace;

    public LineChartRainView(Context context) {
        super(context);
    }

    public LineChartRainView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public static class RainChartPoint extends LineChartPoint {
        public RainChartPoint(int value) {
            super(value);
        }
    }

    /**
     * 曲线上下留出的空白(dp)
     */
    public void setRulerYSpace(int rulerYSpace) {
        this.rulerYSpace = rulerYSpace;
        invalidate();
    }

    @Override
    protected float stepPx() {
        return stepSpace;
    }

    @Override
    protected int minValue() {
        return 0;
    }

    @Override
    protected int maxValue() {
        return MAX_RAIN;
    }

    @Override
    protected float verticalPadding() {
        // rulerYSpace is in dp, so it is scaled by density; the base padding is already in px.
        return super.verticalPadding() + rulerYSpace * density;
    }

    /**
     * 从左到右逐渐画出曲线
     */
    public void animateChart() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        // Each frame sets progress and redraws, which widens the clip in onDraw from 0 to the full
        // width over 1000 ms.
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /**
     * 直接画出完整曲线
     */
    public void drawChart() {
        progress = 1f;
        invalidate();
    }
}
