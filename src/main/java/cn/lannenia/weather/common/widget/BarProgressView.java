/*
 * Draws a pill-shaped track across the padded area, then the same shape cut at progress / max in
 * the fill colour. setMax and setProgress only store the value and redraw.
 */
package cn.lannenia.weather.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thin horizontal bar filled to progress / max (wind level, humidity, rain chance, UV).
 */
public class BarProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int max = 100;
    private int progress;
    private int trackColor = Color.parseColor("#33FFFFFF");
    private int progressColor = Color.parseColor("#4A90E2");

    public BarProgressView(Context context) {
        this(context, null);
    }

    public BarProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Sizes exclude padding; rect is a field reused every frame, so onDraw allocates nothing.
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // A corner radius of half the height makes both ends round.
        float r = h / 2f;
        rect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + w, getPaddingTop() + h);
        paint.setColor(trackColor);
        canvas.drawRoundRect(rect, r, r, paint);
        // Only the track is drawn when max is 0 or less, or progress is 0 or less; progress above
        // max is capped at a full bar.
        if (max > 0 && progress > 0) {
            // Example: max 12, progress 3 and 200 px of width give a fraction of 0.25 and a 50 px
            // fill.
            float fraction = Math.min(1f, progress / (float) max);
            rect.right = rect.left + w * fraction;
            paint.setColor(progressColor);
            canvas.drawRoundRect(rect, r, r, paint);
        }
    }
}
