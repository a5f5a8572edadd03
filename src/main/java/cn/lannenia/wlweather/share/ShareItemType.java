/*
 * Each constant pairs a string resource id for its label with a drawable resource id for its icon.
 * ordinal() follows the declaration order, so reordering the constants changes the sheet.
 */
package cn.lannenia.wlweather.share;

import cn.lannenia.weather.R;

/**
 * The cells of the picture share sheet, in their order on screen.
 */
public enum ShareItemType {
    WECHAT_MOMENTS(R.string.share_moments, R.drawable.weather_ic_wechat_moments),
    WECHAT_FRIENDS(R.string.share_friends, R.drawable.weather_ic_wechat_friends),
    SAVE_ALBUM(R.string.share_save, R.drawable.weather_ic_save);

    public final int title;
    public final int iconRes;

    ShareItemType(int title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }
}
