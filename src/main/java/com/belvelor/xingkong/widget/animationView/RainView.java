/*
 * Animates rain. The constructor reads the drop count from XML, defaulting to 30, and builds that
 * many RainDrop objects from the same styled attributes. Each measure pass sizes and resets every
 * drop. Each draw paints all drops and schedules the next frame 10 ms later.
 */
package com.belvelor.xingkong.widget.animationView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.belvelor.xingkong.myweather.R;

import java.util.ArrayList;

public class RainView extends View {

    private int dropCount;
    private ArrayList<RainDrop> drops;
    TypedArray mArray;
    private int frameDelay= 10;

    public RainView(Context context) {
        this(context, null);
    }

    public RainView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        mArray = context.obtainStyledAttributes(attrs, R.styleable.hfsdk_RainView);
        dropCount = mArray.getInteger(R.styleable.hfsdk_RainView_hfsdk_drop_number,30);
        if (drops == null) {
            drops = new ArrayList<RainDrop>();
            for (int c = 0; c < dropCount; ++c) {
                // mArray is recycled right after this loop, so it is valid only while these drops
                // are being constructed.
                drops.add(new RainDrop(context, mArray));
            }
        }
        mArray.recycle();
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Runs on every measure pass, so each remeasure calls reset() on every drop with the new
        // size.
        for (RainDrop drop : drops) {
            drop.setSize(getMeasuredWidth(), getMeasuredHeight());
            drop.reset();
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawDrops(canvas);
    }

    /**
     * Because every draw requests another, the animation keeps redrawing for as long as the view
     * is drawn.
     */
    void drawDrops(Canvas canvas) {
        for (RainDrop drop : drops) {
            drop.draw(canvas);
        }
        // run again after frameDelay(默认为10毫秒)
        postInvalidateDelayed(frameDelay);
    }
}
