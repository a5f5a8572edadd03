/*
 * Shows a wind strength as text with a direction icon to its left. The icon is chosen by exact
 * match of the direction string against eight compass directions. setWind sets the text, looks up
 * the drawable resource, sizes it to a square from resources and attaches it as the left compound
 * drawable.
 */
package cn.lannenia.weather.module.weather.component.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import cn.lannenia.weather.R;

public class WindTextView extends AppCompatTextView {
    private int iconWidth;
    private int iconHeight;

    private Context mContext;

    /**
     * Returns -1 for any string other than the eight exact cases, including ones with extra
     * whitespace. A null direction makes the switch throw NullPointerException.
     */
    private int windIconResId(String wind) {
        int windIcon = -1;
        switch (wind) {
            case "南风":
                windIcon = R.drawable.ic_wind_south;
                break;
            case "北风":
                windIcon = R.drawable.ic_wind_north;
                break;
            case "西风":
                windIcon = R.drawable.ic_wind_west;
                break;
            case "东风":
                windIcon = R.drawable.ic_wind_east;
                break;
            case "西南风":
                windIcon = R.drawable.ic_wind_south_west;
                break;
            case "西北风":
                windIcon = R.drawable.ic_wind_north_west;
                break;
            case "东南风":
                windIcon = R.drawable.ic_wind_south_east;
                break;
            case "东北风":
                windIcon = R.drawable.ic_wind_north_east;
                break;
            default:
                break;
        }
        return windIcon;
    }

    public WindTextView(Context context) {
        this(context, null);
    }

    public WindTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WindTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // The icon is square, since the same dimension is read for both sides.
        iconWidth = mContext.getResources().getDimensionPixelSize(R.dimen.x22);
        iconHeight = mContext.getResources().getDimensionPixelSize(R.dimen.x22);
    }

    public void setWind(String windDirection, String windStrength) {
        setText(windStrength);
        int resId = windIconResId(windDirection);
        // For an unknown direction no drawable is loaded and setCompoundDrawables is not called,
        // so any icon already on the view stays.
        Drawable drawable = resId == -1 ? null : ContextCompat.getDrawable(mContext, resId);
        if (drawable != null) {
            // setCompoundDrawables draws with the drawable's existing bounds, so they are set to
            // the icon size first.
            drawable.setBounds(0, 0, iconWidth, iconHeight);
            setCompoundDrawables(drawable, null, null, null);
        }
    }
}
