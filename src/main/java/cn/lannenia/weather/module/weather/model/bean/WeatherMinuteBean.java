/*
 * Holds the two-hour precipitation samples and tells whether any of them has rain.
 */
package cn.lannenia.weather.module.weather.model.bean;

import android.graphics.Point;

import java.util.List;

/**
 * 分钟级降水（未来两小时）
 */
public class WeatherMinuteBean {
    public String short_desc;
    /** Precipitation samples in time order over the next two hours. */
    public List<Minute> datas;

    /** True when any sample has precipitation. */
    public boolean isRain() {
        // A null list, null samples and zero amounts all count as dry, so a missing or empty list
        // gives false.
        if (datas != null) {
            for (Minute minute : datas) {
                // Any amount above zero counts as rain, however small. Negative values count as
                // dry.
                if (minute != null && minute.precipitation > 0f) {
                    return true;
                }
            }
        }
        return false;
    }

    public static class Minute {
        /** mm per minute. */
        public float precipitation;
        /** Where WeatherRainView plots this sample; set when drawn, never sent. */
        public transient Point point;
    }
}
