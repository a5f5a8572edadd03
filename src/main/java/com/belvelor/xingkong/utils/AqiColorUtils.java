package com.belvelor.xingkong.utils;

import android.graphics.Color;

/**
 * Maps an AQI level from 1 to 6 to a fixed color, parsing its hex string on each call.
 */
public class AqiColorUtils {
    /**
     * 获取aqi对应等级的颜色值
     *
     * @param aqiLevel 当前aqi等级，1到6
     * @return 颜色值
     */
    public static int getAqiColor(int aqiLevel) {
        switch (aqiLevel) {
            case 1:
                return Color.parseColor("#37B48B");
            case 2:
                return Color.parseColor("#FFB211");
            case 3:
                return Color.parseColor("#FF8711");
            case 4:
                return Color.parseColor("#F75D5C");
            case 5:
                return Color.parseColor("#8F76FF");
            case 6:
                return Color.parseColor("#A32424");
            // Levels outside 1 to 6 return black, unlike AirGradeViewUtils, which falls back to
            // grade 6.
            default:
                return Color.BLACK;
        }
    }
}
