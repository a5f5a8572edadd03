/*
 * A FrameLayout that draws a glowing rounded border in its padding area, with a ring of dots whose
 * two colors alternate and shift each step. onSizeChanged rebuilds the border paths and samples
 * dot positions about every 64 px along a track inside the ring. dispatchDraw draws the children,
 * then the border and dots, then may post InvalidateTask. That task decrements offset and
 * invalidates, so drawing keeps itself going about every 300 ms. Left and top padding must be
 * equal, because the border width is taken from them.
 */
package com.sylavex.cooperativestorelib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.sylavex.cooperativestorelib.R;

import java.util.ArrayList;
import java.util.List;

public class NMoveLineFrameLayout extends FrameLayout {
    /**
     * 气泡颜色选择
     */
    public static final int[] GRADIENT_COLORS = new int[]{
            Color.parseColor("#ff217b"),
            Color.parseColor("#fbe812")};
    /**
     * 圆角
     */
    public float ballCornerRadius;
    /**
     * 画笔
     */
    public Paint paint;
    /**
     * 外边框
     */
    public Path outerPath;
    /**
     * 内边框
     */
    public Path strokePath;
    /**
     * 轨迹测量
     */
    public PathMeasure pathMeasure;
    /**
     * 坐标点
     */
    public List<Point> dots = new ArrayList<>();
    /**
     * 记录移动的距离
     */
    public long offset = Long.MAX_VALUE;
    /**
     * 当前坐标点
     */
    public Point currentPoint;
    /**
     * 颜色
     */
    public int[] colors = GRADIENT_COLORS;
    /**
     * 模糊效果
     */
    public BlurMaskFilter blurFilter;


    public NMoveLineFrameLayout(Context context) {
        this(context, null);
    }

    public NMoveLineFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NMoveLineFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(context, attrs);
    }

    /**
     * A post-decrement: it returns the old value, which callers here ignore. Each step shifts
     * every dot's color index by one, so with two colors the pattern swaps.
     */
    public static long advanceOffset(NMoveLineFrameLayout layout) {
        return layout.offset--;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Geometry is rebuilt only on a real size change. Both paths and the dot list are cleared
        // first so no old shapes remain.
        if (w != oldw || h != oldh) {
            outerPath.reset();
            strokePath.reset();
            dots.clear();

            int gap = 2;
            // Only left and top padding are compared; right and bottom padding are never read.
            int strokeWidth = getPaddingLeft();
            int paddingTop = getPaddingTop();
            if (strokeWidth != paddingTop) {
                throw new IllegalArgumentException("padding must be set , or set paddingLeft == paddingTop == PaddingRight == PaddingBottom ");
            }

            strokeWidth = strokeWidth - gap;//描边宽度
            float offset = strokeWidth - 20;//间距
            // Example with padding 40: strokeWidth 38, offset 18, offsetInt (18 + 38) >> 1 = 28.
            // The ring spans insets 18 to 38, and the dot track runs at 28, midway between them.
            int offsetInt = ((int) offset + strokeWidth) >> 1;

            RectF trackRect = new RectF(offsetInt, offsetInt, w - offsetInt, h - offsetInt);
            outerPath.addRoundRect(trackRect, ballCornerRadius, ballCornerRadius, Path.Direction.CW);

            RectF outerRect = new RectF(offset, offset, w - offset, h - offset);
            strokePath.addRoundRect(outerRect, ballCornerRadius, ballCornerRadius, Path.Direction.CW);

            RectF innerRect = new RectF(strokeWidth, strokeWidth, w - strokeWidth, h - strokeWidth);
            strokePath.addRoundRect(innerRect, ballCornerRadius, ballCornerRadius, Path.Direction.CW);
            // EVEN_ODD fills only the band between the two rounded rects, leaving the inner area
            // over the children unpainted.
            strokePath.setFillType(Path.FillType.EVEN_ODD);

            pathMeasure = new PathMeasure(outerPath, false);
            float pathLen = pathMeasure.getLength();

            float dSpace = 64f;
            int count = (int) (pathLen / dSpace);
            // Example: a track 1000 px long gives count 15 and spacing 66.67, so dots are spread
            // evenly. A track shorter than 64 px gives count 0 and infinite spacing, so only the
            // dot at distance 0 is added.
            float whSpace = pathLen / count;

            float[] coordinate = new float[2];
            float distance = 0;
            while (distance <= pathLen) {
                // getPosTan returns false when the path has no length, and then no dot is added.
                boolean posTan = pathMeasure.getPosTan(distance, coordinate, null);
                if (posTan) {
                    dots.add(new Point((int) coordinate[0], (int) coordinate[1]));
                }
                distance += whSpace;
            }
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the border and dots sit on top of them.
        super.dispatchDraw(canvas);

        drawBorder(canvas);
        drawDots(canvas);

        // Each draw may schedule the next step, which keeps the animation running for as long as
        // the view keeps being drawn.
        throttledInvalidate();
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MoveBallFrameLayout);
        // Falls back to 10 px when the attribute is not set.
        ballCornerRadius = a.getDimensionPixelSize(R.styleable.MoveBallFrameLayout_ball_corners_round, 10);
        a.recycle();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        outerPath = new Path();
        strokePath = new Path();

        // The hardware renderer does not draw BlurMaskFilter on many API levels, so this view uses
        // a software layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // OUTER blur with radius 15 draws the glow only outside the filled ring shape.
        blurFilter = new BlurMaskFilter(15, BlurMaskFilter.Blur.OUTER);
    }

    public long lastInvalidateTime = 0L; // 上次刷新时间

    public void throttledInvalidate() {
        long currentTime = SystemClock.elapsedRealtime();

        // At most one task is posted per 300 ms window. Draws in between, such as those caused by
        // children, add none, so offset steps at most about three times a second.
        if (currentTime - lastInvalidateTime > 300) {
            postDelayed(invalidateTask, 300);
            lastInvalidateTime = currentTime;
        }
    }

    public Runnable invalidateTask = new InvalidateTask(this);

    public final void drawDots(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);

        int length = colors.length;
        int count = dots.size();

        for (int i = 0; i < count; i++) {
            currentPoint = dots.get(i);
            // Trace with offset at Long.MAX_VALUE: i 0 gives MAX % 2 = 1. i 1 overflows to
            // Long.MIN_VALUE, and % 2 gives 0. i 2 gives MIN + 1, and % 2 = -1, which abs turns
            // into 1. Colors still alternate.
            int colorIndex = Math.abs((int) ((offset + i) % (length)));
            paint.setColor(colors[colorIndex]);
            canvas.drawCircle(currentPoint.x, currentPoint.y, 10, paint);
        }
    }

    public final void drawBorder(Canvas canvas) {
        // First pass fills the ring with the blur mask for the glow. The mask is then cleared so
        // the outline and dots stay sharp.
        paint.setMaskFilter(blurFilter);
        paint.setColor(Color.parseColor("#fb7812"));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(strokePath, paint);
        paint.setMaskFilter(null);

        // Second pass strokes both rounded rects of the ring with a 3 px line; drawDots then
        // switches the style back to FILL.
        paint.setColor(Color.parseColor("#fbab12"));
        paint.setStrokeWidth(3);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(strokePath, paint);
    }
}
