/*
 * Image view that, once it has its drawable and layout params, makes its height match a drawable
 * narrower than the screen, so the image keeps its aspect ratio at full screen width.
 */
package cn.lannenia.weather.module.setting.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import cn.lannenia.wlweather.util.ScreenUtil;

public class ResizeImageView extends AppCompatImageView {
    public ResizeImageView(Context context) {
        this(context, null, 0);
    }

    public ResizeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResizeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Posted so the resize runs later on the UI thread, when the view has layout params and,
        // if inflated from XML, its drawable; calling it directly in the constructor would find
        // neither.
        post(this::scaleHeightToWidth);
    }

    private void scaleHeightToWidth() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            int maxWidth = ScreenUtil.getScreenWidth(getContext());
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            // Drawables at least as wide as the screen keep the height they already have.
            if (width < maxWidth) {
                // Example: on a 1080px-wide screen, a 540x300 drawable gives 1080 × (300 / 540) =
                // 600px of height.
                getLayoutParams().height = (int) (maxWidth * (height * 1.0f / width));
                requestLayout();
            }
        }
    }
}
