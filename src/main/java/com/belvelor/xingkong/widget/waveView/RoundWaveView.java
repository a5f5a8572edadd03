/*
 * Draws an endless ripple of concentric circles centred in the view. Each ring grows outward one
 * pixel per frame from the edge of a core circle of radius imageRadius, fading as it nears
 * maxRadius, and is dropped once it is fully faded or reaches the limit. Two parallel lists hold
 * each ring's alpha and growth radius at the same index. onDraw both paints and advances the
 * rings, then requests the next frame itself, and the overridden invalidate lets that loop run
 * only while the window has focus.
 */
package com.belvelor.xingkong.widget.waveView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.belvelor.xingkong.myweather.R.styleable;
import com.belvelor.xingkong.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 跳动声纹效果<br>
 * 扩散效果
 */
public class RoundWaveView extends View {

    private Paint mPaint;
    /**
     * Field initializers run after the View superclass constructor, so getResources is usable
     * here. The XML color attribute can still override this default.
     */
    private int mColor = getResources().getColor(
            android.R.color.white);
    /**
     * Holds the core radius in pixels once the constructor has run. The XML value, or this
     * default, is treated as dip and converted, while setImageRadius stores its argument
     * unchanged.
     */
    private int imageRadius = 100;

    /**
     * Counted in the same one-pixel growth steps as the rings, and read from XML as a plain int
     * without dip conversion.
     */
    private int mWidth = 3;// Ring之间的宽度
    /**
     * Outer limit for ring radius, including imageRadius. It is replaced by half the smaller view
     * dimension on every window focus change, so a value from setMaxRadius lasts only until then.
     */
    private Integer maxRadius = 400;
    private boolean animating = true;
    /**
     * alphas and mRadius are parallel lists: index i of each belongs to the same ring, oldest
     * first, so every add or remove must touch both.
     */
    private List<Integer> alphas = new ArrayList<Integer>();
    private List<Integer> mRadius = new ArrayList<Integer>();
    private boolean fill = true;// 是否填充

    public RoundWaveView(Context context) {
        this(context, null);
    }

    public RoundWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        final TypedArray a = context.obtainStyledAttributes(attrs,
                styleable.hfsdk_RoundWaveView, defStyleAttr, 0);
        mColor = a.getColor(styleable.hfsdk_RoundWaveView_hfsdk_wave_color,
                mColor);
        mWidth = a.getInt(styleable.hfsdk_RoundWaveView_hfsdk_wave_width, mWidth);
        imageRadius = DisplayUtils.dip2px(context,
                a.getInt(styleable.hfsdk_RoundWaveView_hfsdk_wave_coreImageRadius,
                        imageRadius));
        a.recycle();

    }


    /**
     * Seeds the first ring so that the very first frame has something to draw.
     */
    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        alphas.add(255);
        mRadius.add(0);

    }


    public void addRing() {
        alphas.add(255);
        mRadius.add(0);
    }

    @Override
    public void invalidate() {
        // Without window focus the redraw request is dropped, which halts the self-scheduling loop
        // in onDraw. onWindowFocusChanged calls invalidate to resume it.
        if (hasWindowFocus()) {
            super.invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        mPaint.setColor(mColor);
        for (int i = 0; i < alphas.size(); i++) {
            Integer alpha = alphas.get(i);
            mPaint.setAlpha(alpha);
            Integer radius = mRadius.get(i);
            // Fill mode paints a solid disc and then a 5 px outline in the same alpha. Otherwise
            // only the outline is drawn.
            if (fill) {
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, imageRadius
                        + radius, mPaint);
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(5);
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, imageRadius
                        + radius, mPaint);
            } else {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(5);
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, imageRadius
                        + radius, mPaint);
            }
            if (alpha > 0 && imageRadius + radius < maxRadius) {// 不断增大Radius,不断减小alpha
                // Uses the radius from before this frame's step. For example, imageRadius 100,
                // radius 50 and maxRadius 400 give 255 * (1 - 150/400) ≈ 159, so alpha falls
                // linearly to 0 at maxRadius.
                alpha = (int) (255 * (1.0f - (imageRadius + radius) * 1.0f
                        / maxRadius));
                alphas.set(i, alpha);
                mRadius.set(i, radius + 1);
            } else if (alpha <= 0 || imageRadius + radius >= maxRadius) {// 达到最大半径,或透明度为0
                // Removing at i shifts later rings down, so i is stepped back to visit the ring
                // that now sits at this index.
                mRadius.remove(i);
                alphas.remove(i);
                i--;
            }
        }
        // A new ring starts when the newest ring reaches mWidth. With width 3, a ring spawns every
        // 3 frames. An empty list also starts a new ring.
        if (mRadius.isEmpty() || mRadius.get(mRadius.size() - 1) == mWidth) {// 间距达到

            addRing();
        }
        if (animating) {
            invalidate();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // A 600 x 400 view yields maxRadius 200, so rings never extend past the shorter edge.
        maxRadius = ((getWidth() > getHeight() ? getHeight() : getWidth())) / 2;
        invalidate();

    }

    public void setColor(int color) {
        this.mColor = color;
    }

    public void setFill(boolean fill) {
        this.fill = fill;
    }

    /**
     * Takes pixels directly, unlike the XML attribute, which is converted from dip.
     */
    public void setImageRadius(int imageRadius) {
        this.imageRadius = imageRadius;
    }

    public void setMaxRadius(int maxRadius) {
        this.maxRadius = maxRadius;
    }

    public void setWidth(int width) {
        this.mWidth = width;
    }

}
