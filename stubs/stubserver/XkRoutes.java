/*
 * Stand-in for the embedded weather SDK's servers (com.belvelor.xingkong.net.ApiService under
 * /hfsdk/): its weather, city search, ad cloud, feed and scenic calls, and the web pages its
 * links open. Weather is WeatherRoutes' generator for the city; the SDK's id of a city is its
 * 1-based place in data/cities.json, or 1001... for the cities abroad in data/xk_sdk.json; the
 * feed is the tabs of data/news.json. Every answer is {"code":0,"msg":"ok","data":...}.
 */
package stubserver;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * answer routes each request: page/ paths return an HTML page, while the feed, ad, upgrade,
 * hot-city, search, typhoon and solar-term paths build their data directly. Any other path needs a
 * cityId, read from the JSON in the body parameter or else from the query, and find looks it up in
 * the list that cities rebuilds on every call. An unknown id, or a path cityAnswer does not know,
 * gives code 1 through fail, and everything else is wrapped by ok. Both data files are parsed
 * once, on first use under the class lock, and then kept; a missing or unparsable number parameter
 * counts as 0.
 */
public class XkRoutes {
    static final String PATH = "/hfsdk/";
    /** Ids of the cities abroad start after this. */
    static final int ABROAD_BASE = 1000;
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /** Warning degrees from the lowest up; an alarm's level is its place here, from 1. */
    static final List<String> DEGREES = Arrays.asList("蓝色", "黄色", "橙色", "红色");

    // ---- data/xk_sdk.json ----
    static class Abroad {
        String name;
        String pinyin;
        String country;
        String area;
        double lat;
        double lon;
        boolean hot;
    }

    static class Data {
        int latestVersion;
        JsonArray sourceInfos;
        JsonArray dspInfos;
        List<Abroad> abroad;
    }

    /** A city as the SDK sees it. */
    static class SdkCity {
        int id;
        CityRoutes.City city;
        String area;
        String country;
        String province;
        boolean hot;
    }

    private static Data sData;
    private static JsonObject sNews;

    static synchronized Data data() {
        if (sData == null) {
            sData = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .create().fromJson(StubServer.data("xk_sdk.json"), Data.class);
        }
        return sData;
    }

    static synchronized JsonObject news() {
        if (sNews == null) {
            sNews = new JsonParser().parse(StubServer.data("news.json")).getAsJsonObject();
        }
        return sNews;
    }

    public static void register(StubServer s) {
        s.route(PATH, (path, params) -> answer(path, params));
    }

    static String answer(String path, Map<String, String> params) {
        if (path.startsWith("page/")) {
            return page(path.substring("page/".length()), params);
        }
        JsonObject body = body(params.get("body"));
        int id = body.has("cityId") ? body.get("cityId").getAsInt() : intParam(params, "cityId");
        Object data;
        switch (path) {
            case "ad/cloud":
                data = adCloud();
                break;
            case "feed/category":
                data = categories();
                break;
            case "feed/content":
                data = feed(params.get("type"), intParam(params, "start"), intParam(params, "length"));
                break;
            case "news":
                data = feed(null, (intParam(params, "pageId") - 1) * intParam(params, "pageSize"), intParam(params, "pageSize"));
                break;
            case "upgrade":
                data = upgrade(intParam(params, "version"));
                break;
            case "city/hot/in":
                data = hotCities(false);
                break;
            case "city/hot/out":
                data = hotCities(true);
                break;
            case "city/search":
                data = search(body.has("search_city") ? body.get("search_city").getAsString() : "");
                break;
            case "weather/typhoon":
                data = typhoons(LocalDateTime.now());
                break;
            case "weather/term/next":
                data = WeatherRoutes.solarTerms(LocalDate.now()).get(0);
                break;
            default:
                SdkCity c = find(id);
                if (c == null) {
                    return fail("unknown cityId " + id);
                }
                data = cityAnswer(path, c, LocalDateTime.now());
                if (data == null) {
                    return fail("no route " + path);
                }
        }
        return ok(data);
    }

    static Object cityAnswer(String path, SdkCity c, LocalDateTime now) {
        switch (path) {
            case "weather/now":
                return now(c, now);
            case "weather/current":
                return current(c, now);
            case "weather/hourly":
                return hourly(c, now);
            case "weather/daily":
            case "weather/fifteen":
                return daily(c, now.toLocalDate());
            case "weather/forty":
            case "weather/forty/daily":
                return forty(c, now.toLocalDate());
            case "weather/forty/forecast":
                return fortyForecast(c, now.toLocalDate());
            case "weather/warn":
                return warn(c, now);
            case "weather/unusual":
                return unusual(c, now.toLocalDate());
            case "weather/rain":
                return rain(c, now);
            case "weather/lifeindex":
                return lifeIndex(c, now.toLocalDate());
            case "weather/sunmoon":
                return sunMoon(c, now.toLocalDate());
            case "topic":
                return topics(c);
            case "scenic/home":
                return scenicHome(c, now);
            case "scenic/switch":
            case "scenic/nearly":
                return nearby(c, now);
            case "scenic/province":
                return province(c, now);
            case "scenic/current":
                return currentSelect(c, now);
            case "scenic/cityname":
                return cityName(c);
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- cities

    static List<SdkCity> cities() {
        List<SdkCity> list = new ArrayList<>();
        List<CityRoutes.City> home = CityRoutes.cities();
        for (int i = 0; i < home.size(); i++) {
            CityRoutes.City city = home.get(i);
            SdkCity c = new SdkCity();
            c.id = i + 1;
            c.city = city;
            c.province = city.province;
            c.area = "香港".equals(city.province) ? "HK" : "澳门".equals(city.province) ? "MO"
                    : "台湾".equals(city.province) ? "TW" : "CN";
            c.country = "中国";
            c.hot = city.hot;
            list.add(c);
        }
        List<Abroad> abroad = data().abroad;
        for (int i = 0; i < abroad.size(); i++) {
            Abroad a = abroad.get(i);
            CityRoutes.City city = new CityRoutes.City();
            city.key = "hfsdk-" + (ABROAD_BASE + i + 1);
            city.name = a.name;
            city.pinyin = a.pinyin;
            city.province = "";
            city.lat = a.lat;
            city.lon = a.lon;
            SdkCity c = new SdkCity();
            c.id = ABROAD_BASE + i + 1;
            c.city = city;
            c.province = "";
            c.area = a.area;
            c.country = a.country;
            c.hot = a.hot;
            list.add(c);
        }
        return list;
    }

    /** The SDK's id of one of data/cities.json's cities. */
    static int id(CityRoutes.City city) {
        return CityRoutes.cities().indexOf(city) + 1;
    }

    static SdkCity find(int id) {
        for (SdkCity c : cities()) {
            if (c.id == id) return c;
        }
        return null;
    }

    /** A city as SearchCityResponse/SearchHotCityResponse carry it. */
    static Map<String, Object> cityBean(SdkCity c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("area", c.area);
        m.put("country", c.country);
        m.put("provcn", c.province.isEmpty() ? null : c.province);
        m.put("citycn", c.province.isEmpty() ? null : c.city.name);
        m.put("namecn", c.city.name);
        return m;
    }

    static List<Map<String, Object>> hotCities(boolean abroad) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (SdkCity c : cities()) {
            if (c.hot && (c.id > ABROAD_BASE) == abroad) list.add(cityBean(c));
        }
        return list;
    }

    /** Names that hold the text, or pinyin that starts with it; names starting with it first. */
    static List<Map<String, Object>> search(String text) {
        String key = text == null ? "" : text.trim().toLowerCase();
        List<SdkCity> found = new ArrayList<>();
        if (!key.isEmpty()) {
            for (SdkCity c : cities()) {
                if (c.city.name.contains(key) || c.city.pinyin.startsWith(key) || key.equals(c.province)) found.add(c);
            }
        }
        found.sort(Comparator.comparingInt(c -> c.city.name.startsWith(key) ? 0 : 1));
        List<Map<String, Object>> list = new ArrayList<>();
        for (SdkCity c : found) list.add(cityBean(c));
        return list;
    }

    static double distance(SdkCity a, SdkCity b) {
        double dLat = a.city.lat - b.city.lat;
        double dLon = (a.city.lon - b.city.lon) * Math.cos(Math.toRadians((a.city.lat + b.city.lat) / 2));
        return Math.sqrt(dLat * dLat + dLon * dLon) * 111.2;
    }

    // ---------------------------------------------------------------- weather

    static WeatherRoutes.Day day(SdkCity c, LocalDate d) {
        return WeatherRoutes.day(c.city, d);
    }

    static String icon(WeatherRoutes.Kind k) {
        return WeatherRoutes.png(WeatherRoutes.skyColor(k), 8, 8);
    }

    static String windIcon(WeatherRoutes.Day d) {
        // Darker the stronger the wind.
        return WeatherRoutes.png(WeatherRoutes.shade("90CAF9", 1.0 - d.windLevel * 0.08), 8, 8);
    }

    static int feelsLike(WeatherRoutes.Day d, int temp) {
        if (temp >= 25 && d.humidity > 70) return temp + 2;
        if (temp <= 10 && d.windLevel >= 4) return temp - 3;
        return temp;
    }

    static Map<String, Object> now(SdkCity c, LocalDateTime now) {
        LocalDate today = now.toLocalDate();
        WeatherRoutes.Day d = day(c, today);
        double hour = now.getHour() + now.getMinute() / 60.0;
        WeatherRoutes.Kind k = WeatherRoutes.kindAt(d, hour);
        int temp = WeatherRoutes.tempAt(d, hour);
        String sky = WeatherRoutes.skyColor(k);
        double shade = WeatherRoutes.isDaytime(hour) ? 1.0 : 0.45;
        int level = WeatherRoutes.aqiLevel(d.aqi);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("bgColor", new String[]{"#" + WeatherRoutes.shade(sky, shade * 0.8), "#" + WeatherRoutes.shade(sky, shade * 0.5)});
        m.put("bgImageMask", WeatherRoutes.png(WeatherRoutes.shade(sky, shade * 0.65), 16, 9));
        m.put("iconUrl", icon(k));
        m.put("cityName", c.city.name);
        m.put("formatSolarDate", today.getMonthValue() + "月" + today.getDayOfMonth() + "日");
        m.put("formatWeek", WEEK[today.getDayOfWeek().getValue() - 1]);
        // The line under the date names the coming solar term.
        Map<String, Object> term = WeatherRoutes.solarTerms(today).get(0);
        m.put("formatLunarDate", String.valueOf(term.get("name")) + ("今天".equals(term.get("date_desc")) ? "" : term.get("date_desc")));
        m.put("TEMP", temp);
        m.put("CONDITIONSTEXT", k.text);
        m.put("quality", WeatherRoutes.data().aqiLevels.get(level - 1).name);
        m.put("aqi", d.aqi);
        m.put("HUMI", d.humidity);
        m.put("WINP", d.windLevel);
        m.put("WIND", WeatherRoutes.wind(d));
        m.put("thwindex", feelsLike(d, temp));
        m.put("country", c.country);
        m.put("area", c.area);
        m.put("date", today.format(DATE));
        m.put("change", d.high - day(c, today.minusDays(1)).high);
        return m;
    }

    static Map<String, Object> current(SdkCity c, LocalDateTime now) {
        WeatherRoutes.Day d = day(c, now.toLocalDate());
        double hour = now.getHour() + now.getMinute() / 60.0;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("temp", WeatherRoutes.tempAt(d, hour));
        m.put("conditiontext", WeatherRoutes.kindAt(d, hour).text);
        return m;
    }

    static List<Map<String, Object>> hourly(SdkCity c, LocalDateTime now) {
        List<Map<String, Object>> list = new ArrayList<>();
        LocalDateTime start = now.withMinute(0).withSecond(0).withNano(0);
        for (int i = 0; i < 24; i++) {
            LocalDateTime time = start.plusHours(i);
            WeatherRoutes.Day d = day(c, time.toLocalDate());
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("temp", WeatherRoutes.tempAt(d, time.getHour()));
            m.put("time", time.format(TIME));
            m.put("iconUrl", icon(WeatherRoutes.kindAt(d, time.getHour())));
            m.put("winp", d.windLevel);
            m.put("windIcon", windIcon(d));
            list.add(m);
        }
        return list;
    }

    /** Yesterday and the next fifteen days. */
    static List<Map<String, Object>> daily(SdkCity c, LocalDate today) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = -1; i < 15; i++) {
            WeatherRoutes.Day d = day(c, today.plusDays(i));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("maxTemp", d.high);
            m.put("minTemp", d.low);
            m.put("date", d.date.format(DATE));
            m.put("dayIconUrl", icon(d.dayKind));
            m.put("nightIconUrl", icon(d.nightKind));
            m.put("windIcon", windIcon(d));
            m.put("aqi", d.aqi);
            m.put("levelIndex", WeatherRoutes.aqiLevel(d.aqi));
            list.add(m);
        }
        return list;
    }

    static List<Map<String, Object>> forty(SdkCity c, LocalDate today) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            WeatherRoutes.Day d = day(c, today.plusDays(i));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("date", d.date.format(DATE));
            m.put("maxTemp", d.high);
            m.put("minTemp", d.low);
            m.put("weather", d.dayKind.text);
            list.add(m);
        }
        return list;
    }

    static Map<String, Object> fortyForecast(SdkCity c, LocalDate today) {
        Map<String, Object> f = WeatherRoutes.forecast40(c.city, today);
        int up = (Integer) f.get("up_days");
        int down = (Integer) f.get("down_days");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("upTemp", up);
        m.put("downTemp", down);
        m.put("context", "未来40天气温平稳");
        m.put("rainCount", (Integer) f.get("rain_days") + (Integer) f.get("snow_days"));
        return m;
    }

    static Map<String, Object> warn(SdkCity c, LocalDateTime now) {
        List<Map<String, Object>> alarms = new ArrayList<>();
        for (Map<String, Object> a : WeatherRoutes.alarms(c.city, day(c, now.toLocalDate()), now)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("eventType", a.get("type"));
            m.put("level", DEGREES.indexOf(a.get("degree")) + 1);
            m.put("title", a.get("short_title"));
            alarms.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("alarms", alarms);
        return m;
    }

    static Map<String, Object> unusual(SdkCity c, LocalDate today) {
        List<Object> brief = new ArrayList<>();
        Map<String, Object> a = WeatherRoutes.anomaly(c.city, today);
        if (a != null) {
            brief.add(a.get("short_desc"));
            brief.add(a.get("detail"));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("brief", brief);
        return m;
    }

    static Map<String, Object> rain(SdkCity c, LocalDateTime now) {
        LocalDate today = now.toLocalDate();
        Map<String, Object> minutes = WeatherRoutes.minutes(c.city, day(c, today), day(c, today.plusDays(1)),
                now.getHour() + now.getMinute() / 60.0);
        List<String> precipitation = new ArrayList<>();
        boolean sunny = true;
        for (Object o : (List<?>) minutes.get("datas")) {
            float mm = (Float) ((Map<?, ?>) o).get("precipitation");
            if (mm > 0) sunny = false;
            precipitation.add(String.format("%.2f", mm));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("precipitation", precipitation);
        m.put("isSunny", sunny);
        m.put("description", minutes.get("short_desc"));
        return m;
    }

    static Map<String, Object> lifeIndex(SdkCity c, LocalDate today) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("indexes", WeatherRoutes.indexes(c.city, day(c, today), today));
        return m;
    }

    static Map<String, Object> sunMoon(SdkCity c, LocalDate today) {
        String[] sun = WeatherRoutes.sun(c.city, today);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("sunrise", sun[0]);
        m.put("sunset", sun[1]);
        return m;
    }

    /**
     * A typhoon is about when a coastal city in the south has a wet day with a gale between July
     * and October; each such day of the coming week counts once.
     */
    static List<Map<String, Object>> typhoons(LocalDateTime now) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (SdkCity c : cities()) {
            if (c.id > ABROAD_BASE || c.city.lat > 30 || c.city.lon < 108) continue;
            for (int i = 0; i < 7; i++) {
                WeatherRoutes.Day d = day(c, now.toLocalDate().plusDays(i));
                int month = d.date.getMonthValue();
                if (month >= 7 && month <= 10 && d.dayWet && d.windLevel >= 6) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("city", c.city.name);
                    m.put("date", d.date.format(DATE));
                    m.put("windLevel", d.windLevel);
                    list.add(m);
                    break;
                }
            }
        }
        return list;
    }

    /** The topics: this city's anomaly, life index and weather pages of the weather server. */
    static List<Map<String, Object>> topics(SdkCity c) {
        List<Map<String, Object>> list = new ArrayList<>();
        String base = WeatherRoutes.baseUrl() + "api/weather/page/";
        String[][] pages = {{"anomaly", "0288D1"}, {"index", "37B48B"}, {"source", "8F76FF"}};
        if (c.id > ABROAD_BASE) {
            return list;
        }
        for (String[] p : pages) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("image", WeatherRoutes.png(p[1], 16, 9));
            m.put("url", base + p[0] + "?city_key=" + c.city.key);
            list.add(m);
        }
        return list;
    }

    // ---------------------------------------------------------------- scenic

    static Map<String, Object> brief(SdkCity c, LocalDateTime now) {
        Map<String, Object> m = cityBean(c);
        m.putAll(current(c, now));
        return m;
    }

    static Map<String, Object> scenicHome(SdkCity c, LocalDateTime now) {
        Map<String, Object> m = now(c, now);
        m.put("id", c.id);
        m.put("daily", daily(c, now.toLocalDate()));
        return m;
    }

    /** The five nearest cities, nearest first. */
    static List<Map<String, Object>> nearby(SdkCity c, LocalDateTime now) {
        List<SdkCity> all = cities();
        all.removeIf(o -> o.id == c.id);
        all.sort(Comparator.comparingDouble(o -> distance(c, o)));
        List<Map<String, Object>> list = new ArrayList<>();
        for (SdkCity o : all.subList(0, Math.min(5, all.size()))) {
            Map<String, Object> m = brief(o, now);
            m.put("distance", Math.round(distance(c, o)));
            list.add(m);
        }
        return list;
    }

    static List<Map<String, Object>> province(SdkCity c, LocalDateTime now) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (SdkCity o : cities()) {
            if (!c.province.isEmpty() && c.province.equals(o.province)) list.add(brief(o, now));
        }
        return list;
    }

    static Map<String, Object> currentSelect(SdkCity c, LocalDateTime now) {
        Map<String, Object> m = brief(c, now);
        m.put("details", province(c, now));
        return m;
    }

    static Map<String, Object> cityName(SdkCity c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("name", c.city.name);
        m.put("province", c.province);
        return m;
    }

    // ---------------------------------------------------------------- ads, feed, upgrade

    static Map<String, Object> adCloud() {
        String base = WeatherRoutes.baseUrl();
        JsonArray dsp = new JsonArray();
        for (JsonElement e : data().dspInfos) {
            JsonObject site = e.getAsJsonObject().deepCopy();
            JsonElement result = site.get("result");
            if (result != null && result.isJsonArray()) {
                for (JsonElement item : result.getAsJsonArray()) {
                    fill(item.getAsJsonObject(), base);
                }
            } else if (result != null && result.isJsonObject()) {
                fill(result.getAsJsonObject(), base);
            }
            dsp.add(site);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("sourceInfos", data().sourceInfos);
        m.put("dspInfos", dsp);
        return m;
    }

    /** Puts the server's address into a link and turns an icon colour into an image. */
    static void fill(JsonObject item, String base) {
        if (item.has("skipUrl")) {
            item.addProperty("skipUrl", item.get("skipUrl").getAsString().replace("{base}", base));
        }
        if (item.has("iconColor")) {
            item.addProperty("iconUrl", WeatherRoutes.png(item.remove("iconColor").getAsString(), 12, 12));
        }
    }

    static List<Map<String, Object>> categories() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : news().getAsJsonArray("tabs")) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("type", e.getAsJsonObject().get("cid").getAsString());
            m.put("name", e.getAsJsonObject().get("name").getAsString());
            list.add(m);
        }
        return list;
    }

    /**
     * A page of a tab's articles (all tabs when type is null). The n-th article of a tab shows in
     * style n % 4 with as many pictures as that style has.
     */
    static List<Map<String, Object>> feed(String type, int start, int length) {
        List<JsonObject[]> articles = new ArrayList<>();
        for (JsonElement e : news().getAsJsonArray("tabs")) {
            JsonObject tab = e.getAsJsonObject();
            if (type != null && !type.equals(tab.get("cid").getAsString())) continue;
            for (JsonElement t : tab.getAsJsonArray("tasks")) {
                articles.add(new JsonObject[]{tab, t.getAsJsonObject()});
            }
        }
        String[] colors = {"4A90E2", "FFB211", "37B48B", "F75D5C", "8F76FF"};
        List<Map<String, Object>> list = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (int i = Math.max(0, start); i < Math.min(articles.size(), Math.max(0, start) + length); i++) {
            JsonObject tab = articles.get(i)[0];
            JsonObject task = articles.get(i)[1];
            int style = i % 4;
            List<Map<String, Object>> images = new ArrayList<>();
            for (int j = 0; j < Math.max(1, style); j++) {
                Map<String, Object> img = new LinkedHashMap<>();
                img.put("url", WeatherRoutes.png(colors[(i + j) % colors.length], 16, 9));
                images.add(img);
            }
            Map<String, Object> feed = new LinkedHashMap<>();
            feed.put("url", WeatherRoutes.baseUrl() + "hfsdk/page/article?cid=" + tab.get("cid").getAsString()
                    + "&aid=" + task.get("aid").getAsString());
            feed.put("title", task.get("title").getAsString());
            feed.put("publishTime", today.minusDays(i / 3).format(DATE));
            feed.put("images", images);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("type", style);
            m.put("feed", feed);
            list.add(m);
        }
        return list;
    }

    static Map<String, Object> upgrade(int version) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("version", data().latestVersion);
        m.put("needUpgrade", version < data().latestVersion);
        return m;
    }

    // ---------------------------------------------------------------- pages

    /** The pages the SDK's links open in its web screen; their button calls its "android" bridge. */
    static String page(String name, Map<String, String> params) {
        String title;
        StringBuilder body = new StringBuilder();
        SdkCity c = find(intParam(params, "cityId"));
        LocalDate today = LocalDate.now();
        if (name.startsWith("article")) {
            JsonObject task = null;
            for (JsonElement e : news().getAsJsonArray("tabs")) {
                if (!e.getAsJsonObject().get("cid").getAsString().equals(params.get("cid"))) continue;
                for (JsonElement t : e.getAsJsonObject().getAsJsonArray("tasks")) {
                    if (t.getAsJsonObject().get("aid").getAsString().equals(params.get("aid"))) task = t.getAsJsonObject();
                }
            }
            title = task == null ? "文章不存在" : task.get("title").getAsString();
            if (task != null) body.append("<p>").append(html(task.get("text").getAsString())).append("</p>");
        } else if (name.startsWith("about")) {
            title = "天气sdk";
            body.append("<p>逐小时预报、15日预报和40日预报</p>");
        } else if (name.startsWith("news")) {
            // The city is in the URL fragment (#/newsMessageDetail?cityId=...), which only the
            // page sees: its script lists that city's warnings and unusual weather.
            title = "天气消息";
            body.append("<div id=\"list\"></div><script>var id = (location.hash.match(/cityId=(\\d+)/) || [])[1];")
                    .append("['weather/warn', 'weather/unusual'].forEach(function (p) {")
                    .append("fetch('../' + p + '?cityId=' + id).then(function (r) { return r.json(); }).then(function (a) {")
                    .append("var d = a.data || {}; (d.alarms || []).map(function (x) { return x.title; }).concat(d.brief || [])")
                    .append(".forEach(function (t) { var e = document.createElement('p'); e.textContent = t;")
                    .append(" document.getElementById('list').appendChild(e); }); }); });</script>");
        } else if (c == null) {
            title = "未找到城市";
        } else if (name.startsWith("forty")) {
            title = c.city.name + "40日天气";
            for (Map<String, Object> d : forty(c, today)) {
                body.append("<p>").append(d.get("date")).append(" ").append(d.get("weather")).append(" ")
                        .append(d.get("minTemp")).append("~").append(d.get("maxTemp")).append("°</p>");
            }
        } else if (name.startsWith("air")) {
            String date = params.getOrDefault("date", today.format(DATE));
            WeatherRoutes.Day d = day(c, LocalDate.parse(date, DATE));
            int level = WeatherRoutes.aqiLevel(d.aqi);
            title = c.city.name + date + "空气质量";
            body.append("<p>AQI ").append(d.aqi).append(" ")
                    .append(WeatherRoutes.data().aqiLevels.get(level - 1).full).append("</p><p>")
                    .append(WeatherRoutes.data().aqiLevels.get(level - 1).suggest).append("</p>");
        } else if (name.startsWith("change")) {
            int change = intParam(params, "change");
            title = c.city.name + "今明天气变化";
            body.append("<p>今天最高气温比昨天").append(change > 0 ? "升高" + change + "°" : change < 0 ? "降低" + -change + "°" : "持平")
                    .append("</p>");
        } else {
            title = c.city.name + "节气";
            for (Map<String, Object> t : WeatherRoutes.solarTerms(today)) {
                body.append("<p>").append(t.get("name")).append(" ").append(t.get("date_desc")).append("：")
                        .append(t.get("feature")).append("</p>");
            }
        }
        return "<html><head><meta charset=\"utf-8\"><title>" + html(title) + "</title></head><body><h2>" + html(title)
                + "</h2>" + body + "<button onclick=\"android.goback()\">返回</button></body></html>";
    }

    // ---------------------------------------------------------------- helpers

    static int intParam(Map<String, String> params, String name) {
        try {
            return Integer.parseInt(params.getOrDefault(name, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonObject body(String text) {
        try {
            JsonElement e = text == null || text.isEmpty() ? null : new JsonParser().parse(text);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException ex) {
            return new JsonObject();
        }
    }

    static String ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 0);
        m.put("msg", "ok");
        m.put("data", data);
        return new GsonBuilder().disableHtmlEscaping().create().toJson(m);
    }

    static String fail(String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 1);
        m.put("msg", msg);
        return new Gson().toJson(m);
    }

    static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
