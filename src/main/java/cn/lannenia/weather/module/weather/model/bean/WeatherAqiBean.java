/*
 * A plain data holder for current air quality: the index as text, its level and names, a rank,
 * tips, and six pollutant readings, each paired with a level.
 */
package cn.lannenia.weather.module.weather.model.bean;

import java.util.List;

/**
 * 空气质量（实况）. The pollutant values are readings, the *_level fields the level 1 to 6 that
 * picks the colour, as for aqi_level.
 */
public class WeatherAqiBean {
    /** The AQI as an integer string, e.g. "56". */
    public String aqi;
    public int aqi_level;
    /** Short level name, e.g. "良". */
    public String aqi_level_name;
    /** Long level name, e.g. "空气良". */
    public String aqi_level_full_name;
    /** The city's national rank; 0 or less when unknown. */
    public int ranking;
    public String suggest;
    public List<AqiSuggest> suggests;

    /**
     * Each reading is a whole number, and the *_level beside it uses the same 1 to 6 scale as
     * aqi_level.
     */
    public int pm25;
    public int pm25_level;
    public int o3;
    public int o3_level;
    public int no2;
    public int no2_level;
    public int pm10;
    public int pm10_level;
    public int so2;
    public int so2_level;
    public int co;
    public int co_level;

    /** One health tip of the AQI page. */
    public static class AqiSuggest {
        public String icon;
        public String title;
    }
}
