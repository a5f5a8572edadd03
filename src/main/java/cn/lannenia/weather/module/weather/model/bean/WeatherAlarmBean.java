/*
 * Holds one weather alarm or anomaly entry as parsed text fields, plus a showType flag and a
 * margin helper keyed on the alarm's colour degree.
 */
package cn.lannenia.weather.module.weather.model.bean;

import android.content.Context;

import cn.lannenia.weather.R;
import cn.lannenia.wlweather.util.StringUtils;

import java.io.Serializable;

/**
 * 警告对象
 */
public class WeatherAlarmBean implements Serializable {
    /**
     * showType is a plain int, so it is TYPE_ALARM (0) unless something sets it.
     */
    public static final int TYPE_ALARM = 0;
    public static final int TYPE_ANOMALY = 1;
    public String location;
    public String short_title;
    public String short_desc;
    public String details;
    public String desc;
    public String type;
    public String degree;
    public String icon;
    public String icon_big;
    public String city_range;
    public String suggestion;
    public String pub_time;
    public String standard;

    /**
     * 类型 预警/异常
     */
    public int showType;

    /**
     * Returns the icon-size dimension times the degree's rank: red 0, orange 1, yellow 2, blue 3,
     * white 4, and 0 for any other degree. For example, if main_life_icon_size resolves to 20 px,
     * a yellow alarm gets 40.
     */
    public int getTagMargin(Context context) {
        int warnIconMargin = 0;

        if (StringUtils.equals(this.degree, "红色")) {
            warnIconMargin = 0;
        } else if (StringUtils.equals(this.degree, "橙色")) {
            warnIconMargin = context.getResources().getDimensionPixelSize(R.dimen.main_life_icon_size);
        } else if (StringUtils.equals(this.degree, "黄色")) {
            warnIconMargin = context.getResources().getDimensionPixelSize(R.dimen.main_life_icon_size) * 2;
        } else if (StringUtils.equals(this.degree, "蓝色")) {
            warnIconMargin = context.getResources().getDimensionPixelSize(R.dimen.main_life_icon_size) * 3;
        } else if (StringUtils.equals(this.degree, "白色")) {
            warnIconMargin = context.getResources().getDimensionPixelSize(R.dimen.main_life_icon_size) * 4;
        }

        return warnIconMargin;
    }
}
