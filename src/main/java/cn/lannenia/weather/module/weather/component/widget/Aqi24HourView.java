/*
 * Draws a 24-point AQI line chart as a custom View whose size onMeasure fixes at 24 hour-item
 * widths by the hour-item height. onSizeChanged lays out the x positions and the usable chart
 * height. setTempData stores the values and invalidates. Each onDraw then maps the values to y
 * positions and draws the labels, a smooth curve with a gradient fill under it, and two nested
 * circles per point. The curve comes from buildSpline, run separately on the x and on the y
 * coordinates; drawSmoothCurve samples the resulting CubicSegment pieces into short straight path
 * steps.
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

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import cn.lannenia.weather.R;

public class Aqi24HourView extends View {
    /**
     * View 的高度
     */
    private int height;
    /**
     * 折线总宽度
     */
    private int totalWidth;
    /**
     * 折线图可绘制的高度
     */
    private float chartBottom;
    /**
     * 24 小时 AQI 折线画笔
     */
    private Paint linePaint;
    /**
     * 24 小时 AQI 的填充画笔
     */
    private Paint fillPaint;
    /**
     * 24 小时 AQI 的点画笔
     */
    private Paint pointPaint;
    /**
     * 24 小时 AQI 的 AQI 文字画笔
     */
    private Paint textPaint;
    /**
     * 24 小时 AQI 显示 DOT 的画笔
     */
    private Paint dotPaint;
    /**
     * 24 小时 AQI 点的 X 坐标
     */
    private float xPositions[] = new float[24];
    /**
     * 24 小时 AQI 点 Y 坐标
     */
    private float yPositions[] = new float[24];
    /**
     * 曲线各点的 X、Y 坐标
     */
    List<Integer> xCoords;
    /**
     * Both coordinate lists are reused on every draw: drawSmoothCurve clears and refills them each
     * time before handing them to buildSpline.
     */
    List<Integer> yCoords;
    private Context context;
    /**
     * 填充曲线下面的颜色
     */
    private LinearGradient gradient;

    public Aqi24HourView(Context context) {
        this(context, null);
    }

    public Aqi24HourView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Aqi24HourView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * 初始化 Aqi24HourView 的宽度与画笔
     */
    private void init() {
        // The view is always exactly 24 hour-item widths wide, because onMeasure passes this value
        // as an EXACTLY spec whatever the parent asks.
        totalWidth = context.getResources().getDimensionPixelSize(R.dimen.item_hour_forecast_width) * 24;

        xCoords = new LinkedList<>();
        yCoords = new LinkedList<>();

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(dpToPx(context, 14));
        textPaint.setColor(ContextCompat.getColor(context, R.color.weatherNormalText));

        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setColor(ContextCompat.getColor(context, R.color.weatherImportantText));

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setColor(ContextCompat.getColor(context, R.color.bgColorfulCardCircle));
        dotPaint.setStyle(Paint.Style.FILL);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(ContextCompat.getColor(context, R.color.weatherImportantText));
        linePaint.setStrokeWidth(dpToPx(context, 1));

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(ContextCompat.getColor(context, R.color.weatherImportantText));
        fillPaint.setStyle(Paint.Style.FILL);

        int topColor = ContextCompat.getColor(context, R.color.bgAddCityIconGradientStart);
        int bottomColor = ContextCompat.getColor(context, R.color.weatherNormalGray);
        // The gradient runs vertically from y 0 to the weather_current_50 height in view
        // coordinates. It holds topColor up to 30% of that span, blends until 80%, then holds
        // bottomColor. With REPEAT, the pattern starts over below that height.
        gradient = new LinearGradient(0, 0, 0,
                context.getResources().getDimensionPixelSize(R.dimen.weather_current_50),
                new int[]{topColor, bottomColor},
                new float[]{0.3f, 0.8f}, Shader.TileMode.REPEAT);
        fillPaint.setShader(gradient);
    }

    /**
     * 转换 dp 到 px
     */
    public int dpToPx(Context context, float dp) {
        // The result is truncated, not rounded: 2.2dp at density 1.5 gives 3.3 and returns 3.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The y positions are recomputed on every draw, so they pick up both new data from
        // setTempData and the height and chartBottom last set by onSizeChanged.
        updateYPositions();
        drawSeries(canvas, ContextCompat.getColor(context, R.color.weatherImportantText), tempData, yPositions, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int actualHeight = context.getResources().getDimensionPixelSize(R.dimen.item_hour_forecast_height);
        // Both incoming specs are ignored. The width and height come only from resources.
        super.onMeasure(MeasureSpec.makeMeasureSpec(totalWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(actualHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.height = h;
        // 每个点占两个单元格，点位于其中间
        float cellWidth = w / (24 * 2);
        for (int i = 0; i < xPositions.length; i++) {
            xPositions[i] = i * 2 * cellWidth + cellWidth;
        }

        // For a height of 300px at density 1: 300 / 6 * 5 = 250, minus 20 for the two 10dp
        // margins, gives chartBottom = 230. This is the pixel span given to the largest value.
        chartBottom = this.height * 1.0f / 6 * 5 - dpToPx(context, 10) * 2;
    }

    /**
     * 画 24 小时 AQI
     */
    private void drawSeries(Canvas canvas, int color, int[] data, float[] positions, int labelPlacement) {
        // Drawing order sets the layering: labels first, then the curve and its fill, then the
        // circles on top of both.
        List<Point> points = new ArrayList<>();
        pointPaint.setColor(color);
        linePaint.setColor(color);
        // These stroke settings are reapplied on every draw and replace the 1dp width set in init.
        linePaint.setStrokeWidth(dpToPx(context, 2));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setAntiAlias(true);
        linePaint.setDither(true);
        for (int i = 0; i < 24; i++) {
            points.add(new Point((int) xPositions[i], (int) positions[i]));
            //画 Aqi 值
            drawLabel(canvas, textPaint, i, data, positions, labelPlacement);
        }
        // The last point is added a second time. drawSmoothCurve copies only the first size() - 1
        // entries, so the spline still runs through exactly the 24 real points.
        points.add(new Point((int) xPositions[xPositions.length - 1],
                (int) positions[positions.length - 1]));
        drawSmoothCurve(canvas, points);
        // Each point is drawn as a 4dp circle in the series color with a 2.2dp dotPaint circle on
        // top, which leaves a ring.
        for (int i = 0; i < 24; i++) {
            //画大圆
            canvas.drawCircle(xPositions[i], positions[i], dpToPx(context, 4),
                    pointPaint);
            //画小圆
            canvas.drawCircle(xPositions[i], positions[i], dpToPx(context, 2.2f),
                    dotPaint);
        }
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
        // Placement 0 puts the value 8dp above the point's baseline, 1 puts it 15dp below, and any
        // other value draws no label.
        switch (labelPlacement) {
            case 0:
                // The bounds width centers the text horizontally on the point's x.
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
     * 画 24 小时 AQI 之间的连线
     */
    private void drawSmoothCurve(Canvas canvas, List<Point> points) {
        //如果数据为空直接返回
        if (points == null || points.isEmpty()) {
            return;
        }
        Path path = new Path();
        xCoords.clear();
        yCoords.clear();
        // The size() - 1 bound skips the trailing duplicate added by drawSeries.
        for (int i = 0; i < points.size() - 1; i++) {
            xCoords.add(points.get(i).x);
            yCoords.add(points.get(i).y);
        }
        //产生三次样条曲线段
        List<CubicSegment> sx = buildSpline(xCoords);
        List<CubicSegment> sy = buildSpline(yCoords);
        if (sx.isEmpty() || sy.isEmpty()) {
            return;
        }
        //起始点
        float startX;
        float startY;
        //终点
        float endX;
        float endY;
        //系数 t
        float t;
        // The path starts at the first segment's t = 0 value, which equals the first point.
        path.moveTo(sx.get(0).evaluate(0), sy.get(0).evaluate(0));
        for (int i = 0; i < sx.size(); i++) {
            // Each segment is approximated by 12 straight steps. With 24 points there are 23
            // segments, giving 276 lineTo calls.
            for (int j = 1; j <= 12; ++j) {
                // t = 1/12，2/12，...，12/12
                t = (float) j / 12;
                startX = sx.get(i).evaluate(t);
                startY = sy.get(i).evaluate(t);
                path.lineTo(startX, startY);
            }
        }
        //画折线
        canvas.drawPath(path, linePaint);
        //画曲线下方的渐变填充
        if (points.size() > 0) {
            // The stroke is drawn before the path is extended. Only after that does the same path
            // get closed along the zero-value baseline for the fill, so the bottom edges are never
            // stroked.
            endX = points.get(points.size() - 1).x;
            // height - 10dp is exactly where updateYPositions places a value of 0, since its
            // plotBottom is the same 10dp and min is 0.
            endY = height - dpToPx(context, 10);
            path.lineTo(endX, endY);
            path.lineTo(points.get(0).x, endY);
            path.close();
            canvas.drawPath(path, fillPaint);
        }
    }

    /**
     * 创建三次样条曲线段
     *
     * @param xCoords 一个坐标方向上各点的坐标
     */
    private List<CubicSegment> buildSpline(List<Integer> xCoords) {
        // Solves for the slope at every coordinate of a natural cubic spline through the given
        // values: a tridiagonal system solved by a forward sweep and back substitution. At least
        // two coordinates are needed, since get(1) and b[num - 1] are read. Returns num = size - 1
        // segments.
        int num = xCoords.size() - 1;
        float[] b = new float[num + 1];
        float[] r_ = new float[num + 1];
        float[] x_ = new float[num + 1];

        //k[0]
        b[0] = 0.5f;
        // b holds the reciprocal pivots of the sweep: 0.5 for the first row (diagonal 2), 1 / (4 -
        // previous) for interior rows, and 1 / (2 - previous) for the last row.
        for (int index = 1; index < num; ++index) {
            //k[...]
            b[index] = 1 / (4 - b[index - 1]);
        }
        //k[num]
        b[num] = 1 / (2 - b[num - 1]);
        //m[0]
        r_[0] = 3 * (xCoords.get(1) - xCoords.get(0)) * b[0];
        // r_ carries the right-hand side 3 × (next - previous) through the same elimination.
        for (int index = 1; index < num; ++index) {
            //m[...]
            r_[index] = (3 * (xCoords.get(index + 1) - xCoords.get(index - 1)) - r_[index - 1]) * b[index];
        }
        //m[num]
        r_[num] = (3 * (xCoords.get(num) - xCoords.get(num - 1)) - r_[num - 1]) * b[num];

        // 回代求各点的导数
        x_[num] = r_[num];
        // Back substitution from the last row gives each point's derivative in x_.
        for (int index = num - 1; index >= 0; --index) {
            x_[index] = r_[index] - b[index] * x_[index + 1];
        }

        //构建三次曲线段
        List<CubicSegment> sp = new LinkedList<>();

        // Each segment is in Hermite form on t from 0 to 1: evaluate(0) is point i and evaluate(1)
        // is point i + 1. For the values 0 and 10, the slopes come out as 10 and 10, with c = d =
        // 0, which is a straight line.
        for (int i = 0; i < num; i++) {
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
        // The scale always starts at 0, not at the smallest value, and its top is the largest
        // value or 0 if that is higher.
        int min = 0;
        int max = maxTemp;
        max = Math.max(max, 0);
        //计算范围
        float range = max - min;

        float plotBottom = (float) dpToPx(context, 10);
        // Continuing the 300px example with chartBottom 230 and a largest value of 200: 1.15 px
        // per unit. A value of 100 then lands at y = 300 - 10 - 115 = 175, and 200 lands at 60.
        float pixelsPerUnitHeight = chartBottom / range;
        for (int i = 0; i < 24; i++) {
            yPositions[i] = height - plotBottom - (tempData[i] - min) * pixelsPerUnitHeight;
        }
    }

    //24 小时 AQI 数据
    private int[] tempData = new int[24];

    /**
     * The array is stored as given, not copied, and onDraw reads indices 0 to 23, so it needs at
     * least 24 entries. invalidate schedules the redraw.
     */
    public void setTempData(int[] tempData) {
        this.tempData = tempData;
        invalidate();
    }

    /**
     * 三次多项式曲线段
     */
    public class CubicSegment {

        /**
         * The coefficients of a + b·t + c·t² + d·t³.
         */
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
            // Horner's form, evaluated with three multiplications.
            return ((d * fraction + c) * fraction + b) * fraction + a;
        }
    }
}
