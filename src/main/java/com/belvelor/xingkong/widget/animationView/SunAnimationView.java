/*
 * Draws a sun path: a dashed upper half-circle in circleColor, a line across the display width
 * through the circle's center, a progress arc in moveColor from the left end spanning
 * setSweepAngle degrees, and a sun bitmap scaled to 30 dp. The circle's center x is half the
 * display width, read in onMeasure, shifted left by horizontalOffset. onDraw calls drawTrack,
 * drawProgress and drawSun in that order, because drawTrack creates arcRect and leaves mPaint in
 * moveColor with the dash effect, which the other two reuse.
 */
package com.belvelor.xingkong.widget.animationView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import com.belvelor.xingkong.myweather.R;
import com.belvelor.xingkong.utils.DisplayUtils;

/**
 * 太阳运行轨迹控件（虚线半圆弧、水平线与太阳图标）
 */
public class SunAnimationView extends View {
    //底层轨道圆的颜色
    private int circleColor;
    //移动颜色
    private int moveColor;
    private int mRadius;
    private int marginTop =0;
    private float fontSize;
    private Paint mPaint;
    private Paint linePaint;
    private RectF arcRect;
    private float sweepAngle;
    float previousSweep = 0.0f;
    private int mWidth;
    private WindowManager windowManager;
    private int horizontalOffset;
    private int   imageSize  ;
    //太阳位置x和y
    private float   sunX;
    private float   sunY;
    private Bitmap sunBitmapRaw;
    private Bitmap sunBitmap;
    // 方法 获取xml文件中对应的自定义属性
    private void initAttributes(Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.hfsdk_SunAnimationView);

        circleColor = typedArray.getColor(R.styleable.hfsdk_SunAnimationView_hfsdk_sun_circle_color, getContext().getResources().getColor(R.color.hfsdk_txt_light_red_color));
        moveColor = typedArray.getColor(R.styleable.hfsdk_SunAnimationView_hfsdk_sun_move_circle_color, getContext().getResources().getColor(R.color.hfsdk_txt_light_red_color));
        mRadius = typedArray.getInteger(R.styleable.hfsdk_SunAnimationView_hfsdk_sun_circle_radius,150);
        horizontalOffset =DisplayUtils.dip2px(getContext(), typedArray.getInteger(R.styleable.hfsdk_SunAnimationView_hfsdk_Screen_edge_length,30));
        mRadius = DisplayUtils.dip2px(getContext(),mRadius);
        marginTop = DisplayUtils.dip2px(getContext(),20);
        fontSize = typedArray.getDimension(R.styleable.hfsdk_SunAnimationView_hfsdk_sun_font_size,DisplayUtils.dip2px(getContext(),12));
        fontSize = DisplayUtils.dip2px(getContext(),fontSize);
        typedArray.recycle();//使用完毕后释放内存空间

        imageSize = DisplayUtils.dip2px(context,30);

        // 创建画笔
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 获取太阳图片并缩放
        sunBitmapRaw = BitmapFactory.decodeResource(getResources(), R.mipmap.hfsdk_icon_animotion_sun);
        sunBitmap =scaleBitmap(sunBitmapRaw,imageSize,imageSize);
    }

    public SunAnimationView(Context context) {
        this(context, null);
    }

    public SunAnimationView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SunAnimationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context,attrs);
    }



    /**
     * 绘制圆形进度条
     *
     * @param canvas
     */
    private void drawProgress(Canvas canvas) {
        // Starts at 180 degrees, the circle's left end; sweeps run clockwise, so 90 reaches the
        // top and 180 the right end. previousSweep records the last sweep drawn.
        canvas.drawArc(arcRect,  180, sweepAngle, false, mPaint); // 绘制圆形进度条 参数 弧形的矩形区域  开始角度 滑过角度 是否显示半径连线
        canvas.save();
        previousSweep = sweepAngle;
    }

    /**
     * 绘制圆形轨道
     *
     * @param canvas
     */
    private void drawTrack(Canvas canvas) {
        // 设置矩形 弧形轮廓 定位区域
        arcRect = new RectF(mWidth/2 - mRadius-horizontalOffset, marginTop, mWidth/2 +mRadius-horizontalOffset, marginTop+mRadius * 2 );

        // 设置画笔属性
        mPaint.setStyle(Paint.Style.STROKE);  // 设置空心
        // Stroke widths in this method are raw pixels, not dp.
        mPaint.setStrokeWidth(6);//画笔宽度
        mPaint.setDither(true); // 获取更好的画质（抖动）
        // 设置颜色
        mPaint.setColor(circleColor);
        // 20 px dashes separated by 20 px gaps, with phase 1; the effect stays on mPaint, so the
        // progress arc is dashed too.
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{20, 20}, 1);
        mPaint.setPathEffect(dashPathEffect);

        canvas.drawArc(arcRect,  180, 180, false, mPaint); // 绘制圆形轨道 参数 弧形的矩形区域  开始角度 滑过角度 是否显示半径连线
        canvas.save();

        // 画水平线
        linePaint.setStyle(Paint.Style.STROKE);  // 设置空心
        linePaint.setStrokeWidth(3);//画笔宽度
        linePaint.setDither(true); // 获取更好的画质（抖动）
        // 设置颜色
        linePaint.setColor(circleColor);
        // Spans x from 0 to mWidth at y = marginTop + mRadius, the circle's center height, without
        // horizontalOffset.
        canvas.drawLine(0,marginTop+mRadius,mWidth,marginTop+mRadius,linePaint);
        canvas.save();

        // Leaves mPaint in moveColor for drawProgress and drawSun.
        mPaint.setColor(moveColor);

    }

    /**
     * Sets the progress arc's sweep in degrees, drawn from the track's start, and redraws.
     */
    public void setSweepAngle(float sweepAngle) {
        this.sweepAngle = sweepAngle;
        invalidate();
    }

    /**
     * Scales by separate x and y factors: a 120 by 120 source scaled to 90 by 90 uses 0.75 on both
     * axes, with filtering on for smoother output.
     */
    public Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float) newWidth / width, (float) newHeight / height);
        return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);

    }

    private void drawSun(Canvas canvas){
        // sunX and sunY are assigned only in onMeasure, so the icon's position does not follow
        // sweepAngle.
        canvas.drawBitmap(sunBitmap,sunX,sunY,mPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        drawTrack(canvas);
        drawProgress(canvas);
        drawSun(canvas);
        canvas.save();
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Hands super.onLayout a box computed from mWidth, mRadius and marginTop in place of the
        // parent-assigned bounds.
        super.onLayout(changed, mWidth/2 - mRadius, marginTop, mWidth/2 + mRadius, marginTop+mRadius * 2 );
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //获取窗口宽度，进行动态适配
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        //太阳图标的位置x和y

        mWidth = windowManager.getDefaultDisplay().getWidth();
        // Centers the sun's square on x = mWidth/2 - mRadius and y = marginTop + mRadius; with a
        // width of 1080, a radius of 450 px and a 90 px icon, sunX is 540 - 450 - 45 = 45.
        sunX = mWidth/2-mRadius-imageSize/2;
        sunY = marginTop+mRadius-imageSize/2;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
