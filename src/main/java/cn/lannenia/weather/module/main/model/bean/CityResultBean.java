/*
 * Plain public-field record of one city result; Serializable, so it can travel in an Intent or
 * Bundle.
 */
package cn.lannenia.weather.module.main.model.bean;

import java.io.Serializable;

/**
 * One city (or POI in a city) from the city API: hot cities, keyword search and the gps lookup.
 * cityid is the city key the weather API takes.
 */
public class CityResultBean implements Serializable {
    public String name;
    public String cityid;
    public String city_level_id;
    public String poi_name;
    public String province;
}
