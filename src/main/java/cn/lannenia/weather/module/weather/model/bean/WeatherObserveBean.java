/*
 * Holds the current observation and picks its background picture once. The first call to
 * getWeatherPic asks weather_pic for its current picture and caches the result. Later calls return
 * that same picture, even if the time of day has changed since.
 */
package cn.lannenia.weather.module.weather.model.bean;

/**
 * 天气实况
 */
public class WeatherObserveBean {
    public int temp;
    /** Weather code, as WeathersBean.getWeatherIconIdPositionNew reads it. */
    public int type;
    public String wthr;
    public String tg_tip;
    /** Humidity, e.g. "60%". */
    public String shidu;
    /** Wind direction and power, e.g. "东北风" "3级". */
    public String wd;
    public String wp;
    public String uv_level;
    public int uv_index;
    public int uv_index_max;
    /** Feels-like temperature. */
    public int tigan;
    public String pressure;
    public String visibility;
    public String altitude;
    public String cloud;
    /** Background pictures for this weather, by time of day. */
    public WeatherPicBean weather_pic;

    /** Chosen once from weather_pic, so every caller sees the same picture of this observation. */
    private transient WeatherPicBean.Pic currentPic;

    public WeatherPicBean.Pic getWeatherPic() {
        // Without weather_pic, nothing is cached and null is returned. If getCurrentPic gives
        // null, the next call asks again.
        if (currentPic == null && weather_pic != null) {
            currentPic = weather_pic.getCurrentPic();
        }
        return currentPic;
    }
}
