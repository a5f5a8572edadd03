/*
 * Draws a fixed-size chart of 24 hourly temperatures as one smoothed curve with a gradient-filled
 * area beneath it, a label above each point and a dot on each point. setWeatherData copies the
 * temperatures plus a floor value three degrees below their minimum, then invalidates.
 * onSizeChanged fixes the x positions. onDraw recomputes the y positions, then draws labels, curve
 * stroke, fill and dots in that order. The curve is a parametric cubic spline through the points,
 * sampled into short line pieces.
 */
package cn.lannenia.weather.module.weather.component.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import cn.lannenia.weather.module.weather.model.bean.WeatherHourFc;
import cn.lannenia.wlweather.util.DensityUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 24小时气温View
 */
public class Weather24HourView extends View {

    private Paint textPaint;
    private Context context;

    private int totalWidth;

    //x,y坐标
    private float[] xCoords = new float[24];
    /**
     * Recomputed from temps by updateYCoords on every draw.
     */
    private float[] yCoords = new float[24];

    //气温，用于显示的
    private int[] temps = new int[24];


    /**
     * Every entry holds the same floor value; it is never drawn and only widens the vertical range
     * in updateYCoords.
     */
    private int[] minTemps = new int[24];

    private Paint dotPaint;
    private Paint dotCenterPaint;
    private Paint fillPaint;

    private LinearGradient fillGradient;
    private int lineColor;

    private int width;
    private int height;
    private Paint linePaint;

    List<Integer> xValues;
    List<Integer> yValues;

    public Weather24HourView(Context context) {
        this(context, null);
    }

    public Weather24HourView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Weather24HourView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        // Four times the screen width minus a resource dimension, truncated to pixels; onMeasure
        // always reports this width.
        totalWidth = (int) (DensityUtils.getInstance().getScreenWidth() - context.getResources().getDimensionPixelSize(2131165406) * 1.0f) * 4;

        xValues = new LinkedList<>();
        yValues = new LinkedList<>();

        lineColor = ContextCompat.getColor(context,2131099703);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(dpToPx(context,12));
        textPaint.setColor(ContextCompat.getColor(context,2131099882));

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setColor(lineColor);
        dotCenterPaint = new Paint();
        dotCenterPaint.setAntiAlias(true);
        dotCenterPaint.setColor(ContextCompat.getColor(context,2131099725));
        dotCenterPaint.setStyle(Paint.Style.FILL);

        linePaint = new Paint();
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(dpToPx(context,2));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setAntiAlias(true);
        linePaint.setDither(true);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(ContextCompat.getColor(context,2131099703));
        fillPaint.setStyle(Paint.Style.FILL);

        int startColor = ContextCompat.getColor(context,2131099718);
        int endColor = ContextCompat.getColor(context,2131099881);

        // Vertical gradient from y = 0 down to the same dimension onMeasure uses as the view's
        // height. It is the first color up to 30%, the second from 80%, and blended between those
        // stops.
        fillGradient = new LinearGradient(0F, 0F,0,
                context.getResources().getDimensionPixelSize(2131165317), new int[]{startColor,endColor},
                new float[]{0.3F, 0.8F}, Shader.TileMode.REPEAT);
        // Once a shader is set, the fill takes its colors from the gradient rather than from the
        // plain color set above.
        fillPaint.setShader(fillGradient);
    }

    /**
     * Ignores the parent's specs: the width is always totalWidth and the height a fixed resource
     * dimension.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //设置固定的宽高
        super.onMeasure(MeasureSpec.makeMeasureSpec(totalWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(context.getResources().getDimensionPixelSize(2131165317), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;

        // Example: width 4800 gives stepX 100, so x runs 100, 300, …, 4700, one point centered in
        // each of 24 columns.
        final float stepX = width * 1.0f / (2*24);
        //左右两边留出stepX距离在绘制
        for (int i = 0; i < xCoords.length; i++) {
            xCoords[i] = stepX + 2*i * stepX;
        }
    }

    /**
     * 更新温度数据
     *
     * @param weatherHourFcs 逐小时天气数据
     */
    public void setWeatherData(List<WeatherHourFc> weatherHourFcs) {
        // Reads indexes 0 to 23, so the list must hold at least 24 entries or get throws
        // IndexOutOfBoundsException; min_temp starts at the first entry and ends as the lowest of
        // the 24.
        int min_temp = weatherHourFcs.get(0).wthr;
        for (int i = 0; i < 24; i++) {
            if (weatherHourFcs.get(i) != null) {
                temps[i] = weatherHourFcs.get(i).wthr;
            }

            if(min_temp > weatherHourFcs.get(i).wthr){
                min_temp = weatherHourFcs.get(i).wthr;
            }
        }

        for(int i= 0;i<24;i++){
            // Each floor is the minimum minus 3. This drags the scale's minimum down so the
            // coldest hour sits above the bottom margin rather than on it; for example, hours from
            // 18 to 26 give a floor of 15 and a range of 11.
            minTemps[i] = min_temp-3;
        }
        invalidate();
    }

    /**
     * Converts dp to pixels for the current display density, truncating toward zero.
     */
    public int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Positions must be rebuilt before drawing; only type 0 is passed, so every label sits
        // above its point.
        updateYCoords();
        drawTemperatureCurve(canvas, temps,yCoords,0);
    }

    /**
     * 更新y坐标
     */
    private void updateYCoords() {

        //最小最大高温
        int minHTemp = temps[0];
        int maxHTemp = temps[0];

        //最小最大低温
        int minLTemp = minTemps[0];
        int maxLTemp = minTemps[0];

        for (int temp : temps) {
            if (temp < minHTemp) {
                minHTemp = temp;
            } else if (temp > maxHTemp) {
                maxHTemp = temp;
            }
        }
        // The floor array only lowers minimumTemp; since it lies below every hourly value, its
        // maximum never exceeds the hourly maximum.
        for (int temp : minTemps) {
            if (temp < minLTemp) {
                minLTemp = temp;
            } else if (temp > maxLTemp) {
                maxLTemp = temp;
            }
        }

        //HigtTemps和lowTemps的最小值
        final int minimumTemp = Math.min(minLTemp,minHTemp);
        //HigtTemps和lowTemps的最大值减最小值
        final float differenceTemp = Math.max(maxHTemp,maxLTemp) - minimumTemp;
        final float topDimension = dpToPx(context, 10);
        final float bottomDimension = dpToPx(context, 10);
        //留出上下的距离
        final float chartHeight = (1.0f * height / 6 * 5) - topDimension - bottomDimension;

        if (differenceTemp == 0) {
            for (int i = 0; i < 24; i++) {
                yCoords[i] = 1.0f * height / 2;
            }
        } else {
            final float chartYIntervalMultiplier = chartHeight / differenceTemp;
            for (int i = 0; i < 24; i++) {
                // Example: height 240 at density 1 gives chartHeight 200 - 20 = 180; a range from
                // 15 to 26 is 11, so the multiplier is about 16.36 and an 18° hour maps to 240 -
                // 10 - 3·16.36 ≈ 180.9.
                yCoords[i] = height - bottomDimension - (temps[i] - minimumTemp) * chartYIntervalMultiplier;
            }
        }
    }

    /**
     * 绘制曲线
     *
     * @param canvas  画布
     * @param temps   气温
     * @param yCoords y轴坐标
     */
    private void drawTemperatureCurve(Canvas canvas, int[] temps, float[] yCoords, int type) {
        // Points are truncated to whole pixels because the spline works on integer lists.
        List<Point> pointList = new ArrayList<>();

        for (int i = 0; i < 24; i++) {
            pointList.add(new Point((int) xCoords[i], (int) yCoords[i]));
            // Labels are drawn first, so the curve, the fill and the dots paint over any label
            // they overlap.
            drawTemperatureLabel(canvas, textPaint, i, temps, yCoords, type);
        }

        // A copy of the last point is appended; drawSplinePath drops the final list entry, so all
        // 24 real points reach the spline.
        pointList.add(new Point((int) xCoords[xCoords.length - 1], (int) yCoords[yCoords.length - 1]));
        drawSplinePath(canvas, pointList);

        for (int i = 0; i < 24; i++) {
            // Each dot is a 4dp disc with a 2.2dp filled center, drawn last so it covers both the
            // curve and the fill.
            canvas.drawCircle(xCoords[i], yCoords[i], dpToPx(context, 4),dotPaint);
            canvas.drawCircle(xCoords[i], yCoords[i], dpToPx(context, 2.2f),dotCenterPaint);
        }
    }


    /**
     * 绘制温度label
     *
     * @param canvas  画布
     * @param paint   画笔
     * @param index   坐标点索引
     * @param tmpList 温度集合
     * @param yCoords y坐标点集合
     * @param type 0为高温，1为低温
     */
    private void drawTemperatureLabel(Canvas canvas, Paint paint, int index, int[] tmpList, float[] yCoords, int type) {
        Rect rect = new Rect();
        String temp = tmpList[index] + "";
        // Width is measured on the number without the degree sign, so the label is centered on the
        // digits and the sign hangs to the right.
        paint.getTextBounds(temp, 0, temp.length(), rect);
        int textWidth = rect.width();
        // Type 0 puts the baseline 10dp above the point; type 1 puts it 15dp below; any other type
        // draws nothing.
        switch (type){
            case 0:
                canvas.drawText(tmpList[index] + "°", xCoords[index] - textWidth / 2f, yCoords[index] - dpToPx(context,10), paint);
                break;
            case 1:
                canvas.drawText(tmpList[index] + "°", xCoords[index] - textWidth / 2f, yCoords[index] + dpToPx(context,15), paint);
                break;
        }
    }

    /**
     * 绘制平滑曲线
     *
     * @param canvas    画布
     * @param pointList 坐标点
     */
    private void drawSplinePath(Canvas canvas, List<Point> pointList) {
        Path splinePath = new Path();

        // Cleared so values from the previous draw do not carry over.
        xValues.clear();
        yValues.clear();

        //去除最后一个重复的点，将坐标依次存放在列表中
        for (int i = 0; i < pointList.size() - 1; i++) {
            xValues.add(pointList.get(i).x);
            yValues.add(pointList.get(i).y);
        }

        // x and y get separate splines over the same index parameter, which makes the curve
        // parametric: segment i runs from point i at t = 0 to point i+1 at t = 1.
        List<CubicSegment> xSegments = computeSplineSegments(xValues);
        List<CubicSegment> ySegments = computeSplineSegments(yValues);
        if (!xSegments.isEmpty() && !ySegments.isEmpty()) {
            // Move to segment starting point
            splinePath.moveTo(xSegments.get(0).evaluate(0), ySegments.get(0).evaluate(0));
            for (int i = 0; i < xSegments.size(); i++) {
                // Each segment is sampled at t = 1/12 … 12/12, giving 12 straight pieces per
                // segment and one continuous path for the whole day.
                for (int j = 1; j <= 12; j++) {
                    // Calculate how much along the line we are
                    float lerpAmount = (float) j / 12;
                    // Add line to spline path
                    splinePath.lineTo(xSegments.get(i).evaluate(lerpAmount), ySegments.get(i).evaluate(lerpAmount));
                }
            }
            // Draw it out
            canvas.drawPath(splinePath, linePaint);

            // After stroking, the same path is extended straight down to the view's bottom edge at
            // the last x, across to the first x and closed, so the fill covers the area between
            // the curve and the bottom; these closing edges are never stroked.
            if(pointList.size() > 0){
                splinePath.lineTo(pointList.get(pointList.size() - 1).x, height);
                splinePath.lineTo(pointList.get(0).x, height);
                splinePath.close();

                // The fill is drawn after the stroke, so it paints over the part of the line's
                // width that lies below the curve.
                canvas.drawPath(splinePath,fillPaint);
            }
        }

    }

    /**
     * One cubic c + l·t + q·t² + k·t³ for t in [0, 1]. evaluate uses Horner's form, so evaluate(0)
     * is the constant, the segment's start value.
     */
    public class CubicSegment {
        float constant, linear, quadratic, cubic;

        public CubicSegment(float constant, float linear, float quadratic, float cubic) {
            this.constant = constant;
            this.linear = linear;
            this.quadratic = quadratic;
            this.cubic = cubic;
        }

        public float evaluate(float x) {
            return ((cubic * x + quadratic) * x + linear) * x + constant;
        }
    }

    /**
     * 计算三次样条曲线每一段的系数
     *
     * @param topPoints 坐标值
     * @return 每段的三次多项式
     */
    private List<CubicSegment> computeSplineSegments(List<Integer> topPoints) {
        // Solves the natural cubic spline with unit spacing for the derivative r[i] at each point.
        // The tridiagonal system has 2 on the end diagonals, 4 inside and 1 beside them. a holds
        // the reciprocal pivots, b the forward-eliminated right side, and r comes from back
        // substitution. At least two values are needed, since get(1) is read.
        final int graphSegments = topPoints.size() - 1;

        float[] a = new float[graphSegments + 1];
        float[] b = new float[graphSegments + 1];
        float[] r = new float[graphSegments + 1];
        a[0] = 0.5f;
        for (int i = 1; i < graphSegments; i++)
            a[i] = 1 / (4f - a[i - 1]);
        a[graphSegments] = 1 / (2f - a[graphSegments - 1]);
        // Right-hand sides are 3 times a difference: p1-p0 at the start, p[i+1]-p[i-1] inside,
        // p[n]-p[n-1] at the end.
        b[0] = 3 * (topPoints.get(1) - topPoints.get(0)) * a[0];
        for (int i = 1; i < graphSegments; i++) {
            b[i] = (3 * topPoints.get(i + 1) - 3 * topPoints.get(i - 1) - b[i - 1]) * a[i];
        }
        b[graphSegments] = (3 * topPoints.get(graphSegments) - 3 * topPoints.get(graphSegments - 1) - b[graphSegments - 1]) * a[graphSegments];
        r[graphSegments] = b[graphSegments];
        for (int i = graphSegments - 1; i >= 0; i--)
            r[i] = b[i] - a[i] * r[i + 1];

        List<CubicSegment> segments = new LinkedList<CubicSegment>();
        for (int i = 0; i < graphSegments; i++) {
            // Hermite coefficients from end values and end derivatives, which make evaluate(1)
            // equal the next point. Example with values 0 and 3: r = {3, 3}, so the segment is 0 +
            // 3t, a straight line.
            CubicSegment s = new CubicSegment(
                    topPoints.get(i),
                    r[i],
                    3 * (topPoints.get(i + 1) - topPoints.get(i)) - 2 * r[i] - r[i + 1],
                    2 * (topPoints.get(i) - topPoints.get(i + 1)) + r[i] + r[i + 1]
            );
            segments.add(s);
        }

        return segments;
    }
}
