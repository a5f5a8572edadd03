/*
 * Draws a fixed-size chart of two smoothed temperature curves over sixteen evenly spaced columns:
 * one curve for daily highs, one for daily lows. setWeatherData copies temperatures into highTemps
 * and lowTemps and invalidates. onSizeChanged fixes the x positions. Each onDraw recomputes the y
 * positions from the current temperatures on one vertical scale shared by both curves, then draws
 * the high curve and then the low curve. Each curve is a parametric cubic spline through its
 * points, sampled into short line pieces, with a value label and a dot at every point. The first
 * segment and the first dot use a separate start color.
 */
package cn.lannenia.weather.module.weather.component.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import cn.lannenia.weather.module.weather.model.bean.WeatherBean;
import cn.lannenia.wlweather.util.DensityUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 15天的温度曲线view
 */
public class Weather15DayView extends View {

    private Paint textPaint;
    private Context context;

    /**
     * Width in pixels that onMeasure always reports, set once in init from the screen width.
     */
    private int totalWidth;

    //x,y坐标
    private float[] xCoords = new float[16];
    /**
     * Pixel y positions of the high and low curves, rebuilt by updateYCoords on every draw; index
     * i pairs with xCoords[i].
     */
    private float[] highYCoords = new float[16];
    private float[] lowYCoords = new float[16];

    //气温，用于显示的
    private int[] highTemps = new int[16];


    /**
     * Slots that setWeatherData does not overwrite keep their earlier values, which start at 0.
     */
    private int[] lowTemps = new int[16];

    private Paint dotPaint;
    private Paint dotCenterPaint;
    /**
     * Start colors apply only to the first dot and the first curve segment; all later ones use
     * highColor or lowColor.
     */
    private int highStartColor;
    private int highColor;
    private int lowStartColor;
    private int lowColor;

    private int width;
    private int height;
    private Paint linePaint;

    /**
     * Scratch lists reused by drawSplinePath on every curve and cleared before each refill.
     */
    List<Integer> xValues;
    List<Integer> yValues;

    public Weather15DayView(Context context) {
        this(context, null);
    }

    public Weather15DayView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Weather15DayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * totalWidth is the screen width minus a resource dimension, divided by six and truncated,
     * then times 16, so about six of the sixteen columns fit in that span.
     */
    private void init() {
        //根据屏幕的宽计算出当前的view总长度
        totalWidth = (int) ((DensityUtils.getInstance().getScreenWidth() - context.getResources().getDimensionPixelSize(2131165406) * 1.0f) / 6) * 16;

        xValues = new LinkedList<>();
        yValues = new LinkedList<>();

        //开始高温颜色
        highStartColor = ContextCompat.getColor(context,2131099773);
        //高温颜色
        highColor = ContextCompat.getColor(context,2131099870);
        //开始低温颜色
        lowStartColor = ContextCompat.getColor(context,2131099727);
        //低温颜色
        lowColor = ContextCompat.getColor(context,2131099728);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(dpToPx(context,12));
        textPaint.setColor(ContextCompat.getColor(context,2131099882));

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setColor(highColor);
        dotCenterPaint = new Paint();
        dotCenterPaint.setAntiAlias(true);
        dotCenterPaint.setColor(ContextCompat.getColor(context,2131099725));
        dotCenterPaint.setStyle(Paint.Style.FILL);

        linePaint = new Paint();
        linePaint.setColor(highColor);
        linePaint.setStrokeWidth(dpToPx(context,2));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setAntiAlias(true);
        linePaint.setDither(true);

    }

    /**
     * Ignores the parent's specs: the width is always totalWidth and the height a fixed resource
     * dimension.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //设置固定当前ui的宽高
        super.onMeasure(MeasureSpec.makeMeasureSpec(totalWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(context.getResources().getDimensionPixelSize(2131165344), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;

        // Each of the 16 points sits in the center of a column width/16 wide. For example, width
        // 1600 gives stepX 50, so x runs 50, 150, …, 1550.
        final float stepX = width * 1.0f / (2*16);
        //左右两边留出stepX距离在绘制
        for (int i = 0; i < xCoords.length; i++) {
            xCoords[i] = stepX + 2*i * stepX;
        }
    }

    /**
     * 更新温度数据
     *
     * @param weatherBeanList 每日天气数据
     */
    public void setWeatherData(List<WeatherBean> weatherBeanList) {
        // A null or empty list leaves the previous data in place and triggers no redraw.
        if (weatherBeanList == null || weatherBeanList.isEmpty()) {
            return;
        }

        // Only the first 16 entries are read; slots past the list's end, or whose entry is null,
        // keep what they held before.
        for (int i = 0; i < 16; i++) {
            if (i < weatherBeanList.size() && weatherBeanList.get(i) != null) {
                highTemps[i] = weatherBeanList.get(i).high;
                lowTemps[i] = weatherBeanList.get(i).low;
            }
        }
        // Only the temperatures are stored here; the y positions are derived from them inside
        // onDraw.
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
        // Y positions must be refreshed before either curve is drawn, because both use the arrays
        // it fills; high is drawn before low, so the low curve paints over it where they cross.
        updateYCoords();
        drawTemperatureCurve(canvas, highTemps, highYCoords, 0);
        drawTemperatureCurve(canvas, lowTemps, lowYCoords, 1);
    }

    /**
     * 更新y坐标
     */
    private void updateYCoords() {

        //最小最大高温
        int minHTemp = highTemps[0];
        // Both bounds start at the first element, so no value can be both below the minimum and
        // above the maximum, which is why else-if is enough.
        int maxHTemp = highTemps[0];

        //最小最大低温
        int minLTemp = lowTemps[0];
        int maxLTemp = lowTemps[0];

        for (int temp : highTemps) {
            if (temp < minHTemp) {
                minHTemp = temp;
            } else if (temp > maxHTemp) {
                maxHTemp = temp;
            }
        }
        for (int temp : lowTemps) {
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
        // Because the minimum and range span both arrays, the hottest value of either lands at
        // topDimension and the coldest at height minus bottomDimension.
        final float topDimension = dpToPx(context, 20);
        final float bottomDimension = dpToPx(context, 20);
        //留出上下的距离
        final float chartHeight = (1.0f * height) - topDimension - bottomDimension;

        //设置所有y轴的坐标
        if (differenceTemp == 0) {
            // When every value is equal the range is 0 and the multiplier would be undefined, so
            // all points go to the vertical middle instead.
            for (int i = 0; i < 16; i++) {
                highYCoords[i] = 1.0f * height / 2;
            }
        } else {
            final float chartYIntervalMultiplier = chartHeight / differenceTemp;
            for (int i = 0; i < 16; i++) {
                // Example: height 200 px at density 1 gives 20 px margins and chartHeight 160;
                // temperatures from 10 to 30 give a multiplier of 8, so a 20° high maps to 200 -
                // 20 - 80 = 100.
                highYCoords[i] = height - bottomDimension - (highTemps[i] - minimumTemp) * chartYIntervalMultiplier;
            }
        }

        if (differenceTemp == 0) {
            for (int i = 0; i < 16; i++) {
                lowYCoords[i] = 1.0f * height / 2;
            }
        } else {
            final float chartYIntervalMultiplier = chartHeight / differenceTemp;
            for (int i = 0; i < 16; i++) {
                lowYCoords[i] = height - bottomDimension - (lowTemps[i] - minimumTemp) * chartYIntervalMultiplier;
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

        for (int i = 0; i < 16; i++) {
            pointList.add(new Point((int) xCoords[i], (int) yCoords[i]));
            // Labels are drawn before the curve and the dots, so those paint over any label they
            // overlap.
            drawTemperatureLabel(canvas, textPaint, i, temps, yCoords, type);
        }

        // A copy of the last point is appended; drawSplinePath drops the final list entry, so this
        // copy is what it discards and all 16 real points reach the spline.
        pointList.add(new Point((int) xCoords[xCoords.length - 1], (int) yCoords[yCoords.length - 1]));
        drawSplinePath(canvas, pointList, type);

        for (int i = 0; i < 16; i++) {
            if(i == 0){
                dotPaint.setColor(type == 0 ? highStartColor : lowStartColor);
            }else {
                dotPaint.setColor(type == 0 ? highColor : lowColor);
            }
            // Each dot is a 4dp colored disc with a 2.2dp filled center in the center paint, drawn
            // after the curve so it sits on top.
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
        // Type 0 puts the baseline 9dp above the point; type 1 puts it 17dp below, leaving room
        // for the glyph height under the point; any other type draws nothing.
        switch (type){
            case 0:
                canvas.drawText(tmpList[index] + "°", xCoords[index] - textWidth / 2f, yCoords[index] - dpToPx(context,9), paint);
                break;
            case 1:
                canvas.drawText(tmpList[index] + "°", xCoords[index] - textWidth / 2f, yCoords[index] + dpToPx(context,17), paint);
                break;
        }
    }

    /**
     * 绘制平滑曲线
     *
     * @param canvas    画布
     * @param pointList 坐标点
     * @param type 0为高温，1为低温
     */
    private void drawSplinePath(Canvas canvas, List<Point> pointList, int type) {
        Path splinePath = new Path();

        // Cleared so values from the curve drawn just before do not carry into this one.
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
        for (int i = 0; i < xSegments.size(); i++) {
            //开始的线
            if (i == 0) {
                // The first segment is stroked at once in the start color; the path is reset at i
                // == 1, so the later segments build a second path, stroked after the loop in the
                // normal color.
                linePaint.setColor(type == 0 ? highStartColor : lowStartColor);
                // Move to segment starting point
                splinePath.moveTo(xSegments.get(0).evaluate(0), ySegments.get(0).evaluate(0));

                // Each segment is sampled at t = 1/12 … 12/12, giving 12 straight pieces per
                // segment; a larger count gives a smoother curve with more path points.
                for (int j = 1; j <= 12; j++) {
                    // Calculate how much along the line we are
                    float lerpAmount = (float) j / 12;
                    // Add line to spline path
                    splinePath.lineTo(xSegments.get(i).evaluate(lerpAmount), ySegments.get(i).evaluate(lerpAmount));
                }
                // Draw it out
                canvas.drawPath(splinePath, linePaint);
            } else {
                linePaint.setColor(type == 0 ? highColor : lowColor);
                if(i == 1){
                    splinePath.reset();
                    // Move to segment starting point
                    splinePath.moveTo(xSegments.get(1).evaluate(0), ySegments.get(1).evaluate(0));
                    // Clears any path effect on the paint before the remaining segments are
                    // stroked.
                    linePaint.setPathEffect(null);
                }
                for (int j = 1; j <= 12; j++) {
                    // Calculate how much along the line we are
                    float lerpAmount = (float) j / 12;
                    // Add line to spline path
                    splinePath.lineTo(xSegments.get(i).evaluate(lerpAmount), ySegments.get(i).evaluate(lerpAmount));
                }
            }
        }
        // Draw it out
        canvas.drawPath(splinePath, linePaint);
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
            // Hermite coefficients from end values and end derivatives; they sum so that
            // evaluate(1) equals the next point. Example with values 0 and 3: a = {0.5, 2/3}, b =
            // {4.5, 3}, r = {3, 3}, giving 0 + 3t with zero quadratic and cubic terms, a straight
            // line.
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
