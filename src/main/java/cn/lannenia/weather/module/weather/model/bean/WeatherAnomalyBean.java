/*
 * A plain data holder for a weather anomaly, with its defence tips and the week's anomalies held
 * as nested holders; it has no behaviour.
 */
package cn.lannenia.weather.module.weather.model.bean;

import java.util.List;

/**
 * 天气异常（如降水异常）
 */
public class WeatherAnomalyBean {
    public String short_desc;
    public String big_icon;
    public String anomaly_url;
    public String desc;
    public String detail;
    public List<Defense> defenses;
    public List<WeeklyAnomaly> weekly_anomaly;

    /** One kind of defence with its tips. */
    public static class Defense {
        public String icon;
        public List<String> suggests;
    }

    /** One anomaly of the week. */
    public static class WeeklyAnomaly {
        public String value;
        public String name;
        public String icon;
    }
}
