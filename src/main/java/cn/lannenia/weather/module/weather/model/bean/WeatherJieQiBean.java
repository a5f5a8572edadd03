/*
 * A plain data holder for a solar term: its name, feature text and date.
 */
package cn.lannenia.weather.module.weather.model.bean;

/**
 * 节气
 */
public class WeatherJieQiBean {
    public String name;
    public String feature;
    /** How far away it is, e.g. "还有5天". */
    public String date_desc;
    /** yyyyMMdd */
    public String date;
}
