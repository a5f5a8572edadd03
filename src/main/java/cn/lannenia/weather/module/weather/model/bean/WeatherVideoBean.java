/*
 * A plain data holder for a forecast video: its address, cover and title.
 */
package cn.lannenia.weather.module.weather.model.bean;

/**
 * 天气预报视频
 */
public class WeatherVideoBean {
    public String video_url;
    public String cover;
    public String title;
}
