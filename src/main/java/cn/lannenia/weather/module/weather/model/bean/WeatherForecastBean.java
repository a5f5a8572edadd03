/*
 * Holds a list of daily WeatherBean forecasts together with four integer day counts.
 */
package cn.lannenia.weather.module.weather.model.bean;

import java.util.List;

public class WeatherForecastBean {
    public List<WeatherBean> datas;

    public int up_days;
    public int down_days;
    public int rain_days;
    public int snow_days;
}
