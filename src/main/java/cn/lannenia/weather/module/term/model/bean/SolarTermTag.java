/*
 * A plain data holder for one title and value pair.
 */
package cn.lannenia.weather.module.term.model.bean;

/**
 * A title/value pair shown on a solar term card.
 */
public class SolarTermTag {
    public String title;
    public String value;
}
