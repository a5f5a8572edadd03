/*
 * Stand-in for the analytics collector under UrlConfig.BASE_URL (AnalyticsDataAPI.flush): takes
 * one JSON request {"events": [...]} of the app's stored events, keeps each one that carries an
 * event block with an event_id and an event_name (once per id: a retry sends it again), and answers
 * the ids it accepted and how many it keeps, so the app drops just those from its store.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class AnalyticsRoutes {
    static final String COLLECT_PATH = "/api/analytics/collect";

    /** The events received since the server started, by event id, oldest first (a test may read it). */
    public static final Map<String, JsonObject> EVENTS = Collections.synchronizedMap(new LinkedHashMap<>());

    public static void register(StubServer s) {
        s.route(COLLECT_PATH, (path, params) -> collect(params.get("body")));
    }

    static String collect(String body) {
        JsonElement request = body == null ? null : new JsonParser().parse(body);
        if (request == null || !request.isJsonObject() || !request.getAsJsonObject().has("events")) {
            return WlappRoutes.fail(1, "no events");
        }
        JsonArray accepted = new JsonArray();
        for (JsonElement item : request.getAsJsonObject().getAsJsonArray("events")) {
            JsonObject event = item.isJsonObject() ? item.getAsJsonObject().getAsJsonObject("event") : null;
            String id = event != null && event.has("event_id") ? event.get("event_id").getAsString() : "";
            String name = event != null && event.has("event_name") ? event.get("event_name").getAsString() : "";
            if (id.isEmpty() || name.isEmpty()) {
                continue;
            }
            EVENTS.putIfAbsent(id, item.getAsJsonObject());
            accepted.add(id);
        }
        JsonObject data = new JsonObject();
        data.add("accepted", accepted);
        data.addProperty("count", EVENTS.size());
        return WlappRoutes.ok(data);
    }
}
