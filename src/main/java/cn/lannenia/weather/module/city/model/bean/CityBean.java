/*
 * Holds one chosen city, with an optional POI, address and weather data, and derives a tag and a
 * display title from it. getCityTag joins cityKey and poiName, replacing either with empty text
 * when StringUtils.isNull reports it, so the same city with a POI gets a different tag.
 * getCityTitle prefers city plus address for a located city, then the POI name, then the city.
 */
package cn.lannenia.weather.module.city.model.bean;

import cn.lannenia.weather.module.weather.model.bean.WeathersBean;
import cn.lannenia.wlweather.util.StringUtils;

/**
 * 城市
 */
public class CityBean {
    public String city;
    public String cityKey;
    public String poiName;
    public String aoiName;
    /**
     * A value of 1 marks a city found by device location, as isLocationCity checks.
     */
    public int isLocate;
    public String address;
    public WeathersBean weathersBean;

    public CityBean(String city, String cityKey, String poiName, int isLocate, String address) {
        this.city = city;
        this.cityKey = cityKey;
        this.poiName = poiName;
        this.isLocate = isLocate;
        this.address = address;
    }

    public CityBean(String city, String cityKey, String poiName, int isLocate, String address, String aoiName) {
        this.city = city;
        this.cityKey = cityKey;
        this.poiName = poiName;
        this.isLocate = isLocate;
        this.address = address;
        this.aoiName = aoiName;
    }

    public String getCityTag() {
        // Example: cityKey "101" with poiName "Park" gives "101Park"; with a null poiName it gives
        // "101".
        return (StringUtils.isNull(cityKey) ? "" : cityKey)
                + (StringUtils.isNull(poiName) ? "" : poiName);
    }

    public String getCityTitle() {
        if (isLocationCity() && !StringUtils.isNull(address)) {
            return city + " " + address;
        }
        if (!StringUtils.isNull(poiName)) {
            return poiName;
        }
        return city;
    }

    public boolean isLocationCity() {
        return isLocate == 1;
    }
}
