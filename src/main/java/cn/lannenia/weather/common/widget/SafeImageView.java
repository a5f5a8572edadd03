/*
 * Wraps ImageView drawing in a catch: any RuntimeException thrown from onDraw is logged as a
 * warning and that frame is left undrawn. The view stays in place, and the next invalidate tries
 * to draw again.
 */
package cn.lannenia.weather.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import cn.ralvitor.logger.Logger;

/**
 * An ImageView that skips a frame instead of crashing when its bitmap was recycled elsewhere
 * (the weather backgrounds are shared and swapped).
 */
public class SafeImageView extends AppCompatImageView {

    public SafeImageView(Context context) {
        super(context);
    }

    public SafeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SafeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (RuntimeException e) {
            Logger.w("Skip drawing a recycled image: " + e.getMessage());
        }
    }
}
