/*
 * Each constant pairs a string resource id for its label with a drawable resource id for its icon.
 * ordinal() follows the declaration order, so reordering the constants changes the sheet.
 */
package cn.lannenia.wlweather.share;

import cn.lannenia.weather.R;

/**
 * The cells of the link share sheet, in their order on screen.
 */
public enum ShareOption {
    WECHAT_MOMENTS(R.string.share_moments, R.drawable.weather_ic_wechat_moments),
    WECHAT_FRIEND(R.string.share_friends, R.drawable.weather_ic_wechat_friends),
    COPY_LINK(R.string.share_copy_link, R.drawable.wlapp_ic_copy_link);

    public final int titleRes;
    public final int iconRes;

    ShareOption(int titleRes, int iconRes) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }
}
