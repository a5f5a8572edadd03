/*
 * Draws one anti-aliased, filled circle centered in the view's padded content area, sized to fit
 * its shorter side. The color starts as red and is changed through setCircleColor, which triggers
 * a redraw.
 */
package com.belvelor.xingkong.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleView extends View {

    private Paint paint;
    private int circleColor = Color.RED; // 默认圆颜色为红色

    public CircleView(Context context) {
        super(context);
        init(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * attrs is accepted but never read, so XML attributes do not set the color.
     */
    private void init(Context context, AttributeSet attrs) {
        // 初始化画笔
        paint = new Paint();
        paint.setAntiAlias(true); // 反锯齿
    }

    public int getCircleColor() {
        return circleColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 获取View的宽度和高度
        int width = getWidth();
        int height = getHeight();

        // 计算内边距
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        // 计算可用空间的宽度和高度
        int availableWidth = width - (paddingLeft + paddingRight);
        int availableHeight = height - (paddingTop + paddingBottom);

        // 计算圆形的半径
        int radius = Math.min(availableWidth, availableHeight) / 2;

        // 计算圆心坐标
        int centerX = paddingLeft + availableWidth / 2;
        int centerY = paddingTop + availableHeight / 2;

        // 设置画笔颜色为圆颜色
        paint.setColor(circleColor);

        // 绘制圆形
        canvas.drawCircle(centerX, centerY, radius, paint);
    }

    /**
     * 设置圆颜色的方法
     */
    public void setCircleColor(int color) {
        this.circleColor = color;
        invalidate(); // 需要重绘View
    }
}
