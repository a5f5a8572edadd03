/*
 * A plain data holder for one solar term, filled by whatever parses the data; it has no behaviour
 * of its own.
 */
package cn.lannenia.weather.module.term.model.bean;

import java.util.List;

/**
 * One solar term of a year: name, date ("MM月dd日") and time ("HH:mm"), a short description, a
 * background picture, the lunar year name and the detail cards.
 */
public class SolarTermBean {
    public String disp_name;
    public String date;
    public String time;
    public String short_desc;
    public String bg_pic;
    public String nl_year;
    public List<SolarTermCard> cards;
}
