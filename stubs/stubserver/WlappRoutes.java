/*
 * Stand-in for the app's own config servers under UrlConfig.BASE_URL (wlapp's part): the A/B test
 * switches (AdApi.abTest), the ad layouts (AdApi.ads), feedback (FeedbackApi.submitFeedback), the
 * beauty pictures and solar terms (WeatherApi.getBeautyPictures/getSolarTerms) and the static
 * pages (privacy policy, user agreement, SDK notes, ad landing pages). Answers are computed from
 * the request over data/wlapp_*.json; pictures are solid PNGs as data: URLs (WeatherRoutes.png).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;

/**
 * Each handler is registered on the StubServer by path and computes its answer from the request
 * parameters. Ad, picture and solar-term handlers read their data file through StubServer.data on
 * every call, then ok or fail wraps the result in a code/msg/data JSON body. A/B groups come from
 * a CRC32 bucket of the device id. Ad and picture entries get solid-colour PNGs sized from the
 * request or fixed sizes. Solar-term starts are solved by Newton steps on an approximate solar
 * longitude. Accepted feedback is appended to the shared synchronized FEEDBACK list, so entries
 * from all requests collect there in arrival order.
 */
public class WlappRoutes {
    static final String AB_TEST_PATH = "/api/ab/test";
    static final String AD_CONFIG_PATH = "/api/ad/config";
    static final String FEEDBACK_PATH = "/api/feedback";
    static final String PICTURE_PATH = "/api/picture/list";
    static final String SOLAR_TERM_PATH = "/api/solar/terms";
    static final String STATIC_PATH = "/static/";

    static final int MAX_FEEDBACK_LENGTH = 500;
    static final ZoneId CHINA = ZoneId.of("Asia/Shanghai");

    /** The feedback received since the server started, oldest first (a test may read it). */
    public static final List<Map<String, String>> FEEDBACK = Collections.synchronizedList(new ArrayList<>());

    private static final Gson GSON = new Gson();

    public static void register(StubServer s) {
        s.route(AB_TEST_PATH, (path, params) -> ok(abTest(params.getOrDefault("devid", ""))));
        s.route(AD_CONFIG_PATH, (path, params) -> ok(ads(params.getOrDefault("dex", ""), params.get("resolution_ratio"))));
        s.route(FEEDBACK_PATH, (path, params) -> feedback(params));
        s.route(PICTURE_PATH, (path, params) -> ok(pictures(params)));
        s.route(SOLAR_TERM_PATH, (path, params) -> ok(solarTerms(params.get("year"))));
        s.route(STATIC_PATH, (path, params) -> page(path, params));
    }

    // ---- A/B test ----

    /**
     * The device id's bucket (0..99) picks the group: below 50 the ads show plainly (show_type 1,
     * no full-screen click), else in the second style with full-screen click; x carries the bucket.
     */
    static JsonObject abTest(String devid) {
        int bucket = bucket(devid);
        boolean groupB = bucket >= 50;
        JsonObject data = new JsonObject();
        for (String slot : new String[]{"wl_insert_ad", "wl_weather_block_ad",
                "wl_weather_screen_peacock_tip_android", "wl_weather_screen_third_tip_android"}) {
            JsonObject ad = new JsonObject();
            ad.addProperty("is_open", 1);
            ad.addProperty("full_screen_click", groupB ? 1 : 0);
            ad.addProperty("show_type", groupB ? 2 : 1);
            ad.addProperty("x", bucket);
            data.add(slot, ad);
        }
        return data;
    }

    static int bucket(String devid) {
        CRC32 crc = new CRC32();
        crc.update(devid.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return (int) (crc.getValue() % 100);
    }

    // ---- ad layouts ----

    /**
     * The layouts of the asked dex ids, in the data's order. Pictures are sized by the screen's
     * height/width ratio; each ad is shown from today on for its "days" (0 = a year).
     */
    static JsonArray ads(String dexParam, String ratioParam) {
        Set<Integer> wanted = new LinkedHashSet<>();
        for (String part : dexParam.split(",")) {
            try {
                wanted.add(Integer.parseInt(part.trim()));
            } catch (NumberFormatException e) {
                // not a dex id
            }
        }
        double ratio = parse(ratioParam, 16.0 / 9.0);
        long start = LocalDate.now(CHINA).atStartOfDay(CHINA).toInstant().toEpochMilli();
        JsonObject file = GSON.fromJson(StubServer.data("wlapp_ads.json"), JsonObject.class);
        JsonArray answer = new JsonArray();
        for (JsonElement dexElement : file.getAsJsonArray("dex")) {
            JsonObject dex = dexElement.getAsJsonObject();
            int dexId = dex.get("dex_id").getAsInt();
            if (!wanted.contains(dexId)) {
                continue;
            }
            JsonArray layouts = new JsonArray();
            for (JsonElement layoutElement : dex.getAsJsonArray("layout")) {
                JsonObject layout = layoutElement.getAsJsonObject();
                JsonArray ads = new JsonArray();
                for (JsonElement adElement : layout.getAsJsonArray("ads")) {
                    ads.add(ad(adElement.getAsJsonObject(), ratio, start));
                }
                JsonObject out = new JsonObject();
                out.addProperty("key", layout.get("key").getAsString());
                out.addProperty("total_page", 1);
                out.addProperty("page_size", ads.size());
                out.add("ads", ads);
                layouts.add(out);
            }
            JsonObject out = new JsonObject();
            out.addProperty("dex_id", dexId);
            out.add("layout", layouts);
            answer.add(out);
        }
        return answer;
    }

    static JsonObject ad(JsonObject in, double ratio, long start) {
        JsonObject ad = new JsonObject();
        long id = in.get("id").getAsLong();
        ad.addProperty("id", id);
        ad.addProperty("key", in.get("key").getAsString());
        ad.addProperty("sdk_type", in.get("sdk_type").getAsString());
        ad.addProperty("title", in.get("title").getAsString());
        ad.addProperty("order", intOf(in, "order"));
        ad.addProperty("splashIndex", intOf(in, "splashIndex"));
        ad.addProperty("delayTime", intOf(in, "delayTime"));
        if (in.has("extJson")) {
            ad.addProperty("extJson", in.get("extJson").toString());
        }
        if (in.has("color")) {
            String color = in.get("color").getAsString();
            int width = 108;
            ad.addProperty("banner", WeatherRoutes.png(color, width, (int) Math.round(width * ratio)));
            ad.addProperty("icon", WeatherRoutes.png(color, 48, 48));
            ad.addProperty("actionUrl", baseUrl() + "static/ad.html?id=" + id);
        }
        int days = intOf(in, "days");
        ad.addProperty("startTime", start);
        ad.addProperty("stopTime", start + (days > 0 ? days : 365) * 86400000L);
        return ad;
    }

    // ---- feedback ----

    static String feedback(Map<String, String> params) {
        String content = params.getOrDefault("content", "").trim();
        if (content.isEmpty()) {
            return fail(1, "反馈内容不能为空");
        }
        if (content.length() > MAX_FEEDBACK_LENGTH) {
            return fail(2, "反馈内容不能超过" + MAX_FEEDBACK_LENGTH + "字");
        }
        Map<String, String> entry = new LinkedHashMap<>(params);
        entry.put("content", content);
        entry.put("received", Instant.now().toString());
        FEEDBACK.add(entry);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", 0);
        body.put("msg", "感谢您的反馈");
        body.put("data", new JsonObject());
        return GSON.toJson(body);
    }

    // ---- beauty pictures ----

    /**
     * One page (page from 1, size) of the asked kind; past the last picture the page is empty.
     */
    static JsonArray pictures(Map<String, String> params) {
        int type = (int) parse(params.get("type"), 1);
        int page = Math.max(1, (int) parse(params.get("page"), 1));
        int size = Math.max(1, Math.min(100, (int) parse(params.get("size"), 30)));
        JsonObject file = GSON.fromJson(StubServer.data("wlapp_pictures.json"), JsonObject.class);
        JsonArray answer = new JsonArray();
        for (JsonElement kindElement : file.getAsJsonArray("kinds")) {
            JsonObject kind = kindElement.getAsJsonObject();
            if (kind.get("type").getAsInt() != type) {
                continue;
            }
            int count = kind.get("count").getAsInt();
            JsonArray palette = kind.getAsJsonArray("palette");
            for (int n = (page - 1) * size + 1; n <= Math.min(count, page * size); n++) {
                JsonObject picture = new JsonObject();
                picture.addProperty("pic_id", type * 10000L + n);
                picture.addProperty("pic_url", WeatherRoutes.png(palette.get(n % palette.size()).getAsString(), 90, 160));
                answer.add(picture);
            }
        }
        return answer;
    }

    // ---- solar terms ----

    /**
     * The 24 terms of the year (default: this year) from 小寒, each with its start computed from
     * the sun's apparent longitude, in China time.
     */
    static JsonArray solarTerms(String yearParam) {
        int year = (int) parse(yearParam, LocalDate.now(CHINA).getYear());
        JsonObject file = GSON.fromJson(StubServer.data("wlapp_solar_terms.json"), JsonObject.class);
        DateTimeFormatter date = DateTimeFormatter.ofPattern("MM月dd日");
        DateTimeFormatter time = DateTimeFormatter.ofPattern("HH:mm");
        JsonArray answer = new JsonArray();
        for (JsonElement element : file.getAsJsonArray("terms")) {
            JsonObject term = element.getAsJsonObject();
            double longitude = term.get("longitude").getAsDouble();
            ZonedDateTime start = termStart(year, longitude);
            JsonObject out = new JsonObject();
            out.addProperty("disp_name", term.get("name").getAsString());
            out.addProperty("date", start.format(date));
            out.addProperty("time", start.format(time));
            out.addProperty("short_desc", term.get("desc").getAsString());
            out.addProperty("bg_pic", WeatherRoutes.png(term.get("color").getAsString(), 90, 160));
            // The stem-branch year turns at 立春 (315°), so 小寒 and 大寒 still count to the last one.
            out.addProperty("nl_year", ganzhi(longitude >= 285 && longitude < 315 ? year - 1 : year) + "年");
            JsonObject card = new JsonObject();
            card.addProperty("title", "节气习俗");
            JsonArray tags = new JsonArray();
            tags.add(tag("习俗", term.get("custom").getAsString()));
            tags.add(tag("时令美食", term.get("food").getAsString()));
            card.add("tags", tags);
            card.add("detail", term.getAsJsonArray("detail"));
            JsonArray cards = new JsonArray();
            cards.add(card);
            out.add("cards", cards);
            answer.add(out);
        }
        return answer;
    }

    /**
     * When the sun's apparent longitude reaches the given one in the year: Newton steps on the
     * low-precision solar position (good to about a quarter of an hour).
     */
    static ZonedDateTime termStart(int year, double longitude) {
        double equinox = julianDay(year, 3, 20.5);
        double jd = equinox + (longitude % 360) / 360.0 * 365.2422;
        if (jd >= julianDay(year + 1, 1, 1.0)) {
            jd -= 365.2422;
        }
        for (int i = 0; i < 6; i++) {
            double delta = ((longitude - sunLongitude(jd)) % 360 + 540) % 360 - 180;
            jd += delta / 0.9856474;
        }
        long millis = Math.round((jd - 2440587.5) * 86400000.0);
        return Instant.ofEpochMilli(millis).atZone(CHINA);
    }

    static double sunLongitude(double jd) {
        double n = jd - 2451545.0;
        double l = 280.460 + 0.9856474 * n;
        double g = Math.toRadians(357.528 + 0.9856003 * n);
        double lambda = l + 1.915 * Math.sin(g) + 0.020 * Math.sin(2 * g);
        return ((lambda % 360) + 360) % 360;
    }

    /** Julian day of a Gregorian date (day may carry a fraction). */
    static double julianDay(int year, int month, double day) {
        if (month <= 2) {
            year -= 1;
            month += 12;
        }
        int a = year / 100;
        int b = 2 - a + a / 4;
        return Math.floor(365.25 * (year + 4716)) + Math.floor(30.6001 * (month + 1)) + day + b - 1524.5;
    }

    static String ganzhi(int year) {
        String stems = "甲乙丙丁戊己庚辛壬癸";
        String branches = "子丑寅卯辰巳午未申酉戌亥";
        int i = Math.floorMod(year - 4, 60);
        return "" + stems.charAt(i % 10) + branches.charAt(i % 12);
    }

    static JsonObject tag(String title, String value) {
        JsonObject tag = new JsonObject();
        tag.addProperty("title", title);
        tag.addProperty("value", value);
        return tag;
    }

    // ---- static pages ----

    static String page(String path, Map<String, String> params) {
        switch (path) {
            case "privacy_policy.html":
                return StubServer.data("wlapp_privacy_policy.html");
            case "user_agreement.html":
                return StubServer.data("wlapp_user_agreement.html");
            case "sdk_doc.html":
                return StubServer.data("wlapp_sdk_doc.html");
            case "ad.html":
                return adPage(params.get("id"));
            default:
                return fail(404, "no page " + path);
        }
    }

    /** The landing page of an own ad: its title and colour. */
    static String adPage(String idParam) {
        JsonObject file = GSON.fromJson(StubServer.data("wlapp_ads.json"), JsonObject.class);
        for (JsonElement dex : file.getAsJsonArray("dex")) {
            for (JsonElement layout : dex.getAsJsonObject().getAsJsonArray("layout")) {
                for (JsonElement element : layout.getAsJsonObject().getAsJsonArray("ads")) {
                    JsonObject ad = element.getAsJsonObject();
                    if (ad.get("id").getAsString().equals(idParam) && ad.has("color")) {
                        String title = ad.get("title").getAsString();
                        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                                + "<body style=\"background:#" + ad.get("color").getAsString() + "\"><h3>" + title + "</h3></body></html>";
                    }
                }
            }
        }
        return fail(404, "no ad " + idParam);
    }

    // ---- helpers ----

    static String baseUrl() {
        String url = System.getProperty(StubServer.BASE_URL_PROPERTY, "http://127.0.0.1/");
        return url.endsWith("/") ? url : url + "/";
    }

    static int intOf(JsonObject o, String name) {
        return o.has(name) ? o.get(name).getAsInt() : 0;
    }

    static double parse(String value, double fallback) {
        try {
            return value == null ? fallback : Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static String ok(Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", 0);
        body.put("msg", "ok");
        body.put("data", data);
        return GSON.toJson(body);
    }

    static String fail(int code, String msg) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("msg", msg);
        return GSON.toJson(body);
    }
}
