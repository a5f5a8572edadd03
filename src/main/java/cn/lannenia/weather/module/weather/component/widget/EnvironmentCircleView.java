/*
 * Draws an air-quality dial made of three layers: a filled disc, a grey ring, and a gradient arc
 * whose length follows the AQI. The grey ring is split into a 270-degree arc from 135 degrees and
 * a 70-degree arc from 55 degrees. setAqi derives the colour level and the target sweep angle,
 * then requests a redraw. onDraw grows sweepProgress toward angle over successive frames and
 * rebuilds the gradient on each frame through setPaintColor. The first foreground frame does not
 * step on its own but posts an ArcAnimationTask after 100 ms.
 */
package cn.lannenia.weather.module.weather.component.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import cn.lannenia.weather.R;
import cn.lannenia.wlweather.util.DensityUtils;

/**
 * @des 环境指数view
 */
public class EnvironmentCircleView extends View {
    Paint progressPaint;
    /**
     * Degrees of foreground arc drawn so far; onDraw grows it toward angle, and setAqi leaves it
     * as it is, so a later call continues from the current sweep.
     */
    float sweepProgress = 0;
    /**
     * Target sweep in degrees, from 0 up to 270, set by setAqi.
     */
    float angle;
    private Context context;
    private Paint paint;
    private Paint backgroundPaint;
    RectF arcRect;
    private int center;
    /**
     * Colour bucket from aqiToLevel; level 6 makes onDraw skip the foreground arc.
     */
    private int level;
    private int inset, strokeWidth;
    private SweepGradient gradient;
    private int[] mColors;
    private int aqi;

    public EnvironmentCircleView(Context context) {
        this(context, null);
    }

    public EnvironmentCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);

        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        // The foreground stroke is 11 dp, wider than the 7 dp grey ring it is drawn over.
        int sWidth = DensityUtils.dp2px(context, 11.0);
        progressPaint.setStrokeWidth(sWidth);

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(ContextCompat.getColor(context, R.color.circle_background_color));
        backgroundPaint.setStyle(Paint.Style.FILL);

        strokeWidth = DensityUtils.dp2px(context, 7.0);
        inset = DensityUtils.dp2px(context, 10.0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        center = getWidth() / 2;
        int radius = center;
        // A view whose half-width is 20 px or less, so at most 41 px wide, draws nothing at all.
        if (center <= 20) {
            return;
        }
        //绘制背景
        canvas.drawCircle(center, center, radius, backgroundPaint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The arc box is a square taken from the width on both axes, inset by stroke width plus
        // padding on each side so the ring sits inside the background disc.
        if (arcRect == null) {
            arcRect = new RectF(strokeWidth + inset, strokeWidth + inset, getWidth() - strokeWidth - inset,
                    getWidth() - strokeWidth - inset);
        } else {
            arcRect.set(strokeWidth + inset, strokeWidth + inset, getWidth() - strokeWidth - inset,
                    getWidth() - strokeWidth - inset);
        }
        paint.setColor(context.getResources().getColor(R.color.circle_ring_background));
        paint.setStrokeWidth(strokeWidth);
        // The two grey arcs cover 135 to 405 and 55 to 125 degrees, leaving gaps at 45 to 55 and
        // 125 to 135 degrees.
        canvas.drawArc(arcRect, 135, 270, false, paint);
        canvas.drawArc(arcRect, 55, 70, false, paint);
        //绘制前景
        if (level < 6) {
            // Spreads the full sweep over 45 steps; for an angle of 54 each step adds 1.2 degrees.
            float sweepIncrement = angle / 45;
            setPaintColor(level);
            canvas.drawArc(arcRect, 135, sweepProgress, false, progressPaint);
            if (sweepProgress == 0) {
                // At zero the view does not advance by itself; it posts an ArcAnimationTask with
                // the step size after 100 ms.
                postDelayed(new ArcAnimationTask(this, sweepIncrement), 100);
            } else if (sweepProgress < angle) {
                sweepProgress += sweepIncrement;
                // invalidate schedules the next onDraw, and each such frame adds one step until
                // the target is reached.
                invalidate();
            } else {
                // At or past the target, a second arc of exactly angle is drawn over the one drawn
                // above.
                canvas.drawArc(arcRect, 135, angle, false, progressPaint);
            }
        }
    }

    /**
     * Chooses the colour pair for the level, using the ring colour twice for level 6 and above,
     * and installs a sweep gradient on progressPaint.
     */
    private void setPaintColor(int level) {
        switch (level) {
            case 0:
                mColors = new int[]{ContextCompat.getColor(context, R.color.good_quality_color1), ContextCompat.getColor
                        (context, R.color.good_quality_color2)};
                break;
            case 1:
                mColors = new int[]{ContextCompat.getColor(context, R.color.middle_quality_color1), ContextCompat.getColor
                        (context, R.color.middle_quality_color2)};
                break;
            case 2:
                mColors = new int[]{ContextCompat.getColor(context, R.color.mild_quality_color1), ContextCompat.getColor
                        (context, R.color.mild_quality_color2)};
                break;
            case 3:
                mColors = new int[]{ContextCompat.getColor(context, R.color.moderate_quality_color1), ContextCompat.getColor
                        (context, R.color.moderate_quality_color2)};
                break;
            case 4:
                mColors = new int[]{ContextCompat.getColor(context, R.color.severe_quality_color1), ContextCompat.getColor
                        (context, R.color.severe_quality_color2)};
                break;
            case 5:
                mColors = new int[]{ContextCompat.getColor(context, R.color.serious_quality_color1), ContextCompat.getColor
                        (context, R.color.serious_quality_color2)};
                break;
            default:
                mColors = new int[]{ContextCompat.getColor(context, R.color.circle_ring_background), ContextCompat.getColor
                        (context, R.color.circle_ring_background)};
                break;
        }
        // The second colour stop moves with progress: sweepProgress 27 of angle 54 puts it at 0.5
        // of the gradient.
        float[] float_ = new float[]{0f, 1f * sweepProgress / angle};
        // The gradient is centred on the measured centre of the view.
        gradient = new SweepGradient(getMeasuredWidth() / 2f, getMeasuredHeight() / 2f, mColors, float_);
        progressPaint.setShader(gradient);
    }

    public void setAqi(int aqi) {
        this.aqi = aqi;
        this.level = aqiToLevel(aqi);
        // Maps AQI 0 to 500 onto 0 to 270 degrees and caps higher values: aqi 100 gives 54 degrees
        // and aqi 600 gives 270.
        angle = (aqi <= 500 ? (aqi * 270 / 500f) : 270);
        invalidate();
    }

    /**
     * Buckets: 0-50 gives 0, 51-100 gives 1, 101-150 gives 2, 151-200 gives 3, 201-300 gives 4,
     * 301 and above gives 5. Negative values give 6, and onDraw then draws no foreground arc.
     */
    private int aqiToLevel(int aqi) {
        if (aqi <= 50 && aqi >= 0) {
            return 0;
        } else if (aqi > 50 && aqi <= 100) {
            return 1;
        } else if (aqi > 100 && aqi <= 150) {
            return 2;
        } else if (aqi > 150 && aqi <= 200) {
            return 3;
        } else if (aqi > 200 && aqi <= 300) {
            return 4;
        } else if (aqi > 300) {
            return 5;
        }
        return 6;
    }
}
