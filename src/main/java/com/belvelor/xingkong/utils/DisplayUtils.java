/*
 * Static helpers that convert between dp and px and read the screen width and density for a
 * Context.
 */
package com.belvelor.xingkong.utils;

import android.content.Context;

import cn.lannenia.wlweather.util.DensityUtils;
import cn.lannenia.wlweather.util.ScreenUtil;

/**
 * 尺寸换算与屏幕信息，换算交给 DensityUtils 与 ScreenUtil
 */
public class DisplayUtils {
    public static int dip2px(Context context, float dpValue) {
        return DensityUtils.dip2px(context, dpValue);
    }

    public static int px2dip(Context context, int pxValue) {
        // Rounds by adding 0.5 before truncating, so 2.6 becomes 3. Negative values are truncated
        // toward zero.
        return (int) (DensityUtils.px2dp(context, pxValue) + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtil.getScreenWidth(context);
    }

    public static float getDensity(Context context) {
        // The factor that one dp is multiplied by, read straight from the display metrics.
        return context.getResources().getDisplayMetrics().density;
    }
}
