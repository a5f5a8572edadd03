/*
 * A plain data holder for one part of a day, read by the hour dialog. It holds the part's names,
 * temperature range, weather code with its text, and a day flag exposed through isDay.
 */
package cn.lannenia.weather.module.weather.model.bean;

/**
 * The part of the day an hourly forecast falls in (for the hour dialog).
 */
public class WeatherHourPeriodBean {
    /** e.g. "上午". */
    public String period_desc;
    public String desc;
    public int min_temp;
    public int max_temp;
    /** Weather code, as WeathersBean.getWeatherIconIdPositionNew reads it. */
    public int type;
    public String type_desc;
    /** True for a daytime period. */
    public boolean day;

    public boolean isDay() {
        return day;
    }
}
