/*
 * A TextView that shows AQI text with a level-dependent icon to the left, sized from dimension
 * resources, with that same height used as the gap before the text.
 */
package cn.lannenia.weather.module.weather.component.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import cn.lannenia.weather.R;
import cn.lannenia.weather.module.weather.model.bean.WeathersBean;

public class AqiTextView extends AppCompatTextView {
    private Context mContext;

    /**
     * AQI 图标的宽度
     */
    private int iconWidth;
    /**
     * AQI 图标的高度，也用作图标与文字的间距
     */
    private int iconHeight;

    public AqiTextView(Context context) {
        this(context, null);
    }

    public AqiTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AqiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        iconWidth = mContext.getResources().getDimensionPixelSize(R.dimen.weather_w_24);
        // The icon height value doubles as the compound drawable padding in setAqiText.
        iconHeight = mContext.getResources().getDimensionPixelSize(R.dimen.normalMargin);
    }

    public void setAqiText(int level, String text) {
        setText(text);
        int resId = WeathersBean.getWeatherEnvAqiRes(level);
        Drawable drawable = ContextCompat.getDrawable(mContext, resId);
        // If no drawable resolves, the new text stays but any earlier icon is left in place.
        if (drawable == null) return;
        // setCompoundDrawables uses the drawable's bounds as they are, so the bounds must be set
        // first for the icon to appear at this size.
        drawable.setBounds(0, 0, iconWidth, iconHeight);
        setCompoundDrawables(drawable, null, null, null);
        setCompoundDrawablePadding(iconHeight);
    }
}
