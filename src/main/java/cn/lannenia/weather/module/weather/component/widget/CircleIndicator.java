/*
 * Draws a horizontal row of equal filled circles for a pager. The circle at the current index
 * takes the select colour and the others take the normal colour. The setters only store values.
 * Count, radius and spacing shape both the measured size and the drawing, so notifyDataSetChanged
 * must follow a change to them. Of the navigator callbacks, only onPageSelected acts: it moves the
 * highlight and ignores scroll offsets.
 */
package cn.lannenia.weather.module.weather.component.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerNavigator;

/**
 * @des 分享页的圆点指示器：一排圆点，当前页的圆点换色
 */
public class CircleIndicator extends View implements IPagerNavigator {

    /**
     * Count, radius and spacing are pixel sizes. A count of zero measures to the padding alone and
     * draws nothing.
     */
    private int circleCount;
    private int radius;
    private int circleSpacing;
    private int circleColor;
    private int circleSelectColor;
    /**
     * The highlighted circle. A value outside 0 to circleCount-1 highlights none.
     */
    private int currentIndex;

    /**
     * One shared paint, whose colour is set again for each circle in onDraw.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleIndicator(Context context) {
        super(context);
    }

    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setCircleSpacing(int circleSpacing) {
        this.circleSpacing = circleSpacing;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public void setCircleSelectColor(int circleSelectColor) {
        this.circleSelectColor = circleSelectColor;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: 3 circles of radius 4 with spacing 6 need 3*8 + 2*6 = 36 px plus the horizontal
        // padding. The max(...,0) keeps a zero count from subtracting a spacing.
        int width = circleCount * radius * 2 + Math.max(circleCount - 1, 0) * circleSpacing
                + getPaddingLeft() + getPaddingRight();
        int height = radius * 2 + getPaddingTop() + getPaddingBottom();
        // resolveSize lets an exact or at-most limit from the parent override the wanted size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The row is centred in the view.
        int rowWidth = circleCount * radius * 2 + Math.max(circleCount - 1, 0) * circleSpacing;
        // x starts at the centre of the first circle. Padding is not used here, so the row is
        // centred in the whole view. With the 36 px example row in a 100 px wide view, the first
        // centre is at 32 + 4 = 36.
        float x = (getWidth() - rowWidth) / 2f + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < circleCount; i++) {
            paint.setColor(i == currentIndex ? circleSelectColor : circleColor);
            canvas.drawCircle(x, y, radius, paint);
            // Each next centre lies one diameter plus the spacing further right, giving 36, 50 and
            // 64 in the example.
            x += radius * 2 + circleSpacing;
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        // Only redraws, because the highlight does not change the size.
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAttachToMagicIndicator() {
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        // requestLayout re-runs onMeasure, since count, radius or spacing may have changed the row
        // width; invalidate then repaints.
        requestLayout();
        invalidate();
    }
}
