/*
 * Holds one hourly forecast entry and derives its hour from the time string.
 */
package cn.lannenia.weather.module.weather.model.bean;

import cn.ralvitor.logger.Logger;

/**
 * 逐小时天气预报
 */
public class WeatherHourFc {
    public String time;
    public int type;
    public String type_desc;
    public String wp;
    public String wd;
    public int wthr;
    public String shidu;
    public int aqi;
    public int aqi_level;
    public String aqi_level_name;
    public String hourfcUrl;
    public WeatherHourPeriodBean period;

    public int getHourFromData() {
        try {
            // Takes the two characters before the last two, so a time ending in "1430" gives 14. A
            // null, too-short or non-numeric time is logged and yields 0, the same value as hour
            // 00; getHourFromDataStr uses the same slice plus ":00" and returns "" on failure.
            return Integer.parseInt(time.substring(time.length() - 4, time.length() - 2));
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
        return 0;
    }

    public String getHourFromDataStr() {
        try {
            return time.substring(time.length() - 4, time.length() - 2) + ":00";
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
        return "";
    }
}
