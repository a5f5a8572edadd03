/*
 * Serializable holder for two lists of popular cities, international and national, each made of
 * CityResultBean entries.
 */
package cn.lannenia.weather.module.city.model.bean;

import cn.lannenia.weather.module.main.model.bean.CityResultBean;

import java.io.Serializable;
import java.util.List;

public class HotCityBean implements Serializable {
    public List<CityResultBean> hot_international;
    public List<CityResultBean> hot_national;
}
