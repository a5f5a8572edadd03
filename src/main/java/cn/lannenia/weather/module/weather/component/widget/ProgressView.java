/*
 * Draws a ring progress indicator: a full track circle in the dialog background colour, with a
 * gradient arc on top that starts at 12 o'clock and runs counter-clockwise. setProgress turns
 * progress and max into a target sweep, installs the caller's colours and restarts the sweep from
 * zero. onDraw then advances currentSweep by up to 6 degrees per frame and posts another redraw.
 * The view is always measured as a square of twice the hour_index_size dimension, and
 * onSizeChanged records the size used for the arc rectangle.
 */
package cn.lannenia.weather.module.weather.component.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import cn.lannenia.weather.R;

/**
 * @des 弧形进度view
 */
public class ProgressView extends View {

    private Context mContext;

    private SweepGradient gradient;

    private int[] mColors;

    private Paint progressPaint;

    private Paint trackPaint;

    private int mWidth;

    private int mHeight;

    private float startAngle;

    /**
     * Sweep in degrees requested by the last setProgress call.
     */
    private float targetSweep;

    /**
     * Sweep drawn so far; setProgress resets it to 0.
     */
    private float currentSweep;

    private int size;

    private float strokeWidth;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        this.size = context.getResources().getDimensionPixelSize(R.dimen.hour_index_size);
        this.strokeWidth = context.getResources().getDimensionPixelSize(R.dimen.dp_17);
        init();
    }


    private void init() {
        mColors = new int[]{ContextCompat.getColor(mContext, R.color.hour_gradient_s),
                ContextCompat.getColor(mContext, R.color.hour_gradient_e)};
        // Measured size is still zero during construction, so this first gradient is centred at
        // the origin until setProgress replaces it.
        gradient = new SweepGradient(getMeasuredWidth() / 2, getMeasuredHeight() / 2, mColors, null);
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setShader(gradient);
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setAntiAlias(true);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setColor(ContextCompat.getColor(mContext, R.color.theme_bg_dialog));
        //设置起始角度
        startAngle = -90f;
    }

    public void setProgress(int progress, int max, int[] mColors) {
        //计算目标进度所打的角度
        targetSweep = (progress * 360f) / max;
        // The caller's colours replace the default pair from init.
        gradient = new SweepGradient(getMeasuredWidth() / 2, getMeasuredHeight() / 2, mColors, null);
        progressPaint.setShader(gradient);
        currentSweep = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //设置矩形
        RectF rectF = new RectF(0f + strokeWidth / 2f, 0f + strokeWidth / 2f,
                mWidth - strokeWidth / 2f, mHeight - strokeWidth / 2f);
        //画底部圆环
        canvas.drawArc(rectF, 0f, 360f, false, trackPaint);
        //画渐变色进度
        canvas.drawArc(rectF, startAngle, -currentSweep, false, progressPaint);
        // Steps 6 degrees per frame and snaps the last step; toward a 90-degree target the frames
        // draw 0, 6, and so on up to 84, then 90.
        if (targetSweep - currentSweep > 6f) {
            currentSweep += 6;
        } else {
            currentSweep = targetSweep;
        }
        if (currentSweep > targetSweep) {
            return;
        }
        // postInvalidate requests the next frame, which draws the updated sweep.
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The parent's measure specs are ignored, so the view is always 2 * size pixels on each
        // side.
        setMeasuredDimension(size*2, size*2);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The stored size bounds the arc rectangle built in onDraw.
        mWidth = w;
        mHeight = h;
    }

}
