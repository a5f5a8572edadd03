/*
 * Stand-in for the weather server: WeatherApi.fetchWeather (GET api/weather?city_key=...) answers
 * a whole WeathersBean for the city, computed from its place in data/cities.json, the base climate
 * table in data/weather.json and a generator seeded with the city key and the date, so one city
 * keeps its weather through a day and different cities differ. Pictures and icons are tiny solid
 * PNGs sent as data: URLs; the web pages the answer links to are served by the page route.
 * A test may set alarmTitle to have every answer carry one alarm of that title instead.
 */
package stubserver;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * answer looks the key up in the city list; an unknown key gets code 1 and no data, and a known
 * one gets the sections that weathers assembles. Those sections come from Day objects that day()
 * rebuilds for each date it is asked about. Its generator is seeded from the city and date, so
 * sections that look at the same date agree without sharing any state. The parsed weather.json is
 * read once and kept in a static field behind a synchronized getter. Other cities' days are
 * generated too, for the AQI ranking and the country alarms, so each answer makes passes over the
 * whole city list.
 */
public class WeatherRoutes {
    /** WeatherApi.fetchWeather's path (wlapp's report). */
    static final String WEATHER_PATH = "/api/weather";
    /** Set only by a test: the title of the one alarm every answer then carries; null computes them. */
    public static String alarmTitle;
    /** Web pages the answer links to: /anomaly, /index, /source. */
    static final String PAGE_PATH = "/api/weather/page";

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    static final DateTimeFormatter HOUR = DateTimeFormatter.ofPattern("yyyyMMddHH00");

    // ---- data/weather.json ----
    static class Climate {
        double lat;
        double[] high;
        double[] low;
        double[] rain;
        double[] humidity;
    }

    static class Kind {
        int code;
        String text;
        int weight;
        double mm;
    }

    static class AqiLevel {
        int max;
        String name;
        String full;
        String suggest;
    }

    static class Step {
        int max;
        String value;
        String desc;
    }

    static class IndexDef {
        long id;
        String name;
        String shortName;
        String key;
        String by;
        boolean link;
        List<Step> steps;
    }

    static class Term {
        String name;
        int month;
        int day;
        String feature;
    }

    static class AlarmDef {
        String type;
        String when;
        int limit;
        String degree;
        String suggestion;
    }

    static class AnomalyDef {
        String shortDesc;
        String desc;
        List<List<String>> defenses;
    }

    static class Source {
        String title;
        String color;
    }

    static class Data {
        List<Climate> climate;
        double westLon;
        double westRainFactor;
        double westTempOffset;
        List<Kind> sky;
        List<Kind> rain;
        List<Kind> snow;
        Kind haze;
        Kind fog;
        List<String> winds;
        List<AqiLevel> aqiLevels;
        List<List<String>> aqiTips;
        List<IndexDef> indexes;
        List<Term> solarTerms;
        List<AlarmDef> alarms;
        Map<String, String> degreeColors;
        Map<String, AnomalyDef> anomaly;
        Source source;
        String videoTitle;
        Map<String, String> skyColors;
        double[] timeShades;
    }

    private static Data sData;

    static synchronized Data data() {
        if (sData == null) {
            String json = StubServer.data("weather.json");
            sData = new GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .create().fromJson(json, Data.class);
        }
        return sData;
    }

    public static void register(StubServer s) {
        s.route(WEATHER_PATH, (path, params) -> answer(params.get("city_key")));
        s.route(PAGE_PATH, (path, params) -> page(path, params.get("city_key"), params.get("id")));
    }

    static CityRoutes.City city(String key) {
        if (key == null) return null;
        for (CityRoutes.City c : CityRoutes.cities()) {
            if (key.equals(c.key)) return c;
        }
        return null;
    }

    static String baseUrl() {
        return System.getProperty(StubServer.BASE_URL_PROPERTY, "http://127.0.0.1/");
    }

    static String answer(String cityKey) {
        Map<String, Object> body = new LinkedHashMap<>();
        CityRoutes.City c = city(cityKey);
        if (c == null) {
            body.put("code", 1);
            body.put("msg", "unknown city_key " + cityKey);
        } else {
            body.put("code", 0);
            body.put("msg", "ok");
            body.put("data", weathers(c, LocalDateTime.now()));
        }
        return new GsonBuilder().disableHtmlEscaping().create().toJson(body);
    }

    // ---------------------------------------------------------------- the day model

    /** One day of one city, as the generator makes it. */
    static class Day {
        LocalDate date;
        int high;
        int low;
        Kind dayKind;
        Kind nightKind;
        boolean dayWet;
        boolean nightWet;
        boolean snow;
        int windDir;
        int windLevel;
        int humidity;
        int rainChance;
        int aqi;
        int uv;
        double normalHigh;
    }

    static double season(LocalDate d) {
        // 0 in mid-January, 1 in mid-July.
        return (1 - Math.cos(2 * Math.PI * (d.getDayOfYear() - 15) / 365.0)) / 2;
    }

    static double interp(double[] janJul, double f) {
        return janJul[0] + (janJul[1] - janJul[0]) * f;
    }

    /** The climate row for a latitude, interpolated between the table's bands. */
    static double[] normals(CityRoutes.City c, LocalDate d) {
        List<Climate> t = data().climate;
        Climate a = t.get(0);
        Climate b = t.get(t.size() - 1);
        double w = 0;
        if (c.lat <= a.lat) {
            b = a;
        } else if (c.lat >= b.lat) {
            a = b;
        } else {
            for (int i = 0; i + 1 < t.size(); i++) {
                if (c.lat >= t.get(i).lat && c.lat <= t.get(i + 1).lat) {
                    a = t.get(i);
                    b = t.get(i + 1);
                    w = (c.lat - a.lat) / (b.lat - a.lat);
                    break;
                }
            }
        }
        double f = season(d);
        double high = interp(a.high, f) * (1 - w) + interp(b.high, f) * w;
        double low = interp(a.low, f) * (1 - w) + interp(b.low, f) * w;
        double rain = interp(a.rain, f) * (1 - w) + interp(b.rain, f) * w;
        double hum = interp(a.humidity, f) * (1 - w) + interp(b.humidity, f) * w;
        if (c.lon < data().westLon) {
            high += data().westTempOffset;
            low += data().westTempOffset;
            rain *= data().westRainFactor;
            hum -= 15;
        }
        return new double[]{high, low, rain, hum};
    }

    static Random random(CityRoutes.City c, long salt) {
        // Mixed, so that neighbouring days do not start from near seeds (java.util.Random's first
        // draws follow the seed closely).
        long z = c.key.hashCode() * 0x9E3779B97F4A7C15L + salt;
        z = (z ^ (z >>> 30)) * 0xBF58476D1CE4E5B9L;
        z = (z ^ (z >>> 27)) * 0x94D049BB133111EBL;
        return new Random(z ^ (z >>> 31));
    }

    static Day day(CityRoutes.City c, LocalDate d) {
        Data data = data();
        double[] n = normals(c, d);
        Random r = random(c, d.toEpochDay());
        Day day = new Day();
        day.date = d;
        day.normalHigh = n[0];
        day.high = (int) Math.round(n[0] + r.nextGaussian() * 3);
        day.low = (int) Math.round(n[1] + r.nextGaussian() * 2);
        if (day.low > day.high - 2) day.low = day.high - 2 - r.nextInt(3);
        day.dayWet = r.nextDouble() < n[2];
        day.nightWet = r.nextDouble() < (day.dayWet ? 0.6 : n[2] * 0.6);
        day.snow = day.high <= 3;
        day.dayKind = kind(r, day.dayWet, day.snow, c, d, n[3]);
        day.nightKind = r.nextDouble() < 0.7 && day.dayWet == day.nightWet ? day.dayKind
                : kind(r, day.nightWet, day.snow, c, d, n[3]);
        day.windDir = r.nextInt(data.winds.size());
        day.windLevel = 1 + (int) (Math.pow(r.nextDouble(), 2) * 6.5);
        day.humidity = (int) Math.max(15, Math.min(98, n[3] + r.nextGaussian() * 8 + (day.dayWet ? 12 : 0)));
        day.rainChance = day.dayWet || day.nightWet ? 55 + r.nextInt(41) : r.nextInt(25);
        double f = season(d);
        double aqi = 35 + 70 * (1 - f) * (c.lat >= 33 ? 1 : 0.4) + r.nextGaussian() * 15;
        if (day.dayKind.code == data.haze.code) aqi += 150;
        aqi *= 1 - 0.08 * day.windLevel;
        if (day.dayWet) aqi *= 0.6;
        day.aqi = (int) Math.max(12, Math.min(420, aqi));
        int uv = (int) Math.round(2 + 7 * f + r.nextGaussian());
        if (day.dayWet) uv = 1;
        else if (day.dayKind.code != 1) uv = Math.max(1, uv / 2);
        day.uv = Math.max(1, Math.min(10, uv));
        return day;
    }

    static Kind kind(Random r, boolean wet, boolean snow, CityRoutes.City c, LocalDate d, double humidity) {
        Data data = data();
        if (wet) {
            List<Kind> list = snow ? data.snow : data.rain;
            // Heavier kinds come later in the lists; they are rarer, the more so in winter.
            double f = season(d);
            return list.get((int) (Math.pow(r.nextDouble(), 1.5 + 2.5 * (1 - f)) * list.size()));
        }
        double f = season(d);
        if (c.lat >= 33 && f < 0.3 && r.nextDouble() < 0.15) return data.haze;
        if (humidity > 78 && r.nextDouble() < 0.08) return data.fog;
        int total = 0;
        for (Kind k : data.sky) total += k.weight;
        int pick = r.nextInt(total);
        for (Kind k : data.sky) {
            pick -= k.weight;
            if (pick < 0) return k;
        }
        return data.sky.get(0);
    }

    static boolean isWet(Kind k) {
        return k.mm > 0;
    }

    /** Sunrise and sunset, local clock of UTC+8, from the latitude, longitude and day of year. */
    static String[] sun(CityRoutes.City c, LocalDate d) {
        double decl = Math.toRadians(23.44) * Math.sin(2 * Math.PI * (284 + d.getDayOfYear()) / 365.0);
        double x = -Math.tan(Math.toRadians(c.lat)) * Math.tan(decl);
        double h = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, x)))) / 15.0;
        double noon = 12 + (120 - c.lon) / 15.0;
        return new String[]{clock(noon - h), clock(noon + h)};
    }

    static String clock(double hours) {
        int minutes = (int) Math.round(hours * 60);
        return String.format("%02d:%02d", minutes / 60, minutes % 60);
    }

    /** Temperature at a clock hour: the low near 04:00, the high near 14:00. */
    static int tempAt(Day d, double hour) {
        double shape = (Math.cos(2 * Math.PI * (hour - 14) / 20.0) + 1) / 2;
        if (hour < 4 || hour > 24) shape = 0;
        return (int) Math.round(d.low + (d.high - d.low) * shape);
    }

    static boolean isDaytime(double hour) {
        return hour >= 6 && hour < 18;
    }

    static Kind kindAt(Day d, double hour) {
        return isDaytime(hour) ? d.dayKind : d.nightKind;
    }

    static String wind(Day d) {
        return data().winds.get(d.windDir);
    }

    static String windPower(Day d) {
        return d.windLevel + "级";
    }

    static int aqiLevel(int aqi) {
        List<AqiLevel> levels = data().aqiLevels;
        for (int i = 0; i < levels.size(); i++) {
            if (aqi <= levels.get(i).max) return i + 1;
        }
        return levels.size();
    }

    static String uvLevel(int uv) {
        return uv <= 2 ? "最弱" : uv <= 4 ? "弱" : uv <= 6 ? "中等" : uv <= 8 ? "强" : "很强";
    }

    /** 1 comfortable .. 4 uncomfortable, from the mean temperature and the humidity. */
    static int comfort(Day d) {
        double t = (d.high + d.low) / 2.0;
        int score = t >= 16 && t <= 26 ? 1 : t >= 8 && t <= 30 ? 2 : t >= 0 && t <= 34 ? 3 : 4;
        if (d.humidity > 85 && score < 4) score++;
        return score;
    }

    static final String[] COMFORT = {"舒适", "较舒适", "较不舒适", "不舒适"};

    // ---------------------------------------------------------------- the answer

    static Map<String, Object> weathers(CityRoutes.City c, LocalDateTime now) {
        LocalDate today = now.toLocalDate();
        double hourNow = now.getHour() + now.getMinute() / 60.0;
        Day t = day(c, today);
        Map<String, Object> w = new LinkedHashMap<>();
        w.put("meta", meta(c, now));
        w.put("observe", observe(c, t, now));
        w.put("evn", aqi(c, t));
        w.put("minute_precipitation", minutes(c, t, day(c, today.plusDays(1)), hourNow));
        List<Map<String, Object>> alarms = alarmTitle == null ? alarms(c, t, now) : List.of(Map.of("short_title", alarmTitle));
        w.put("alarms", alarms);
        if (!alarms.isEmpty()) w.put("alarm", alarms.get(0));
        w.put("alarms_country", countryAlarms(c, now));
        w.put("source", source(c));
        w.put("forecast40_v2", forecast40(c, today));
        w.put("video_fc", video(c, t));
        Map<String, Object> anomaly = anomaly(c, today);
        if (anomaly != null) w.put("anomaly", anomaly);
        w.put("jieqi", solarTerms(today));
        w.put("indexes", indexes(c, t, today));
        w.put("hourfc", hours(c, now));
        List<Map<String, Object>> days = new ArrayList<>();
        for (int i = -1; i <= 14; i++) {
            days.add(weatherBean(c, day(c, today.plusDays(i))));
        }
        w.put("forecast15", days);
        w.put("forecast_up_time", String.format("%02d:00", now.getHour()));
        w.put("hourfc_up_date", today.format(DAY));
        return w;
    }

    static Map<String, Object> meta(CityRoutes.City c, LocalDateTime now) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", 0);
        m.put("city", c.name);
        m.put("wcity", List.of(c.province, c.name));
        m.put("citykey", c.key);
        m.put("html_url", baseUrl() + "api/weather/page/source?city_key=" + c.key);
        m.put("up_time", String.format("%02d:%02d", now.getHour(), now.getMinute()));
        m.put("up_date", now.toLocalDate().format(DAY));
        return m;
    }

    static Map<String, Object> observe(CityRoutes.City c, Day d, LocalDateTime now) {
        double hour = now.getHour() + now.getMinute() / 60.0;
        Kind k = kindAt(d, hour);
        int temp = tempAt(d, hour);
        Random r = random(c, d.date.toEpochDay() * 24 + now.getHour());
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("temp", temp);
        o.put("type", k.code);
        o.put("wthr", k.text);
        o.put("tg_tip", tip(k, temp, d));
        o.put("shidu", d.humidity + "%");
        o.put("wd", wind(d));
        o.put("wp", windPower(d));
        int uv = isDaytime(hour) ? d.uv : 0;
        o.put("uv_level", uvLevel(uv));
        o.put("uv_index", uv);
        o.put("uv_index_max", 10);
        int feels = temp;
        if (temp >= 25 && d.humidity > 70) feels += 2;
        if (temp <= 10 && d.windLevel >= 4) feels -= 3;
        o.put("tigan", feels);
        o.put("pressure", (1000 + (int) (25 * (1 - season(d.date))) + r.nextInt(6) - (isWet(k) ? 6 : 0)) + "hPa");
        int visibility = k.code == data().fog.code ? 1 : k.code == data().haze.code ? 3 : isWet(k) ? 6 : 12 + r.nextInt(15);
        o.put("visibility", visibility + "km");
        int cloud = k.code == 1 ? r.nextInt(20) : k.code == 2 ? 40 + r.nextInt(30) : 80 + r.nextInt(21);
        o.put("cloud", cloud + "%");
        o.put("weather_pic", pictures(c, k, now));
        return o;
    }

    static String tip(Kind k, int temp, Day d) {
        if (isWet(k)) return "有" + k.text + "，出门记得带伞";
        if (k.code == data().haze.code) return "有霾，外出请戴口罩";
        if (k.code == data().fog.code) return "有雾，出行注意安全";
        if (temp >= 33) return "天气炎热，注意防暑降温";
        if (temp <= 0) return "天气寒冷，注意保暖";
        if (d.high - d.low >= 12) return "昼夜温差较大，注意增减衣物";
        return k.code == 1 ? "天气晴好，适合出行" : "天气不错，适合出行";
    }

    static Map<String, Object> pictures(CityRoutes.City c, Kind k, LocalDateTime now) {
        int h = now.getHour();
        int timeType = h >= 5 && h < 8 ? 1 : h >= 8 && h < 17 ? 2 : h >= 17 && h < 19 ? 3 : 4;
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("time_type", timeType);
        String[] names = {"morning", "day", "evening", "night"};
        String base = skyColor(k);
        for (int i = 0; i < names.length; i++) {
            List<Map<String, Object>> pics = new ArrayList<>();
            for (int j = 0; j < 2; j++) {
                Map<String, Object> pic = new LinkedHashMap<>();
                // Two shades per time of day, darker towards the night.
                pic.put("url", png(shade(base, data().timeShades[i] - j * 0.1), 8, 8));
                pic.put("pic_id", k.code * 100L + (i + 1) * 10L + j);
                pics.add(pic);
            }
            p.put(names[i], pics);
        }
        return p;
    }

    static String skyColor(Kind k) {
        Map<String, String> colors = data().skyColors;
        if (colors.containsKey(String.valueOf(k.code))) return colors.get(String.valueOf(k.code));
        return data().snow.contains(k) ? colors.get("snow") : colors.get("rain");
    }

    static Map<String, Object> aqi(CityRoutes.City c, Day d) {
        Data data = data();
        int level = aqiLevel(d.aqi);
        AqiLevel l = data.aqiLevels.get(level - 1);
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("aqi", String.valueOf(d.aqi));
        a.put("aqi_level", level);
        a.put("aqi_level_name", l.name);
        a.put("aqi_level_full_name", l.full);
        // Rank among the stub's cities, by today's AQI (1 = cleanest).
        int rank = 1;
        for (CityRoutes.City other : CityRoutes.cities()) {
            if (!other.key.equals(c.key) && day(other, d.date).aqi < d.aqi) rank++;
        }
        a.put("ranking", rank);
        a.put("suggest", l.suggest);
        List<Map<String, Object>> tips = new ArrayList<>();
        for (String tip : data.aqiTips.get(level - 1)) {
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("title", tip);
            s.put("icon", png(levelColor(level), 8, 8));
            tips.add(s);
        }
        a.put("suggests", tips);
        pollutant(a, "pm25", d.aqi * 0.68, new int[]{35, 75, 115, 150, 250});
        pollutant(a, "pm10", d.aqi * 1.1, new int[]{50, 150, 250, 350, 420});
        pollutant(a, "o3", 40 + d.uv * 12, new int[]{160, 200, 300, 400, 800});
        pollutant(a, "no2", d.aqi * 0.45, new int[]{40, 80, 180, 280, 565});
        pollutant(a, "so2", d.aqi * 0.12, new int[]{50, 150, 475, 800, 1600});
        pollutant(a, "co", Math.max(1, d.aqi / 60.0), new int[]{2, 4, 14, 24, 36});
        return a;
    }

    static void pollutant(Map<String, Object> a, String name, double value, int[] limits) {
        int v = (int) Math.round(value);
        int level = limits.length + 1;
        for (int i = 0; i < limits.length; i++) {
            if (v <= limits[i]) {
                level = i + 1;
                break;
            }
        }
        a.put(name, v);
        a.put(name + "_level", level);
    }

    static String levelColor(int level) {
        return new String[]{"5DD55D", "F5D94E", "F7A24B", "F2615E", "A868C9", "7A2E2E"}[Math.max(0, Math.min(5, level - 1))];
    }

    /** The next two hours in 3-minute steps, from the current and the coming hours' weather. */
    static Map<String, Object> minutes(CityRoutes.City c, Day today, Day tomorrow, double hourNow) {
        List<Map<String, Object>> samples = new ArrayList<>();
        Random r = random(c, (long) (hourNow * 20));
        int first = -1;
        int last = -1;
        Kind wetKind = null;
        for (int i = 0; i < 40; i++) {
            double hour = hourNow + i * 0.05;
            Kind k = hour >= 24 ? kindAt(tomorrow, hour - 24) : kindAt(today, hour);
            float mm = 0f;
            if (isWet(k)) {
                mm = (float) Math.max(0.01, k.mm * (0.7 + 0.3 * Math.sin(i / 4.0)) + r.nextGaussian() * 0.01);
                if (first < 0) first = i;
                last = i;
                wetKind = k;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("precipitation", mm);
            samples.add(m);
        }
        String desc;
        if (wetKind == null) {
            desc = "未来两小时不会下雨";
        } else if (first == 0 && last == 39) {
            desc = "未来两小时将持续" + wetKind.text;
        } else if (first == 0) {
            desc = wetKind.text + "将在" + ((last + 1) * 3) + "分钟后停止";
        } else {
            desc = first * 3 + "分钟后开始下" + wetKind.text;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("short_desc", desc);
        m.put("datas", samples);
        return m;
    }

    static List<Map<String, Object>> alarms(CityRoutes.City c, Day d, LocalDateTime now) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (AlarmDef def : data().alarms) {
            boolean hit;
            switch (def.when) {
                case "high_ge":
                    hit = d.high >= def.limit;
                    break;
                case "low_le":
                    hit = d.low <= def.limit;
                    break;
                case "wind_ge":
                    hit = d.windLevel >= def.limit;
                    break;
                default:
                    hit = d.dayKind.code == def.limit || d.nightKind.code == def.limit;
                    break;
            }
            if (hit) list.add(alarm(c, d, def));
        }
        return list;
    }

    static Map<String, Object> alarm(CityRoutes.City c, Day d, AlarmDef def) {
        String color = data().degreeColors.get(def.degree);
        String title = c.name + "发布" + def.type + def.degree + "预警";
        String pubTime = d.date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")) + " 06:00";
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("location", c.name);
        a.put("short_title", title);
        a.put("short_desc", def.suggestion);
        a.put("desc", c.name + "气象台" + pubTime + "发布" + def.type + def.degree + "预警信号：预计今天最高气温"
                + d.high + "°，最低气温" + d.low + "°，" + wind(d) + windPower(d) + "，请注意防范。");
        a.put("details", a.get("desc"));
        a.put("type", def.type);
        a.put("degree", def.degree);
        a.put("icon", png(color, 8, 8));
        a.put("icon_big", png(color, 16, 16));
        a.put("city_range", c.name);
        a.put("suggestion", def.suggestion);
        a.put("pub_time", pubTime);
        a.put("standard", def.type + def.degree + "预警");
        a.put("showType", 0);
        return a;
    }

    /** Today's alarms of the other cities, at most three. */
    static List<Map<String, Object>> countryAlarms(CityRoutes.City c, LocalDateTime now) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (CityRoutes.City other : CityRoutes.cities()) {
            if (other.key.equals(c.key)) continue;
            List<Map<String, Object>> found = alarms(other, day(other, now.toLocalDate()), now);
            if (!found.isEmpty()) list.add(found.get(0));
            if (list.size() == 3) break;
        }
        return list;
    }

    static Map<String, Object> source(CityRoutes.City c) {
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("title", data().source.title);
        s.put("icon", png(data().source.color, 8, 8));
        s.put("link", baseUrl() + "api/weather/page/source?city_key=" + c.key);
        // The source is the embedded weather SDK: its id of the city.
        s.put("third_city_key", String.valueOf(XkRoutes.id(c)));
        return s;
    }

    static Map<String, Object> video(CityRoutes.City c, Day d) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("title", String.format(data().videoTitle, c.name));
        v.put("cover", png(skyColor(d.dayKind), 16, 9));
        v.put("video_url", baseUrl() + "api/weather/page/video?city_key=" + c.key);
        return v;
    }

    static Map<String, Object> dayNight(Kind k, Day d) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("wthr", k.text);
        m.put("type", k.code);
        m.put("wd", wind(d));
        m.put("wp", windPower(d));
        m.put("notice", isWet(k) ? "出门记得带伞" : "");
        return m;
    }

    static Map<String, Object> weatherBean(CityRoutes.City c, Day d) {
        String[] sun = sun(c, d.date);
        int level = aqiLevel(d.aqi);
        int comfort = comfort(d);
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("date", d.date.format(DAY));
        b.put("sunrise", sun[0]);
        b.put("sunset", sun[1]);
        b.put("humidity", d.humidity + "%");
        b.put("precipitation", d.rainChance + "%");
        b.put("high", d.high);
        b.put("low", d.low);
        b.put("aqi", d.aqi);
        b.put("aqi_level", level);
        b.put("aqi_level_name", data().aqiLevels.get(level - 1).name);
        b.put("uv_index", d.uv);
        b.put("uv_index_max", 10);
        b.put("uv_level", uvLevel(d.uv));
        b.put("comfort_index", comfort);
        b.put("comfort_level", COMFORT[comfort - 1]);
        b.put("comfort_index_max", 4);
        b.put("prep", d.dayWet || d.nightWet ? (d.snow ? 2 : 1) : 0);
        b.put("wp_max", 12);
        b.put("day", dayNight(d.dayKind, d));
        b.put("night", dayNight(d.nightKind, d));
        return b;
    }

    static Map<String, Object> forecast40(CityRoutes.City c, LocalDate today) {
        List<Map<String, Object>> datas = new ArrayList<>();
        int up = 0;
        int down = 0;
        int rain = 0;
        int snow = 0;
        Day prev = day(c, today.minusDays(1));
        for (int i = 0; i < 40; i++) {
            Day d = day(c, today.plusDays(i));
            if (d.high > prev.high) up++;
            if (d.high < prev.high) down++;
            if (d.dayWet || d.nightWet) {
                if (d.snow) snow++;
                else rain++;
            }
            datas.add(weatherBean(c, d));
            prev = d;
        }
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("datas", datas);
        f.put("up_days", up);
        f.put("down_days", down);
        f.put("rain_days", rain);
        f.put("snow_days", snow);
        return f;
    }

    /** An anomaly for the coming week when it is wet or far from the normal temperature. */
    static Map<String, Object> anomaly(CityRoutes.City c, LocalDate today) {
        int wet = 0;
        double highSum = 0;
        double normalSum = 0;
        int max = Integer.MIN_VALUE;
        int min = Integer.MAX_VALUE;
        for (int i = 0; i < 7; i++) {
            Day d = day(c, today.plusDays(i));
            if (d.dayWet || d.nightWet) wet++;
            highSum += d.high;
            normalSum += d.normalHigh;
            max = Math.max(max, d.high);
            min = Math.min(min, d.low);
        }
        double diff = (highSum - normalSum) / 7;
        String kind = wet >= 4 ? "rain" : diff >= 3 ? "hot" : diff <= -3 ? "cold" : null;
        if (kind == null) return null;
        AnomalyDef def = data().anomaly.get(kind);
        String color = "rain".equals(kind) ? "0288D1" : "hot".equals(kind) ? "FB8C00" : "4FC3F7";
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("short_desc", def.shortDesc);
        a.put("big_icon", png(color, 16, 9));
        a.put("anomaly_url", baseUrl() + "api/weather/page/anomaly?city_key=" + c.key);
        a.put("desc", def.desc);
        a.put("detail", "未来7天中有" + wet + "天有降水，平均最高气温较常年同期"
                + (diff >= 0 ? "偏高" : "偏低") + String.format("%.1f", Math.abs(diff)) + "°。");
        List<Map<String, Object>> defenses = new ArrayList<>();
        for (List<String> tips : def.defenses) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("icon", png(color, 8, 8));
            m.put("suggests", tips);
            defenses.add(m);
        }
        a.put("defenses", defenses);
        List<Map<String, Object>> weekly = new ArrayList<>();
        weekly.add(weekly(wet + "天", "降水日数", "0288D1"));
        weekly.add(weekly(max + "°", "最高气温", "FB8C00"));
        weekly.add(weekly(min + "°", "最低气温", "4FC3F7"));
        a.put("weekly_anomaly", weekly);
        return a;
    }

    static Map<String, Object> weekly(String value, String name, String color) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("value", value);
        m.put("name", name);
        m.put("icon", png(color, 8, 8));
        return m;
    }

    /** The next three solar terms, from today on. */
    static List<Map<String, Object>> solarTerms(LocalDate today) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int year = today.getYear(); list.size() < 3; year++) {
            for (Term term : data().solarTerms) {
                LocalDate date = LocalDate.of(year, term.month, term.day);
                if (date.isBefore(today) || list.size() == 3) continue;
                long days = date.toEpochDay() - today.toEpochDay();
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("name", term.name);
                m.put("feature", term.feature);
                m.put("date_desc", days == 0 ? "今天" : "还有" + days + "天");
                m.put("date", date.format(DAY));
                list.add(m);
            }
        }
        return list;
    }

    static List<Map<String, Object>> indexes(CityRoutes.City c, Day d, LocalDate today) {
        int wetSoon = 0;
        for (int i = 0; i < 3; i++) {
            Day n = day(c, today.plusDays(i));
            if (n.dayWet || n.nightWet) wetSoon++;
        }
        String[] colors = {"FF7043", "FFCA28", "66BB6A", "26C6DA", "AB47BC", "FFA726", "29B6F6", "8D6E63"};
        List<Map<String, Object>> list = new ArrayList<>();
        int n = 0;
        for (IndexDef def : data().indexes) {
            int metric;
            switch (def.by) {
                case "uv":
                    metric = d.uv;
                    break;
                case "rain":
                    metric = d.dayWet ? 1 : 0;
                    break;
                case "rain_week":
                    metric = wetSoon;
                    break;
                case "range":
                    metric = d.high - d.low;
                    break;
                case "wind":
                    metric = d.windLevel;
                    break;
                default:
                    metric = (d.high + d.low) / 2;
                    break;
            }
            Step step = def.steps.get(def.steps.size() - 1);
            for (Step s : def.steps) {
                if (metric <= s.max) {
                    step = s;
                    break;
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", def.id);
            m.put("name", def.name);
            m.put("short_name", def.shortName);
            m.put("value", step.value);
            m.put("valueV2", step.value);
            m.put("desc", step.desc);
            if (def.link) {
                m.put("link", baseUrl() + "api/weather/page/index?city_key=" + c.key + "&id=" + def.id);
            }
            Map<String, Object> ext = new LinkedHashMap<>();
            ext.put("statsKey", def.key);
            ext.put("icon", png(colors[n++ % colors.length], 8, 8));
            m.put("ext", ext);
            list.add(m);
        }
        return list;
    }

    /** 24 hours from the current one; each carries the part of the day it falls in. */
    static List<Map<String, Object>> hours(CityRoutes.City c, LocalDateTime now) {
        List<Map<String, Object>> list = new ArrayList<>();
        LocalDateTime start = now.withMinute(0).withSecond(0).withNano(0);
        for (int i = 0; i < 24; i++) {
            LocalDateTime time = start.plusHours(i);
            Day d = day(c, time.toLocalDate());
            int hour = time.getHour();
            Kind k = kindAt(d, hour);
            int aqi = Math.max(10, d.aqi + (int) (10 * Math.sin(hour / 3.0)));
            int level = aqiLevel(aqi);
            Map<String, Object> h = new LinkedHashMap<>();
            h.put("time", time.format(HOUR));
            h.put("type", k.code);
            h.put("type_desc", k.text);
            h.put("wd", wind(d));
            h.put("wp", windPower(d));
            h.put("wthr", tempAt(d, hour));
            h.put("shidu", d.humidity + "%");
            h.put("aqi", aqi);
            h.put("aqi_level", level);
            h.put("aqi_level_name", data().aqiLevels.get(level - 1).name);
            h.put("period", period(d, hour));
            list.add(h);
        }
        return list;
    }

    static Map<String, Object> period(Day d, int hour) {
        String[] names = {"凌晨", "上午", "下午", "夜间"};
        int part = hour < 6 ? 0 : hour < 12 ? 1 : hour < 18 ? 2 : 3;
        int from = part * 6;
        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;
        for (int h = from; h < from + 6; h++) {
            min = Math.min(min, tempAt(d, h));
            max = Math.max(max, tempAt(d, h));
        }
        Kind k = kindAt(d, from + 3);
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("period_desc", names[part]);
        p.put("desc", names[part] + k.text + "，气温" + min + "~" + max + "°，" + wind(d) + windPower(d));
        p.put("min_temp", min);
        p.put("max_temp", max);
        p.put("type", k.code);
        p.put("type_desc", k.text);
        p.put("day", isDaytime(from + 3));
        return p;
    }

    // ---------------------------------------------------------------- pages

    static String page(String path, String cityKey, String id) {
        CityRoutes.City c = city(cityKey);
        String title;
        StringBuilder body = new StringBuilder();
        if (c == null) {
            title = "未找到城市";
        } else if (path.startsWith("/anomaly")) {
            Map<String, Object> a = anomaly(c, LocalDate.now());
            title = c.name + (a == null ? "：本周天气正常" : "：" + a.get("short_desc"));
            if (a != null) body.append("<p>").append(a.get("desc")).append("</p><p>").append(a.get("detail")).append("</p>");
        } else if (path.startsWith("/index")) {
            Day d = day(c, LocalDate.now());
            title = c.name + "生活指数";
            for (Map<String, Object> m : indexes(c, d, LocalDate.now())) {
                if (id == null || id.equals(String.valueOf(m.get("id")))) {
                    body.append("<h3>").append(m.get("name")).append("：").append(m.get("value")).append("</h3><p>")
                            .append(m.get("desc")).append("</p>");
                }
            }
        } else if (path.startsWith("/video")) {
            title = c.name + "天气预报视频";
            body.append("<p>视频暂不可用</p>");
        } else {
            title = c.name + "天气";
            LocalDate today = LocalDate.now();
            for (int i = 0; i < 7; i++) {
                Day d = day(c, today.plusDays(i));
                body.append("<p>").append(d.date).append(" ").append(d.dayKind.text).append(" ")
                        .append(d.low).append("~").append(d.high).append("°</p>");
            }
        }
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h2>" + title
                + "</h2>" + body + "</body></html>";
    }

    // ---------------------------------------------------------------- placeholder art

    static String shade(String hex, double factor) {
        int rgb = Integer.parseInt(hex, 16);
        int r = (int) Math.min(255, ((rgb >> 16) & 0xff) * factor);
        int g = (int) Math.min(255, ((rgb >> 8) & 0xff) * factor);
        int b = (int) Math.min(255, (rgb & 0xff) * factor);
        return String.format("%02X%02X%02X", r, g, b);
    }

    /** A solid w x h PNG of the colour, as a data: URL (Glide loads these itself). */
    static String png(String hex, int w, int h) {
        int rgb = Integer.parseInt(hex, 16);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                raw.write((rgb >> 16) & 0xff);
                raw.write((rgb >> 8) & 0xff);
                raw.write(rgb & 0xff);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        byte[] buf = new byte[1024];
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        writeInt(ihdr, w);
        writeInt(ihdr, h);
        ihdr.writeBytes(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(out.toByteArray());
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] body) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, body.length);
        out.writeBytes(t);
        out.writeBytes(body);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        writeInt(out, (int) crc.getValue());
    }

    static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
