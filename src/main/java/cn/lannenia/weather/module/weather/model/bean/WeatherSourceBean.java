/*
 * A plain data holder for where the weather data comes from: a title, an icon, a link and a city
 * key.
 */
package cn.lannenia.weather.module.weather.model.bean;

/**
 * 天气数据来源
 */
public class WeatherSourceBean {
    public String title;
    public String icon;
    public String link;
    /** The source's own key of the city, an integer string. */
    public String third_city_key;
}
