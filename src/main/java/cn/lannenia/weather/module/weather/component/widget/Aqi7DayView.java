/*
 * Draws a seven-point AQI chart as a custom View, with the first point, its label and the first
 * curve segment in the severe-AQI colors and the rest in the unchecked color. init sizes the width
 * so six point columns fill the available screen width. onSizeChanged spaces the points evenly,
 * and onDraw maps the data to y positions before drawing the circles, labels and a spline curve.
 * The curve uses the same per-axis cubic spline method as the 24-hour chart, sampled 12 times per
 * segment.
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

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import cn.lannenia.weather.R;
import cn.lannenia.wlweather.util.DensityUtils;

public class Aqi7DayView extends View {
    private Context context;

    /**
     * View 的高度
     */
    private int height;

    /**
     * View 的测量宽度
     */
    private int totalWidth;

    /**
     * 7 天 AQI 折线画笔
     */
    private Paint linePaint;

    /**
     * 7 天 AQI 点画笔
     */
    private Paint pointPaint;

    /**
     * 7 天 AQI 文字画笔
     */
    private Paint textPaint;

    /**
     * 7 天 AQI 点的 X 坐标
     */
    private float xPositions[] = new float[7];

    /**
     * 7 天 AQI 点 Y 坐标
     */
    private float yPositions[] = new float[7];

    /**
     * Set by onSizeChanged and used only there to derive the cell width.
     */
    private int width = 0;

    /**
     * Starts as seven zeros until setTempData replaces it. onDraw reads indices 0 to 6.
     */
    private int[] tempData = new int[7];

    /**
     * 曲线各点的 X、Y 坐标
     */
    List<Integer> xCoords;
    List<Integer> yCoords;

    public Aqi7DayView(Context context) {
        this(context, null);
    }

    public Aqi7DayView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Aqi7DayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * 初始化 Aqi7DayView 的宽度与画笔
     */
    private void init() {
        // Integer arithmetic: with a screen width of 1080 and a margin of 60, 1020 / 6 = 170 and ×
        // 7 = 1190. One column extends past the visible width.
        this.totalWidth = (DensityUtils.getInstance().getScreenWidth()
                - context.getResources().getDimensionPixelSize(R.dimen.weather_aqi_days_margin)) / 6 * 7;
        xCoords = new LinkedList<>();
        yCoords = new LinkedList<>();
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(dpToPx(context, 12));
        textPaint.setColor(ContextCompat.getColor(context, R.color.weatherUnImportantText));

        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setColor(ContextCompat.getColor(context, R.color.weatherImportantTextUnChecked));

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(ContextCompat.getColor(context, R.color.weatherImportantTextUnChecked));
        linePaint.setStrokeWidth(dpToPx(context, 1));

    }

    /**
     * 转换 dp 到 px
     */
    public int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The y positions are rebuilt on every draw from the current data and the height recorded
        // in onSizeChanged.
        updateYPositions();
        drawSeries(canvas, ContextCompat.getColor(context, R.color.weatherImportantTextUnChecked), tempData,
                yPositions, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int actualHeight = context.getResources().getDimensionPixelSize(R.dimen.item_hour_forecast_height);
        // Both parent specs are ignored in favor of the resource-based width and height.
        super.onMeasure(MeasureSpec.makeMeasureSpec(totalWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(actualHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
        // 每个点占两个单元格，点位于其中间
        float cellWidth = this.width / 14;
        xPositions[0] = 1 * cellWidth;
        xPositions[1] = 3 * cellWidth;
        xPositions[2] = 5 * cellWidth;
        xPositions[3] = 7 * cellWidth;
        xPositions[4] = 9 * cellWidth;
        xPositions[5] = 11 * cellWidth;
        xPositions[6] = 13 * cellWidth;
    }

    /**
     * 画 7 天 AQI
     */
    private void drawSeries(Canvas canvas, int color, int[] data, float[] positions, int labelPlacement) {
        // The color passed in reaches linePaint, but pointPaint's color is overwritten inside the
        // loop for every point.
        List<Point> points = new ArrayList<>();
        pointPaint.setColor(color);
        linePaint.setColor(color);
        linePaint.setStrokeWidth(dpToPx(context, 2));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setAntiAlias(true);
        linePaint.setDither(true);

        for (int i = 0; i < 7; i++) {
            // Only the first point gets the severe-AQI circle and text colors. textPaint is left
            // in the unimportant color after the loop.
            if (i < 1) {
                pointPaint.setColor(ContextCompat.getColor(context, R.color.weatherAdviceValueSevereAqiAQIText));
                textPaint.setColor(ContextCompat.getColor(context, R.color.weatherAdviceDesSevereAqiAQIText));
            } else {
                pointPaint.setColor(ContextCompat.getColor(context, R.color.weatherImportantTextUnChecked));
                textPaint.setColor(ContextCompat.getColor(context, R.color.weatherUnImportantText));
            }
            // Circles and labels are drawn before the curve, so the line is painted over the
            // circles.
            points.add(new Point((int) xPositions[i], (int) positions[i]));
            //画大圆
            canvas.drawCircle(xPositions[i], positions[i], dpToPx(context, 4),
                    pointPaint);
            //画 Aqi 值
            drawLabel(canvas, textPaint, i, data, positions, labelPlacement);

        }

        // This duplicate of the last point is skipped by drawSmoothCurve's size() - 1 copy loop.
        points.add(new Point((int) xPositions[xPositions.length - 1],
                (int) positions[positions.length - 1]));
        drawSmoothCurve(canvas, points);

    }

    /**
     * 画 Aqi 值
     */
    private void drawLabel(Canvas canvas, Paint paint, int position, int[] data,
                           float[] dataPositions, int labelPlacement) {
        Rect rect = new Rect();
        String label = data[position] + "";
        paint.getTextBounds(label, 0, label.length(), rect);
        float width = rect.width();
        float titleX = 0;
        float titleY = 0;
        // Placement 0 puts the text 8dp above the point, 1 puts it 15dp below, and other values
        // draw nothing. The x is centered using the measured text width.
        switch (labelPlacement) {
            case 0:
                titleX = xPositions[position] - width / 2;
                titleY = dataPositions[position] - dpToPx(context, 8);
                canvas.drawText(data[position] + "", titleX, titleY, paint);
                break;
            case 1:
                titleX = xPositions[position] - width / 2;
                titleY = dataPositions[position] + dpToPx(context, 15);
                canvas.drawText(data[position] + "", titleX, titleY, paint);
                break;
            default:
                break;
        }
    }
    /**
     * 画 7 天 AQI 之间的连线
     */
    private void drawSmoothCurve(Canvas canvas, List<Point> points) {
        // There is no empty check here. drawSeries always passes eight points, which gives seven
        // coordinates and six segments.
        Path path = new Path();
        xCoords.clear();
        yCoords.clear();
        for (int i = 0; i < points.size() - 1; i++) {
            xCoords.add(points.get(i).x);
            yCoords.add(points.get(i).y);
        }
        List<CubicSegment> sx = buildSpline(xCoords);
        List<CubicSegment> sy = buildSpline(yCoords);
        float startX;
        float startY;
        //系数 t
        float t;

        for (int i = 0; i < sx.size(); i++) {
            // The first segment is stroked on its own in the severe color before the color
            // changes.
            if (i == 0) {
                linePaint.setColor(ContextCompat.getColor(context, R.color.weatherAdviceValueSevereAqiAQIText));
                path.moveTo(sx.get(0).evaluate(0), sy.get(0).evaluate(0));
                for (int j = 1; j <= 12; ++j) {
                    // t = 1/12，2/12，...，12/12
                    t = (float) j / 12;
                    startX = sx.get(i).evaluate(t);
                    startY = sy.get(i).evaluate(t);
                    path.lineTo(startX, startY);
                }
                // This draws only segment 0, because the path is reset for segment 1 before any
                // later drawing.
                canvas.drawPath(path, linePaint);
                continue;
            }
            linePaint.setColor(ContextCompat.getColor(context, R.color.weatherImportantTextUnChecked));
            // Resetting the path keeps segment 0 from being stroked a second time in the unchecked
            // color. Segments 1 to 5 then build one continuous path.
            if (i == 1) {
                path.reset();
                path.moveTo(sx.get(1).evaluate(0), sy.get(1).evaluate(0));
                // This removes any dash effect from the paint, so the remaining segments are
                // solid.
                linePaint.setPathEffect(null);
            }
            for (int j = 1; j <= 12; ++j) {
                t = (float) j / 12;
                startX = sx.get(i).evaluate(t);
                startY = sy.get(i).evaluate(t);
                path.lineTo(startX, startY);
            }
        }
        // One stroke covers segments 1 to 5 in the unchecked color.
        canvas.drawPath(path, linePaint);
    }

    /**
     * 创建三次样条曲线段
     *
     * @param xCoords 一个坐标方向上各点的坐标
     */
    private List<CubicSegment> buildSpline(List<Integer> xCoords) {
        // Natural cubic spline slopes from a tridiagonal solve. At least two coordinates are
        // required, and the result has one segment per adjacent pair.
        int num = xCoords.size() - 1;

        float[] b = new float[num + 1];

        float[] r_ = new float[num + 1];

        float[] x_ = new float[num + 1];

        //k[0]
        b[0] = 0.5f;

        for (int index = 1; index < num; ++index) {
            //k[...]
            b[index] = 1 / (4 - b[index - 1]);
        }

        //k[num]
        b[num] = 1 / (2 - b[num - 1]);

        //m[0]
        r_[0] = 3 * (xCoords.get(1) - xCoords.get(0)) * b[0];

        for (int index = 1; index < num; ++index) {
            //m[...]
            r_[index] = (3 * (xCoords.get(index + 1) - xCoords.get(index - 1)) -
                    r_[index - 1]) * b[index];
        }

        //m[num]
        r_[num] = (3 * (xCoords.get(num) - xCoords.get(num - 1)) -
                r_[num - 1]) * b[num];

        // 回代求各点的导数
        x_[num] = r_[num];

        // Back substitution yields each point's derivative, which fixes the slope where
        // neighboring segments meet.
        for (int index = num - 1; index >= 0; --index) {
            x_[index] = r_[index] - b[index] * x_[index + 1];
        }

        List<CubicSegment> sp = new LinkedList<>();
        //构建三次曲线段
        for (int i = 0; i < num; i++) {
            // Hermite coefficients chosen so that t = 0 gives point i and t = 1 gives point i + 1.
            CubicSegment s = new CubicSegment(xCoords.get(i), x_[i],
                    3 * (xCoords.get(i + 1) - xCoords.get(i)) - 2 * x_[i] - x_[i + 1],
                    2 * (xCoords.get(i) - xCoords.get(i + 1)) + x_[i] + x_[i + 1]);
            sp.add(s);
        }

        return sp;
    }

    /**
     * y=tempData[i] 转换为 y = yPositions[i]
     */
    private void updateYPositions() {
        int minTemp = tempData[0];
        int maxTemp = tempData[0];
        for (int i : tempData) {
            if (i < minTemp) {
                minTemp = i;
            }
            if (i > maxTemp) {
                maxTemp = i;
            }
        }
        // The scale is anchored at 0, with the largest value, or 0, at the top.
        int min = 0;
        int max = maxTemp;
        max = Math.max(max, 0);
        //计算范围
        float range = max - min;
        // No bottom margin is used, so a value of 0 lands on the view's bottom edge.
        float plotBottom = 0;
        // height / 6 * 5 is integer math. With a height of 300 and a largest value of 125 this
        // gives 250 / 125 = 2 px per unit, so a value of 50 is drawn at y = 200 and 125 at y = 50.
        float pixelsPerUnitHeight = (height / 6 * 5) / range;
        for (int i = 0; i < 7; i++) {
            yPositions[i] = height - plotBottom - (tempData[i] - min) * pixelsPerUnitHeight;
        }
    }

    /**
     * The array reference is kept as passed and must hold at least seven values.
     */
    public void setTempData(int[] tempData) {
        this.tempData = tempData;
        invalidate();
    }

    /**
     * 三次多项式曲线段
     */

    public class CubicSegment {
        float a, b, c, d;

        public CubicSegment(float a, float b, float c, float d) {
            this.a = a;
            this.b = b;
            this.c = c;
            this.d = d;
        }

        /**
         * 获得 t 处的值
         */
        public float evaluate(float fraction) {
            // Horner evaluation of a + b·t + c·t² + d·t³.
            return ((d * fraction + c) * fraction + b) * fraction + a;
        }
    }
}
