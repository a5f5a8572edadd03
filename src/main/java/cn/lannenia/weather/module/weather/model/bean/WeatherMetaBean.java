/*
 * Holds response metadata and formats the update date as month and day.
 */
package cn.lannenia.weather.module.weather.model.bean;

import cn.ralvitor.logger.Logger;
import cn.lannenia.wlweather.util.StringUtils;

import java.util.List;

/**
 * Meta
 */
public class WeatherMetaBean {
    public int status;
    public String city;
    public List<String> wcity;

    public String citykey;

    public String upper;

    public String html_url;

    public String up_time;

    public String up_date;

    public String getWeatherUpTime() {
        try {
            if (!StringUtils.isNull(this.up_date)) {
                // Reads the month from characters 4–5 and the day from characters 6–7, so a value
                // whose characters 4–7 are "0305" becomes "3月5日". A short or non-numeric value is
                // logged and gives an empty string.
                int month = Integer.parseInt(up_date.substring(4, 6));
                int day = Integer.parseInt(up_date.substring(6, 8));
                return month + "月" + day + "日";
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
        return "";
    }
}
