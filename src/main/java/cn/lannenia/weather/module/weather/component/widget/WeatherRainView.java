/*
 * Draws a minute-level precipitation chart as a smooth curve over a dotted and gridded background,
 * with level labels on the left and time labels underneath. setData keeps every third sample.
 * computePoints clamps each value and maps it to a pixel point, then buildBezierSegments turns
 * each pair of neighbouring points into one cubic segment shaped by the points on either side. The
 * minutes list, the segments list and drawnCount are shared state read by onDraw. onDraw draws
 * segments 0 to drawnCount and, while drawnCount is below the point count, posts another
 * invalidate 20 ms later, revealing the curve one segment per frame.
 */
package cn.lannenia.weather.module.weather.component.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import cn.ralvitor.logger.Logger;
import cn.lannenia.weather.R;
import cn.lannenia.weather.module.weather.model.bean.WeatherMinuteBean;
import cn.lannenia.wlweather.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分钟级降雨图
 */

public class WeatherRainView extends View {
    /**
     * A precipitation of 0.48 or more is plotted at this y.
     */
    private final int topY;//最大值的高度
    /**
     * Pixel y of the bottom dashed line, where zero precipitation is plotted. The space below it
     * holds the time labels.
     */
    private int bottomY;
    private final int bottomMargin;

    /**
     * A third of the plot height, so the four horizontal dashed lines sit at topY, topY + h, topY
     * + 2h and bottomY.
     */
    private float mDividerHeight;

    /**
     * Index of the last curve segment onDraw may draw. Each onDraw call raises it by one, and
     * setData resets it.
     */
    private int drawnCount;

    /**
     * Sampled minutes plus one repeated last entry appended by computePoints. Each entry's point
     * is set there and read by buildBezierSegments and onDraw.
     */
    private List<WeatherMinuteBean.Minute> minutes;

    private int viewHeight;
    private int viewWidth;
    private int mStartX;//第一个数据的x值
    private int rightPadding;
    private Paint dashPaint;// 虚线
    private Paint curvePaint;
    private Paint gridPaint;

    private Path curvePath;
    private Paint mTextPaint;// 文本画笔
    private Paint labelPaint;// 底部说明文字

    private float columnWidth; // 方块宽度

    private String levelLabel1, levelLabel2, levelLabel3;
    private String startLabel, middleLabel, endLabel;

    /**
     * Entry i holds the control points for the curve from minutes point i to point i + 1, so it
     * has one entry fewer than minutes.
     */
    private ArrayList<BezierSegment> segments;
    private int textSize;
    /**
     * Horizontal distance between consecutive data points. With 40 sampled values it equals
     * columnWidth, so each point sits on a grid line.
     */
    private float itemWidth;

    public WeatherRainView(Context context) {
        this(context, null);
    }

    public WeatherRainView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeatherRainView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Size comes from resources and the screen width rather than from layout, and onMeasure
        // forces exactly these values.
        viewHeight = context.getResources().getDimensionPixelSize(R.dimen.x190);
        viewWidth = DensityUtils.getInstance().getScreenWidth() - context.getResources().getDimensionPixelSize(R.dimen.x65);
        mStartX = context.getResources().getDimensionPixelSize(R.dimen.x85);
        rightPadding = context.getResources().getDimensionPixelSize(R.dimen.x70);
        bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.x45);
        topY = context.getResources().getDimensionPixelSize(R.dimen.x15);
        textSize = context.getResources().getDimensionPixelSize(R.dimen.x36);
        bottomY = viewHeight - bottomMargin - topY;
        mDividerHeight = (bottomY - topY) / 3f;

        // Width of one of 40 grid columns spanning from mStartX to viewWidth - rightPadding.
        columnWidth = (1f * viewWidth - rightPadding - mStartX) / 40;

        levelLabel1 = context.getString(R.string.rain_level_1);
        levelLabel2 = context.getString(R.string.rain_level_2);
        levelLabel3 = context.getString(R.string.rain_level_3);

        startLabel = context.getString(R.string.minute_start_time);
        middleLabel = context.getString(R.string.minute_middle_time);
        endLabel = context.getString(R.string.minute_end_time);

        segments = new ArrayList<>();

        curvePaint = new Paint();
        curvePaint.setColor(ContextCompat.getColor(context, R.color.color_f7e541));
        curvePaint.setAntiAlias(true);
        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.x5));

        dashPaint = new Paint();
        dashPaint.setColor(ContextCompat.getColor(context, R.color.color_3a536f));
        dashPaint.setAntiAlias(true);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.x1));
        // Intervals of 1 px on and 10 px off make the horizontal lines dotted rather than solid.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{1, 10, 1, 10}, 1));

        gridPaint = new Paint();
        gridPaint.setColor(ContextCompat.getColor(context, R.color.color_3a536f));
        gridPaint.setAntiAlias(true);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.x0_2));

        mTextPaint = new Paint();
        mTextPaint.setColor(ContextCompat.getColor(context, R.color.color_9799a5));
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mTextPaint.setTextSize(textSize);

        labelPaint = new Paint();
        labelPaint.setColor(ContextCompat.getColor(context, R.color.color_d6d7da));
        labelPaint.setAntiAlias(true);
        labelPaint.setTextAlign(Paint.Align.LEFT);
        labelPaint.setTextSize(textSize);

        curvePath = new Path();
    }

    /**
     * Holds the two cubic control points for one curve segment, truncated to int by
     * computeBezierSegment.
     */
    public class BezierSegment {
        Coordinate controlPoint1 = new Coordinate();
        Coordinate controlPoint2 = new Coordinate();
    }

    private class Coordinate {
        int x;
        int y;
    }

    // 计算贝塞尔曲线控制点
    private BezierSegment computeBezierSegment(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
        // Returns control points for the curve from point 2 to point 3. Each control point starts
        // where the line between two edge midpoints is split by the ratio of the adjacent edge
        // lengths. It is then placed at its data point plus 0.6 times the vector from that split
        // point to the middle edge's midpoint. For points on one line at x 0, 10, 20, 30, this
        // gives control x 13 and 17.
        BezierSegment segment = new BezierSegment();
        /** 第一步：分别求点2和点3处相邻边长关系小的中点
         * 第二步：以2的中点为基点向3的中点平移，点2的中点与点3的中点的距离用3的相邻边的边长关系评比第二步的距离1
         * 第三步：以3的中点为基点向平移到点3，点2的中点与点3的中点的距离用2的相邻边的边长关系评比第二步的距离2
         * 第四步：按照第二步得出的平移向量加上第一步求得的向量点为第一个控制点，第三步得出的平移向量减去第一步得出的平移向量为第二个控制点
         * 第五步：根据该公式算出控制点 P2'(x0,y0) 和 P3'(x1,y1)。
         * */

        float mx1 = (x1 + x2) / 2;
        float my1 = (y1 + y2) / 2;
        float mx2 = (x2 + x3) / 2;
        float my2 = (y2 + y3) / 2;
        float mx3 = (x3 + x4) / 2;
        float my3 = (y3 + y4) / 2;

        float len1 = (float) Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
        float len2 = (float) Math.sqrt((x3 - x2) * (x3 - x2) + (y3 - y2) * (y3 - y2));
        float len3 = (float) Math.sqrt((x4 - x3) * (x4 - x3) + (y4 - y3) * (y4 - y3));

        // Each ratio places the split point between two midpoints, nearer the midpoint of the
        // shorter edge.
        float sl1 = len1 / (len1 + len2);
        float sl2 = len2 / (len2 + len3);

        float Tx1 = mx1 + (mx2 - mx1) * sl1;
        float Ty1 = my1 + (my2 - my1) * sl1;

        float Tx2 = mx2 + (mx3 - mx2) * sl2;
        float Ty2 = my2 + (my3 - my2) * sl2;

        // Scales how far each control point moves away from its data point. A value of 0 would put
        // the control points exactly on points 2 and 3.
        final float k = 0.6f;
        segment.controlPoint1.x = (int) (Tx1 + (mx2 - Tx1) * k + x2 - Tx1);
        segment.controlPoint1.y = (int) (Ty1 + (my2 - Ty1) * k + y2 - Ty1);
        segment.controlPoint2.x = (int) (Tx2 + (mx2 - Tx2) * k + x3 - Tx2);
        segment.controlPoint2.y = (int) (Ty2 + (my2 - Ty2) * k + y3 - Ty2);
        return segment;
    }


    /**
     * Rebuilds segments so entry i covers points i to i + 1 for every i below size - 1. It relies
     * on computePoints having set every point first. An exception is logged and ends the rebuild
     * early.
     */
    private void buildBezierSegments() {
        if (minutes != null && !minutes.isEmpty()) {
            try {
                segments.clear();
                for (int i = 0; i < minutes.size() - 1; i++) {
                    // The first segment has no point before it, so point 0 serves as its own
                    // predecessor. Math.min keeps the look-ahead index in range when only two
                    // points exist.
                    if (i == 0) {
                        segments.add(computeBezierSegment(minutes.get(0).point.x, minutes.get(0).point.y
                                , minutes.get(i).point.x, minutes.get(i).point.y
                                , minutes.get(i + 1).point.x, minutes.get(i + 1).point.y
                                , minutes.get(Math.min(i + 2, minutes.size() - 1)).point.x, minutes.get(Math.min(i + 2, minutes.size() - 1)).point.y));
                    } else if (i == minutes.size() - 1 - 1) {
                        // The last segment has no point after it, so a point at the end point's x
                        // and y = getHeight() / 2 is used instead.
                        segments.add(computeBezierSegment(minutes.get(i - 1).point.x, minutes.get(i - 1).point.y
                                , minutes.get(i).point.x, minutes.get(i).point.y
                                , minutes.get(i + 1).point.x, minutes.get(i + 1).point.y
                                , minutes.get(i + 1).point.x, getHeight() / 2));
                    } else {
                        segments.add(computeBezierSegment(minutes.get(i - 1).point.x, minutes.get(i - 1).point.y
                                , minutes.get(i).point.x, minutes.get(i).point.y
                                , minutes.get(i + 1).point.x, minutes.get(i + 1).point.y
                                , minutes.get(i + 2).point.x, minutes.get(i + 2).point.y));
                    }
                }
            } catch (Exception e) {
                Logger.e(e.getMessage());
            }
        }
    }

    /**
     * Turns each sampled minute into a pixel point. x steps by itemWidth from mStartX, and y
     * scales the clamped precipitation linearly from bottomY (0) to topY (0.48). For example, 0.24
     * lands halfway, at bottomY - (bottomY - topY) / 2.
     */
    private void computePoints() {
        if (minutes == null || minutes.isEmpty()) {
            return;
        }
        // Computed before the repeat is appended, so with n samples the last of the n + 1 points
        // lands at mStartX + n * itemWidth, the plot's right edge.
        itemWidth = 1f * (viewWidth - mStartX - rightPadding) / minutes.size();
        minutes.add(minutes.get(minutes.size() - 1));
        for (int i = 0; i < minutes.size(); i++) {
            // 使曲线接触底部
            WeatherMinuteBean.Minute minute1 = minutes.get(i);
            // Clamping writes into the Minute objects themselves, which are the same objects as in
            // the list passed to setData.
            if (minute1.precipitation < 0) {
                minute1.precipitation = 0f;
            } else if (minute1.precipitation > 0.48f) {
                minute1.precipitation = 0.48f;
            }
            minute1.point = new Point(mStartX + (int) (i * itemWidth),
                    (int) (bottomY - (minute1.precipitation - 0f) * 1d / (0.48f - 0f) * (bottomY - topY)));
        }
        buildBezierSegments();
    }

    /**
     * Keeps entries 0, 3, 6 and so on, so 120 input minutes become 40 points. A null or empty list
     * only hides the view and leaves earlier data in place.
     */
    public void setData(List<WeatherMinuteBean.Minute> data, boolean isShowAnim) {
        if (data != null && !data.isEmpty()) {
            minutes = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                if (i % 3 == 0) {
                    minutes.add(data.get(i));
                }
            }
            computePoints();
            // When isShowAnim is true, drawnCount starts past the last segment, so the whole curve
            // appears in the first frame and no further frames are posted. When it is false,
            // drawnCount starts at 0 and onDraw reveals one more segment every 20 ms.
            if (isShowAnim) {
                drawnCount = minutes.size();
            } else {
                drawnCount = 0;
            }
            setVisibility(VISIBLE);
            invalidate();
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's specs and reports the width and height computed in the constructor.
        super.onMeasure(MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (minutes == null || minutes.isEmpty()) {
            return;
        }

        //横向虚线样式
        canvas.drawLine(mStartX, topY, viewWidth - rightPadding, topY, dashPaint);
        canvas.drawLine(mStartX, topY + mDividerHeight, viewWidth - rightPadding, topY + mDividerHeight, dashPaint);
        canvas.drawLine(mStartX, topY + mDividerHeight * 2, viewWidth - rightPadding, topY + mDividerHeight * 2, dashPaint);
        canvas.drawLine(mStartX, bottomY, viewWidth - rightPadding, bottomY, dashPaint);
        //网格样式
        for (int i = 0; i <= 40; i++) {
            // Draws 41 lines, one at each of the 40 column boundaries, each starting 2 px above
            // topY.
            canvas.drawLine(mStartX + columnWidth * i, topY - 2, mStartX + columnWidth * i, bottomY, gridPaint);
        }

        // 文字样式
        canvas.drawText(levelLabel1, mStartX / (float) 2.67, topY + mDividerHeight * 0.6f + textSize * 0.4f, mTextPaint);
        // Each level label's baseline sits 0.6 of the way down its band plus 0.4 of the text size,
        // roughly centring the text in the band. All three labels share x at mStartX / 2.67.
        canvas.drawText(levelLabel2, mStartX / (float) 2.67, topY + mDividerHeight * 1.6f + textSize * 0.4f, mTextPaint);
        canvas.drawText(levelLabel3, mStartX / (float) 2.67, topY + mDividerHeight * 2.6f + textSize * 0.4f, mTextPaint);

        // Time labels sit two text sizes below bottomY, at the plot's left edge, near its centre
        // and near its right edge.
        canvas.drawText(startLabel, mStartX, bottomY + textSize * 2, labelPaint);
        canvas.drawText(middleLabel, mStartX + (viewWidth - rightPadding - mStartX) * 0.5f - textSize * 2, bottomY + textSize * 2, labelPaint);
        canvas.drawText(endLabel, viewWidth - rightPadding / 2f - textSize * 3.5f, bottomY + textSize * 2, labelPaint);

        // 贝塞尔样式
        for (int i = 0; i < minutes.size(); i++) {
            // 进行描点
            if (i > drawnCount || i >= minutes.size() - 1) {
                // Skips segments beyond drawnCount, which are not revealed yet, and the last
                // index, which has no next point to end at.
                continue;
            }
            WeatherMinuteBean.Minute minute1 = minutes.get(i);
            Point point1 = minute1.point;
            if (null == point1) {
                continue;
            }
            // Each segment is its own path from point i to point i + 1 using segments.get(i).
            // Resetting keeps earlier segments from being stroked again.
            curvePath.reset();
            curvePath.moveTo(point1.x, point1.y);
            curvePath.cubicTo(segments.get(i).controlPoint1.x
                    , segments.get(i).controlPoint1.y
                    , segments.get(i).controlPoint2.x
                    , segments.get(i).controlPoint2.y
                    , minutes.get(i + 1).point.x
                    , minutes.get(i + 1).point.y);
            canvas.drawPath(curvePath, curvePaint);

        }
        // With 41 points and a start at 0, the chain of delayed invalidates stops after about 41
        // frames, roughly 0.8 s.
        drawnCount = drawnCount+1;
        if (drawnCount >= minutes.size()) {
            return;
        }
        // Schedules the next frame 20 ms later, and that frame draws one more segment than this
        // one.
        postDelayed(this::invalidate, 20L);
    }
}
