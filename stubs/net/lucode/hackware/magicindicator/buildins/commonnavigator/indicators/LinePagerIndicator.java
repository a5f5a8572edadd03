/* Stand-in for MagicIndicator (not served): a line under the current title that follows the pager's scroll. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The line spans the title. */
    public static final int MODE_MATCH_EDGE = 0;
    /** The line spans the title's text. */
    public static final int MODE_WRAP_CONTENT = 1;
    /** The line has the width setLineWidth gives, centred under the title. */
    public static final int MODE_EXACTLY = 2;

    private int mMode;
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private List<Integer> mColors;
    private List<PositionData> mPositionDataList;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
        mLineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        // This also sets the corner radius to half the height, so a 6 px line gets 3 px round
        // ends; the library keeps a separate round radius that setLineHeight leaves alone.
        mRoundRadius = lineHeight / 2;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        mStartInterpolator = startInterpolator == null ? new LinearInterpolator() : startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        mEndInterpolator = endInterpolator == null ? new LinearInterpolator() : endInterpolator;
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
    }

    private float left(PositionData data) {
        if (mMode == MODE_WRAP_CONTENT) {
            return data.mContentLeft;
        }
        if (mMode == MODE_EXACTLY) {
            return data.mLeft + (data.width() - mLineWidth) / 2;
        }
        return data.mLeft;
    }

    private float right(PositionData data) {
        if (mMode == MODE_WRAP_CONTENT) {
            return data.mContentRight;
        }
        if (mMode == MODE_EXACTLY) {
            return data.mLeft + (data.width() + mLineWidth) / 2;
        }
        return data.mRight;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPositionDataList == null || mPositionDataList.isEmpty()) {
            return;
        }
        int last = mPositionDataList.size() - 1;
        PositionData current = mPositionDataList.get(Math.max(0, Math.min(position, last)));
        PositionData next = mPositionDataList.get(Math.max(0, Math.min(position + 1, last)));
        if (mColors != null && !mColors.isEmpty()) {
            // The colour jumps to the current position's entry and is not blended towards the next
            // page's colour as the library does.
            mPaint.setColor(mColors.get(Math.abs(position) % mColors.size()));
        }
        float l1 = left(current);
        float r1 = right(current);
        float l2 = left(next);
        float r2 = right(next);
        // The front edge leads with the start interpolator, the back edge follows with the end one.
        mLineRect.left = l1 + (l2 - l1) * mEndInterpolator.getInterpolation(positionOffset);
        mLineRect.right = r1 + (r2 - r1) * mStartInterpolator.getInterpolation(positionOffset);
        mLineRect.bottom = getHeight();
        mLineRect.top = getHeight() - mLineHeight;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        onPageScrolled(position, 0, 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositionDataList = dataList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }
}
