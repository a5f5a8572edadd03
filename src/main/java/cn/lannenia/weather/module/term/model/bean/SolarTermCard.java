/*
 * A plain data holder for one detail card of a solar term, with no behaviour.
 */
package cn.lannenia.weather.module.term.model.bean;

import java.util.List;

/**
 * One card of a solar term's detail: a title, title/value tags and the lines of text.
 */
public class SolarTermCard {
    public String title;
    public List<SolarTermTag> tags;
    public List<String> detail;
}
