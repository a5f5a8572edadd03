/*
 * Holds one day's forecast: date, sun times, temperatures, air quality, UV and comfort readings,
 * precipitation, and separate day and night weather parts. The getters pick the day or night part
 * by an isDay flag and return a fixed value when that part is absent.
 */
package cn.lannenia.weather.module.weather.model.bean;

/**
 * 天气对象
 */
public class WeatherBean {

    public static final int WATER_RAIN = 1;
    public static final int WATER_SNOW = 2;

    public String date;
    public String sunrise;
    public String sunset;

    public String humidity;
    public String precipitation;

    public int high;
    public int low;

    public int aqi;
    public int aqi_level;
    public String aqi_level_name;

    public int uv_index;
    public int uv_index_max;
    public String uv_level;

    /**
     * 舒适指数
     */
    public int comfort_index;
    public String comfort_level;
    public int comfort_index_max;

    /**
     * 日降水量
     */
    public int prep;
    /**
     * 日降雨雪标志 1-雨 2-雪
     */
    public int wp_max;

    public DayNightWeather day;
    public DayNightWeather night;

    public String forecastUrl;
    public String forecastAirUrl;

    /**
     * Returns -1 when there is no day part; getNightType does the same for the night part.
     */
    public int getDayType() {
        if (day != null) {
            return day.type;
        }
        return -1;
    }

    public int getNightType() {
        if (night != null) {
            return night.type;
        }
        return -1;
    }

    public int getWeatherType(boolean isDay) {
        return isDay ? getDayType() : getNightType();
    }

    /**
     * Returns an empty string only when the day part is missing; a present part with a null wthr
     * passes that null through.
     */
    public String getDayWeather() {
        if (day != null) {
            return day.wthr;
        }
        return "";
    }

    public String getNightWeather() {
        if (night != null) {
            return night.wthr;
        }
        return "";
    }

    public String getWeatherDesc(boolean isDay) {
        return isDay ? getDayWeather() : getNightWeather();
    }

    public static class DayNightWeather {
        public String wthr;
        public String bgPic;
        public String smPic;
        public int type;
        public String notice;

        public String wp;
        public String wd;
    }
}
