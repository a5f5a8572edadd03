/*
 * Stand-in for the city server: hot cities, keyword search and the gps lookup of the city API,
 * answered from data/cities.json (real Chinese cities; "key" is the city key the weather API
 * takes).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CityRoutes {
    /** The city API's path: the "type" parameter picks hot cities, keyword search or gps. */
    static final String CITY_PATH = "/api/city/search";

    static class City {
        String key;
        String name;
        String pinyin;
        String province;
        String adcode;
        double lat;
        double lon;
        boolean hot;
    }

    private static List<City> sCities;

    public static void register(StubServer s) {
        s.route(CITY_PATH, (path, params) -> answer(params));
    }

    static synchronized List<City> cities() {
        if (sCities == null) {
            sCities = new Gson().fromJson(StubServer.data("cities.json"), new TypeToken<List<City>>() { }.getType());
        }
        return sCities;
    }

    static String answer(Map<String, String> params) {
        String type = params.getOrDefault("type", "");
        Object data;
        if (type.startsWith("hot")) {
            data = hotCities();
        } else if ("gps".equals(type)) {
            data = locate(params.get("adcode"), parse(params.get("lat")), parse(params.get("lon")));
        } else {
            data = search(params.getOrDefault("keyword", ""));
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", 0);
        body.put("msg", "ok");
        body.put("data", data);
        return new Gson().toJson(body);
    }

    /** The cities marked hot, in file order; there are no international ones. */
    static Map<String, Object> hotCities() {
        List<Map<String, String>> national = new ArrayList<>();
        for (City c : cities()) {
            if (c.hot) {
                national.add(result(c));
            }
        }
        Map<String, Object> hot = new LinkedHashMap<>();
        hot.put("hot_national", national);
        hot.put("hot_international", new ArrayList<>());
        return hot;
    }

    /**
     * Cities whose name holds the keyword, whose pinyin starts with it, or whose province is it:
     * exact names first, then name prefixes, then the rest.
     */
    static List<Map<String, String>> search(String keyword) {
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        List<City> found = new ArrayList<>();
        if (!k.isEmpty()) {
            for (City c : cities()) {
                if (c.name.contains(k) || c.pinyin.startsWith(k) || c.province.equals(k)) {
                    found.add(c);
                }
            }
        }
        found.sort(Comparator.comparingInt(c -> c.name.equals(k) ? 0 : c.name.startsWith(k) || c.pinyin.startsWith(k) ? 1 : 2));
        List<Map<String, String>> out = new ArrayList<>();
        for (City c : found) {
            out.add(result(c));
        }
        return out;
    }

    /**
     * The city of a position: the one sharing the longest adcode prefix (a district's code starts
     * with its city's), the nearest among equals; with no adcode, the nearest.
     */
    static List<Map<String, String>> locate(String adcode, double lat, double lon) {
        City best = null;
        int bestPrefix = -1;
        double bestDistance = Double.MAX_VALUE;
        for (City c : cities()) {
            int prefix = adcode == null ? 0 : commonPrefix(adcode, c.adcode);
            double d = (c.lat - lat) * (c.lat - lat) + (c.lon - lon) * (c.lon - lon);
            if (prefix > bestPrefix || prefix == bestPrefix && d < bestDistance) {
                best = c;
                bestPrefix = prefix;
                bestDistance = d;
            }
        }
        List<Map<String, String>> out = new ArrayList<>();
        if (best != null && (bestPrefix >= 2 || !Double.isNaN(lat))) {
            out.add(result(best));
        }
        return out;
    }

    private static int commonPrefix(String a, String b) {
        int n = 0;
        while (n < a.length() && n < b.length() && a.charAt(n) == b.charAt(n)) {
            n++;
        }
        return n;
    }

    private static double parse(String value) {
        try {
            return Double.parseDouble(value);
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    /** One city as the app's CityResultBean reads it. */
    private static Map<String, String> result(City c) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("name", c.name);
        m.put("cityid", c.key);
        m.put("city_level_id", c.key);
        m.put("poi_name", "");
        m.put("province", c.province);
        return m;
    }
}
