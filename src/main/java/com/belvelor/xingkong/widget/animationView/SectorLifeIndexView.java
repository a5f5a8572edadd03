/*
 * Draws a thick 120-degree arc across the top of a circle as a track in circleColor, then overlays
 * a progress arc of the same shape in moveColor, sized by setSweepAngle. Sizes come from XML
 * attributes in dp converted to pixels. The horizontal center comes from the display width in
 * onMeasure, not from the view's measured size. drawTrack must run before drawProgress, because it
 * builds arcRect and leaves mPaint in moveColor.
 */
package com.belvelor.xingkong.widget.animationView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import com.belvelor.xingkong.myweather.R;
import com.belvelor.xingkong.utils.DisplayUtils;
import com.belvelor.xingkong.utils.LogUtils;

/**
 * 扇形刻度指数控件
 */
public class SectorLifeIndexView extends View {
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
    private Context mContext;//上下文（用于dip转px）
    private int horizontalOffset;//水平方向偏移
    private int imageSize;
    private float iconX;
    private float   iconY;
    // 方法 获取xml文件中对应的自定义属性
    private void initAttributes(Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.hfsdk_SectorLifeIndexView);

        circleColor = typedArray.getColor(R.styleable.hfsdk_SectorLifeIndexView_hfsdk_life_circle_color, getContext().getResources().getColor(R.color.hfsdk_txt_light_red_color));
        moveColor = typedArray.getColor(R.styleable.hfsdk_SectorLifeIndexView_hfsdk_life_move_circle_color, getContext().getResources().getColor(R.color.hfsdk_txt_light_red_color));
        mRadius = typedArray.getInteger(R.styleable.hfsdk_SectorLifeIndexView_hfsdk_life_circle_radius,150);
        horizontalOffset = DisplayUtils.dip2px(getContext(),typedArray.getInteger(R.styleable.hfsdk_SectorLifeIndexView_hfsdk_life_screen_edge_length,0));
        mRadius = DisplayUtils.dip2px(getContext(),mRadius);
        marginTop = DisplayUtils.dip2px(getContext(),20);
        fontSize = typedArray.getDimension(R.styleable.hfsdk_SectorLifeIndexView_hfsdk_life_font_size,DisplayUtils.dip2px(getContext(),12));
        fontSize = DisplayUtils.dip2px(getContext(),fontSize);
        typedArray.recycle();//使用完毕后释放内存空间

        imageSize = DisplayUtils.dip2px(context,30);

        // 创建画笔
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    }

    /**
     * The shorter constructors chain to the three-argument one, which sets mContext before
     * initAttributes; drawTrack later needs mContext for dip2px.
     */
    public SectorLifeIndexView(Context context) {
        this(context, null);
        mContext = context;
    }

    public SectorLifeIndexView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        mContext = context;
    }

    public SectorLifeIndexView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initAttributes(context,attrs);
    }



    /**
     * 绘制圆形进度条
     *
     * @param canvas
     */
    private void drawProgress(Canvas canvas) {
        // Starts where the track starts, at 210 degrees; a sweep of 120 fills the track and 60
        // reaches its midpoint at the top.
        canvas.drawArc(arcRect,  210, sweepAngle, false, mPaint); // 绘制圆形进度条 参数 弧形的矩形区域  开始角度 滑过角度 是否显示半径连线
        canvas.save();

    }

    /**
     * 绘制圆形轨道
     *
     * @param canvas
     */
    private void drawTrack(Canvas canvas) {
        // 设置矩形 弧形轮廓 定位区域
        arcRect = new RectF(mWidth/2 - mRadius-horizontalOffset, marginTop, mWidth/2 +mRadius-horizontalOffset, marginTop+mRadius * 2 );
        // Shifts the arc 35 px left and 20 px down, in raw pixels regardless of density.
        arcRect.offset(-35,20);
        // 设置画笔属性
        mPaint.setStyle(Paint.Style.STROKE);  // 设置空心
        mPaint.setStrokeWidth(DisplayUtils.dip2px(mContext,50));//画笔宽度
        mPaint.setDither(true); // 获取更好的画质（抖动）
        // 设置颜色
        mPaint.setColor(circleColor);

        // 210 to 330 degrees, measured clockwise from 3 o'clock, is the top third of the circle,
        // centered on 12 o'clock.
        canvas.drawArc(arcRect,  210, 120, false, mPaint); // 绘制圆形轨道 参数 弧形的矩形区域  开始角度 滑过角度 是否显示半径连线
        canvas.save();
        mPaint.setColor(moveColor);

    }

    @Override
    protected void onDraw(Canvas canvas) {

        drawTrack(canvas);
        drawProgress(canvas);
        canvas.save();
        super.onDraw(canvas);
    }

    /**
     * Sets the progress arc's sweep in degrees, drawn from the track's start, and redraws.
     */
    public void setSweepAngle(float sweepAngle) {
        this.sweepAngle = sweepAngle;
        invalidate();
    }

    /**
     * 设置填充颜色
     *
     * @param moveColor
     */
    public void setMoveColor(String moveColor) {
        // Does not invalidate; the color shows on the next draw, when drawTrack reapplies
        // moveColor. Color.parseColor throws IllegalArgumentException for strings it cannot parse.
        this.moveColor = Color.parseColor(moveColor);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        LogUtils.i("-----------marginTop:"+marginTop);
        // Hands super.onLayout a box computed from mWidth, mRadius and marginTop in place of the
        // parent-assigned bounds.
        super.onLayout(changed, mWidth/2 - mRadius, marginTop, mWidth/2 + mRadius, marginTop+mRadius * 2 );
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //获取窗口宽度，进行动态适配
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        //小球的位置x和y
        mWidth = windowManager.getDefaultDisplay().getWidth()-200;
        // mWidth is the display width minus 200 px, so 1080 gives 880 and a center x of 440; iconX
        // and iconY center an imageSize square on the circle's left end at mid height, without
        // horizontalOffset.
        iconX = mWidth/2-mRadius-imageSize/2;
        iconY = marginTop+mRadius-imageSize/2;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
