/*
 * Aggregates one city's weather response: a daily forecast list, air quality, minute
 * precipitation, alarms, indexes, hourly forecasts and metadata. Instance methods find today in
 * forecast15 by building a yyyyMMdd key from the current time and matching it against each
 * WeatherBean.date. They then reach later days by list position. Static helpers map weather codes
 * or names to positions in the WeatherIcon table, levels to comfort colours and air-quality
 * drawables, and temperatures to display text. They also turn sunrise and sunset into a day or
 * night flag.
 */
package cn.lannenia.weather.module.weather.model.bean;

import android.support.v4.content.ContextCompat;

import cn.lannenia.weather.AppManager;
import cn.lannenia.weather.R;
import cn.lannenia.wlweather.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 天气汇总数据
 */
public class WeathersBean {
    /**
     * Searched by date in getTodayWeather and its siblings. Later days are taken by position, so
     * results match calendar days only if the entries are consecutive and in date order.
     */
    public List<WeatherBean> forecast15;

    public WeatherAqiBean evn;

    public WeatherMinuteBean minute_precipitation;

    public WeatherAlarmBean alarm;

    /**
     * Copied, in order, to the start of getAlarmAndAnomalyList's result.
     */
    public List<WeatherAlarmBean> alarms;

    public List<WeatherAlarmBean> alarms_country;

    public String alarms_clean_time;

    public WeatherSourceBean source;

    public WeatherUrlBean weatherUrls;
    public WeatherForecastBean forecast40_v2;

    public WeatherVideoBean video_fc;

    /**
     * Becomes one extra TYPE_ANOMALY entry at the end of getAlarmAndAnomalyList's result.
     */
    public WeatherAnomalyBean anomaly;

    public List<WeatherJieQiBean> jieqi;

    public List<WeatherIndexBean> indexes;

    public List<WeatherHourFc> hourfc;

    public WeatherObserveBean observe;

    public String forecast_up_time;

    public String hourfc_up_date;

    public WeatherMetaBean meta;

    public long lastUpdateTime;

    /**
     * 是否正在下雨下雪
     */
    public boolean isRain() {
        // With no minute precipitation data the answer is false rather than unknown.
        if (minute_precipitation != null) {
            return minute_precipitation.isRain();
        }
        return false;
    }

    /**
     * Icon drawables indexed by the positions the getWeatherIconIdPosition methods return: 0 to 40
     * as commented, and 41 for the unknown icon that any unmatched code or name receives. Several
     * positions share a drawable; for example, 14, 29 and 30 all use the moderate-rain icon, and
     * 17, 31, 32 and 33 all use the extreme-storm icon.
     */
    public static int[] WeatherIcon = {
            //白天
            R.drawable.icon_forecast_y_clear, //0
            //夜间
            R.drawable.icon_forecast_n_clear,//1
            //多云
            R.drawable.icon_forecast_d_cloud, //多云白天2
            R.drawable.icon_forecast_n_cloud,//多云夜间 3
            R.drawable.icon_forecast_overcast,//阴  4
            R.drawable.icon_forecast_d_rain,//白天 5
            R.drawable.icon_forecast_n_rain,//夜间 6
            R.drawable.icon_forecast_thunder_storm_d,//雷阵雨 7
            R.drawable.icon_forecast_thunder_storm_n,//夜里雷阵雨 8
            R.drawable.icon_forecast_thunder_showers_d,//雷阵雨伴有冰雹 9
            R.drawable.icon_forecast_thunder_showers_n,//夜里雷阵雨伴有冰雹 10
            R.drawable.icon_forecast_sleet_d,//雨夹雪 11
            R.drawable.icon_forecast_sleet_n,//夜里雨夹雪 12
            R.drawable.icon_forecast_light_rain,//小雨 13
            R.drawable.icon_forecast_mod_rain,//中雨 14
            R.drawable.icon_forecast_heavy_rain,//大雨 15
            R.drawable.icon_forecast_storm,//暴雨 16
            R.drawable.icon_forecast_ext_storm,//大暴雨 17
            R.drawable.icon_forecast_extreme_rain, //特大暴雨 18
            //下雪天气
            R.drawable.icon_forecast_d_snow,//白天阵雪 19
            R.drawable.icon_forecast_n_snow,//夜里阵雪 20
            R.drawable.icon_forecast_light_snow,//小雪 21
            R.drawable.icon_forecast_mod_snow,//中雪 22
            R.drawable.icon_forecast_heavy_snow, //大雪 23
            R.drawable.icon_forecast_ext_snow,//暴雪 24
            R.drawable.icon_forecast_foggy, //雾 25
            R.drawable.icon_forecast_d_freezing_rain,//白天冻雨 26
            R.drawable.icon_forecast_n_freezing_rain,//夜里冻雨 27
            R.drawable.icon_forecast_sandstorm,//沙尘暴 28
            R.drawable.icon_forecast_mod_rain,//小到中雨 29
            R.drawable.icon_forecast_mod_rain,//中到大雨 30
            R.drawable.icon_forecast_ext_storm,//大到暴雨 31
            R.drawable.icon_forecast_ext_storm,//暴雨到大暴雨 32
            R.drawable.icon_forecast_ext_storm,//大暴雨到特大暴雨 33
            R.drawable.icon_forecast_heavy_snow,//小到中雪 34
            R.drawable.icon_forecast_heavy_snow,//中到大雪 35
            R.drawable.icon_forecast_ext_snow, //大到暴雪 36
            //扬沙
            R.drawable.icon_forecast_float_dust,//浮尘 37
            R.drawable.icon_forecast_float_dust,//扬沙 38
            R.drawable.icon_forecast_sandstorm,//强沙尘暴 39
            //雾霾
            R.drawable.icon_forecast_haze,//霾 40
            R.drawable.icon_forecast_unknown
    };


    /**
     * 图标矩阵位置
     *
     * @param weather 天气
     */
    public static int getWeatherIconIdPosition(int code, String weather, boolean isDay) {
        // Tries the numeric code first and consults the name only when that lookup gives -1.
        // Example: code 3 with isDay false maps to 6, the night rain icon.
        int position = getWeatherIconIdPositionNew(code, isDay);
        if (position == -1) {
            position = getWeatherIconIdPositionNew(weather, isDay);
        }
        return position;
    }

    /**
     * Maps a numeric weather code to a WeatherIcon index. Codes 1–7 and 19 have separate day and
     * night icons chosen by isDay; every other code ignores isDay. Code 32 has no case, so it and
     * every value outside 1–34 fall to 41, the unknown icon.
     */
    public static int getWeatherIconIdPositionNew(int code, boolean isDay) {
        int position;
        switch (code) {
            case 1:
                if (isDay) {
                    //晴天 白天
                    position = 0;
                } else {
                    //晴天 夜间
                    position = 1;
                }
                break;
            case 2:
                if (isDay) {
                    //多云 白天
                    position = 2;
                } else {
                    //多云 夜间
                    position = 3;
                }
                break;
            case 3:
                if (isDay) {
                    //阵雨；白天
                    position = 5;
                } else {
                    //阵雨；夜间
                    position = 6;
                }
                break;
            case 4:
                if (isDay) {
                    //雷阵雨；白天
                    position = 7;
                } else {
                    //雷阵雨；夜间
                    position = 8;
                }
                break;
            case 5:
                if (isDay) {
                    //雷阵雨伴有冰雹；白天
                    position = 9;
                } else {
                    //雷阵雨伴有冰雹；夜间
                    position = 10;
                }
                break;
            case 6:
                if (isDay) {
                    //雨夹雪；白天
                    position = 11;
                } else {
                    //雨夹雪；夜间
                    position = 12;
                }
                break;
            case 7:
                if (isDay) {
                    //冻雨；白天
                    position = 26;
                } else {
                    //冻雨；夜间
                    position = 27;
                }
                break;
            case 8:
                //小雨
                position = 13;
                break;
            case 9:
                //小到中雨
                position = 29;
                break;
            case 10:
                //中雨
                position = 14;
                break;
            case 11:
                //大雨
                position = 15;
                break;
            case 12:
                //暴雨
                position = 16;
                break;
            case 13:
                //大暴雨
                position = 17;
                break;
            case 14:
                //特大暴雨
                position = 18;
                break;
            case 15:
                //中到大雨
                position = 30;
                break;
            case 16:
                //大到暴雨
                position = 31;
                break;
            case 17:
                //暴雨到大暴雨
                position = 32;
                break;
            case 18:
                //大暴雨到特大暴雨
                position = 33;
                break;
            case 19:
                if (isDay) {
                    //阵雪；白天
                    position = 19;
                } else {
                    //阵雪；夜间
                    position = 20;
                }
                break;
            case 20:
                //小雪
                position = 21;
                break;
            case 21:
                //中雪
                position = 22;
                break;
            case 22:
                //大雪
                position = 23;
                break;
            case 23:
                //暴雪
                position = 24;
                break;
            case 24:
                //小到中雪
                position = 34;
                break;
            case 25:
                //中到大雪
                position = 35;
                break;
            case 26:
                //大到暴雪
                position = 36;
                break;
            case 27:
                //雾
                position = 25;
                break;
            case 28:
                //沙尘暴
                position = 28;
                break;
            case 29:
                //浮尘
                position = 37;
                break;
            case 30:
                //扬沙
                position = 38;
                break;
            case 31:
                //强沙尘暴
                position = 39;
                break;
            case 33:
                //雾霾
                position = 40;
                break;
            // Overcast uses index 4 for both day and night.
            case 34:
                //阴
                position = 4;
                break;
            default:
                position = 41;
                break;
        }
        return position;
    }

    /**
     * 图标矩阵位置
     *
     * @param weather 天气
     */
    public static int getWeatherIconIdPositionNew(String weather, boolean isDay) {
        // Maps a weather name to a WeatherIcon index by exact string match. weather must not be
        // null, since equals is called on it directly. A name with extra spaces or different
        // wording falls to 41. For example, "阵雨" with isDay true gives 5, while "阴" gives 4
        // whatever isDay is.
        int position;
        if (weather.equals("晴")) {
            if (isDay) {
                //晴天 白天
                position = 0;
            } else {
                //晴天 夜间
                position = 1;
            }
        } else if (weather.equals("多云")) {
            if (isDay) {
                //多云 白天
                position = 2;
            } else {
                //多云 夜间
                position = 3;
            }
        } else if (weather.equals("阴")) {
            //阴；白天和夜间相同
            position = 4;
        } else if (weather.equals("阵雨")) {
            if (isDay) {
                //阵雨；白天
                position = 5;
            } else {
                //阵雨；夜间
                position = 6;
            }
        } else if (weather.equals("雷阵雨")) {
            if (isDay) {
                //雷阵雨；白天
                position = 7;
            } else {
                //雷阵雨；夜间
                position = 8;
            }
        } else if (weather.equals("雷阵雨伴有冰雹")) {
            if (isDay) {
                //雷阵雨伴有冰雹；白天
                position = 9;
            } else {
                //雷阵雨伴有冰雹；夜间
                position = 10;
            }
        } else if (weather.equals("雨夹雪")) {
            if (isDay) {
                //雨夹雪；白天
                position = 11;
            } else {
                //雨夹雪；夜间
                position = 12;
            }
        } else if (weather.equals("小雨")) {
            //小雨
            position = 13;
        } else if (weather.equals("中雨")) {
            //中雨
            position = 14;
        } else if (weather.equals("大雨")) {
            //大雨
            position = 15;
        } else if (weather.equals("暴雨")) {
            //暴雨
            position = 16;
        } else if (weather.equals("大暴雨")) {
            //大暴雨
            position = 17;
        } else if (weather.equals("特大暴雨")) {
            //特大暴雨
            position = 18;
        } else if (weather.equals("阵雪")) {
            if (isDay) {
                //阵雪；白天
                position = 19;
            } else {
                //阵雪；夜间
                position = 20;
            }
        } else if (weather.equals("小雪")) {
            //小雪
            position = 21;
        } else if (weather.equals("中雪")) {
            //中雪
            position = 22;
        } else if (weather.equals("大雪")) {
            //大雪
            position = 23;
        } else if (weather.equals("暴雪")) {
            //暴雪
            position = 24;
        } else if (weather.equals("雾")) {
            //雾
            position = 25;
        } else if (weather.equals("冻雨")) {
            if (isDay) {
                //冻雨；白天
                position = 26;
            } else {
                //冻雨；夜间
                position = 27;
            }
        } else if (weather.equals("沙尘暴")) {
            // 沙尘暴
            position = 28;
        } else if (weather.equals("小到中雨")) {
            // 小到中雨
            position = 29;
        } else if (weather.equals("中到大雨")) {
            // 中到大雨
            position = 30;
        } else if (weather.equals("大到暴雨")) {
            // 大到暴雨
            position = 31;
        } else if (weather.equals("暴雨到大暴雨")) {
            // 暴雨到大暴雨
            position = 32;
        } else if (weather.equals("大暴雨到特大暴雨")) {
            // 大暴雨到特大暴雨
            position = 33;
        } else if (weather.equals("小到中雪")) {
            // 小到中雪
            position = 34;
        } else if (weather.equals("中到大雪")) {
            // 中到大雪
            position = 35;
        } else if (weather.equals("大到暴雪")) {
            // 大到暴雪
            position = 36;
        } else if (weather.equals("浮尘")) {
            // 浮尘
            position = 37;
        } else if (weather.equals("扬沙")) {
            // 扬沙
            position = 38;
        } else if (weather.equals("强沙尘暴")) {
            // 强沙尘暴
            position = 39;
        } else if (weather.equals("霾")) {
            // 雾霾
            position = 40;
        } else {
            position = 41;
        }
        return position;
    }

    /**
     * Returns a two-element array, top colour then bottom colour, for comfort levels 1, 2 and 3.
     * Every other value, including 0 and negatives, gets the fourth pair. Reads
     * AppManager.appContext, so that must be set before this is called, and resolves the colours
     * anew on every call.
     */
    public static int[] getComfortLevelColors(int comfort_index) {
        int[] colors;
        if (comfort_index == 1) {
            colors = new int[]{
                    ContextCompat.getColor(AppManager.appContext, R.color.main_comfort_level_first_top_color),
                    ContextCompat.getColor(AppManager.appContext, R.color.main_comfort_level_first_bottom_color)
            };
        } else if (comfort_index == 2) {
            colors = new int[]{
                    ContextCompat.getColor(AppManager.appContext, R.color.main_comfort_level_second_top_color),
                    ContextCompat.getColor(AppManager.appContext, R.color.main_comfort_level_second_bottom_color)
            };
        } else if (comfort_index == 3) {
            colors = new int[]{
                    ContextCompat.getColor(AppManager.appContext, R.color.main_comfort_level_third_top_color),
                    ContextCompat.getColor(AppManager.appContext, R.color.main_comfort_level_third_bottom_color)
            };
        } else {
            colors = new int[]{
                    ContextCompat.getColor(AppManager.appContext, R.color.main_comfort_level_four_top_color),
                    ContextCompat.getColor(AppManager.appContext, R.color.main_comfort_level_four_bottom_color)
            };
        }
        return colors;
    }

    /**
     * 今日天气
     */
    public WeatherBean getTodayWeather() {
        // Builds today's key from the current time in the default time zone: the year plus a
        // two-digit month and day. MONTH is zero-based, hence the +1; month 3, day 5 gives a key
        // ending in "0305". Only an entry whose date equals that key in the same layout matches,
        // and the first match is returned. With no match, or a null or empty list, the result is
        // null.
        if (forecast15 != null && !forecast15.isEmpty()) {
            Calendar curDate = Calendar.getInstance();
            String date = curDate.get(Calendar.YEAR)
                    + StringUtils.formatTwoDigits(curDate.get(Calendar.MONTH) + 1)
                    + StringUtils.formatTwoDigits(curDate.get(Calendar.DAY_OF_MONTH));

            for (int i = 0; i < forecast15.size(); i++) {
                if (StringUtils.equals(date, forecast15.get(i).date)) {
                    return forecast15.get(i);
                }
            }
        }
        return null;
    }

    /**
     * 明日天气
     */
    public WeatherBean getTomorrowWeather(WeatherBean weatherBean) {
        // Finds the entry whose date equals the given bean's date and returns the one after it in
        // list order, not by calendar arithmetic. A match on the last entry, no match, or a null
        // argument gives null. If two entries share the date, the first one that has a successor
        // wins.
        if (forecast15 != null && !forecast15.isEmpty() && weatherBean != null) {
            for (int i = 0; i < forecast15.size(); i++) {
                if (StringUtils.equals(weatherBean.date, forecast15.get(i).date)) {
                    if (i + 1 < forecast15.size()) {
                        return forecast15.get(i + 1);
                    }
                }
            }
        }
        return null;
    }

    /**
     * 后天天气
     */
    public WeatherBean getAfterTomorrowWeather(WeatherBean weatherBean) {
        // Same lookup as getTomorrowWeather but two entries ahead, so a match on either of the
        // last two entries gives null.
        if (forecast15 != null && !forecast15.isEmpty() && weatherBean != null) {
            for (int i = 0; i < forecast15.size(); i++) {
                if (StringUtils.equals(weatherBean.date, forecast15.get(i).date)) {
                    if (i + 2 < forecast15.size()) {
                        return forecast15.get(i + 2);
                    }
                }
            }
        }
        return null;
    }

    public List<WeatherBean> getTodayToFiveDaysWeather() {
        if (forecast15 != null && !forecast15.isEmpty()) {
            // Same today key as getTodayWeather; the loop below stops at the first match.
            Calendar curDate = Calendar.getInstance();
            String date = curDate.get(Calendar.YEAR)
                    + StringUtils.formatTwoDigits(curDate.get(Calendar.MONTH) + 1)
                    + StringUtils.formatTwoDigits(curDate.get(Calendar.DAY_OF_MONTH));

            // -1 means today is not in the list, which yields an empty list rather than null.
            int index = -1;

            for (int i = 0; i < forecast15.size(); i++) {
                if (StringUtils.equals(date, forecast15.get(i).date)) {
                    index = i;
                    break;
                }
            }

            if (index != -1) {
                List<WeatherBean> weatherBeanList = new ArrayList<>();
                // Collects today plus up to four following entries, stopping at the end of the
                // list. Example: in a 15-entry list with today at index 12, only indexes 12, 13
                // and 14 are added, giving three days.
                weatherBeanList.add(forecast15.get(index));
                if ((index + 1) < forecast15.size()) {
                    weatherBeanList.add(forecast15.get(index + 1));
                }
                if ((index + 2) < forecast15.size()) {
                    weatherBeanList.add(forecast15.get(index + 2));
                }
                if ((index + 3) < forecast15.size()) {
                    weatherBeanList.add(forecast15.get(index + 3));
                }
                if ((index + 4) < forecast15.size()) {
                    weatherBeanList.add(forecast15.get(index + 4));
                }
                return weatherBeanList;
            }
        }
        return new ArrayList<>();
    }

    /**
     * 温度区间
     */
    public static String getTemperatureRangeText(String lowerT, String upperT) {
        // Writes the low value first and the high value second as "low/high", followed by the ring
        // character U+02DA and C; a value that StringUtils.isNull rejects is shown as "--".
        // Example: "3" and "12" give "3/12˚C", and "3" with a high that isNull rejects gives
        // "3/--˚C".
        StringBuilder summaryBuilder = new StringBuilder();
        if (!StringUtils.isNull(lowerT)) {
            summaryBuilder.append(lowerT).append("/");
        } else {
            summaryBuilder.append("--/");
        }
        if (!StringUtils.isNull(upperT)) {
            summaryBuilder.append(upperT).append("\u02daC");
        } else {
            summaryBuilder.append("--\u02daC");
        }

        return summaryBuilder.toString();
    }

    /**
     * 温度区间（不带单位字母）
     */
    public static String getTemperatureRangeSimpleText(String lowerT, String upperT) {
        // Same as getTemperatureRangeText but ends with the ring character alone, without C, for
        // example "3/12˚".
        StringBuilder summaryBuilder = new StringBuilder();
        if (!StringUtils.isNull(lowerT)) {
            summaryBuilder.append(lowerT).append("/");
        } else {
            summaryBuilder.append("--/");
        }
        if (!StringUtils.isNull(upperT)) {
            summaryBuilder.append(upperT).append("\u02da");
        } else {
            summaryBuilder.append("--\u02da");
        }

        return summaryBuilder.toString();
    }

    /**
     * 验证今天是否是白天 或 天气夜晚
     */
    public static boolean checkIsDateOrNight(WeatherBean todayWeather) {
        // Defaults to day. It stays true when todayWeather's date is not today's key, and when any
        // exception occurs, such as a null date or a sunrise or sunset that is not in HH:mm form.
        boolean isDay = true;
        // A null forecast counts as night.
        if (todayWeather == null) {
            return false;
        }
        try {
            Calendar curDate = Calendar.getInstance();
            int curYear = curDate.get(Calendar.YEAR);
            int curMonth = curDate.get(Calendar.MONTH) + 1;
            int curDay = curDate.get(Calendar.DAY_OF_MONTH);
            String date = curYear + StringUtils.formatTwoDigits(curMonth) + StringUtils.formatTwoDigits(curDay);
            if (todayWeather.date.equals(date)) {
                // Only the hour and minute of the parsed times are read back. parse and Calendar
                // both use the default time zone, so those fields equal what the strings say,
                // whatever date parse fills in.
                SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                Date smkD = format.parse(todayWeather.sunrise);
                Date dkD = format.parse(todayWeather.sunset);
                Calendar smk_c = Calendar.getInstance();
                smk_c.setTime(smkD);
                Calendar dk_c = Calendar.getInstance();
                dk_c.setTime(dkD);

                // curDate is the same instant used for the date key above, so the date check and
                // the time comparison agree.
                int hour = curDate.get(Calendar.HOUR_OF_DAY);
                int minute = curDate.get(Calendar.MINUTE);
                int smkHour = smk_c.get(Calendar.HOUR_OF_DAY);
                int smkMinute = smk_c.get(Calendar.MINUTE);
                int dkHour = dk_c.get(Calendar.HOUR_OF_DAY);
                int dkMinute = dk_c.get(Calendar.MINUTE);

                // Compares minutes since midnight; it is night only strictly before sunrise or
                // strictly after sunset. Example: sunrise 06:10 is 370, sunset 18:45 is 1125, and
                // 19:00 is 1140, which exceeds 1125, so isDay becomes false. At exactly 18:45 it
                // stays true.
                long totalCurMinute = hour * 60 + minute;
                long totalSmkMinute = smkHour * 60 + smkMinute;
                long totalDkMinute = dkHour * 60 + dkMinute;
                if (totalCurMinute < totalSmkMinute || totalCurMinute > totalDkMinute) {
                    isDay = false;
                }
            }
        } catch (Exception e) {
        }
        return isDay;
    }

    /**
     * 预警&异常
     */
    public List<WeatherAlarmBean> getAlarmAndAnomalyList() {
        // Returns a new list on every call, never null. The alarms elements are added as the same
        // objects, not copies.
        List<WeatherAlarmBean> warnAndAnomalyList = new ArrayList<>();
        if (alarms != null && !alarms.isEmpty()) {
            warnAndAnomalyList.addAll(alarms);
        }

        //降水异常
        if (anomaly != null) {
            // The synthetic entry sets only showType, short_title and icon_big; every other field
            // stays null.
            WeatherAlarmBean weatherAlarmBean = new WeatherAlarmBean();
            weatherAlarmBean.showType = WeatherAlarmBean.TYPE_ANOMALY;
            weatherAlarmBean.short_title = anomaly.short_desc;
            weatherAlarmBean.icon_big = anomaly.big_icon;
            warnAndAnomalyList.add(weatherAlarmBean);
        }
        return warnAndAnomalyList;
    }

    /**
     * 空气质量等级对应的图片资源
     */
    public static int getWeatherEnvAqiRoundRes(int aqiLevel) {
        // Levels 0 and 1 share the first drawable, and levels 2 to 5 each have their own. Any
        // other value, such as 6 or a negative level, keeps the initial level-six drawable.
        int bgRes = R.drawable.bg_closed_aqi_level_six;
        switch (aqiLevel) {
            case 0:
            case 1:
                bgRes = R.drawable.bg_closed_aqi_level_one;
                break;
            case 2:
                bgRes = R.drawable.bg_closed_aqi_level_two;
                break;
            case 3:
                bgRes = R.drawable.bg_closed_aqi_level_three;
                break;
            case 4:
                bgRes = R.drawable.bg_closed_aqi_level_four;
                break;
            case 5:
                bgRes = R.drawable.bg_closed_aqi_level_five;
                break;
            default:
                break;
        }
        return bgRes;
    }

    /**
     * 空气质量等级对应的图片资源
     */
    public static int getWeatherEnvAqiRes(int aqiLevel) {
        // Same level split as getWeatherEnvAqiRoundRes: 0 and 1 give the smooth background, and
        // anything outside 0–5 keeps the severe one.
        int bgRes = R.drawable.ic_main_weather_aqi_bg_severe;
        switch (aqiLevel) {
            case 0:
            case 1:
                bgRes = R.drawable.ic_main_weather_aqi_bg_smooth;
                break;
            case 2:
                bgRes = R.drawable.ic_main_weather_aqi_bg_middle;
                break;
            case 3:
                bgRes = R.drawable.ic_main_weather_aqi_bg_light;
                break;
            case 4:
                bgRes = R.drawable.ic_main_weather_aqi_bg_moderate;
                break;
            case 5:
                bgRes = R.drawable.ic_main_weather_aqi_bg_heavy;
                break;
            default:
                break;
        }
        return bgRes;
    }

    /**
     * 空气质量等级对应的图片资源
     */
    public static int getWeatherEnvAqiImg(int aqiLevel) {
        // Face icon for the level, with the same split: 0 and 1 share one face, and values outside
        // 0–5 keep the severe-pollution face.
        int bgRes = R.drawable.ic_main_weather_aqi_face_severe_pollution;
        switch (aqiLevel) {
            case 0:
            case 1:
                bgRes = R.drawable.ic_main_weather_aqi_face_smooth;
                break;
            case 2:
                bgRes = R.drawable.ic_main_weather_aqi_face_middle;
                break;
            case 3:
                bgRes = R.drawable.ic_main_weather_aqi_face_light_pollution;
                break;
            case 4:
                bgRes = R.drawable.ic_main_weather_aqi_face_moderate_pollution;
                break;
            case 5:
                bgRes = R.drawable.ic_main_weather_aqi_dace_heavy_pollution;
                break;
            default:
                break;
        }
        return bgRes;
    }
}
