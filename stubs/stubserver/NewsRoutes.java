/*
 * Stand-in for the news provider of the news/task module (com.sylavex.cooperativestorelib):
 * list pages of a tab (config, tabs, tasks with ad slots), a task's config, the task-complete
 * report and the task pages themselves, all computed from data/news.json and the tasks
 * completed since the server started.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class NewsRoutes {
    private final JsonObject data = new JsonParser().parse(StubServer.data("news.json")).getAsJsonObject();
    /** aids of the tasks reported complete. */
    private final Set<String> done = ConcurrentHashMap.newKeySet();

    public static void register(StubServer s) {
        NewsRoutes news = new NewsRoutes();
        s.route("/news/list", (path, params) -> news.list(params));
        s.route("/news/task", (path, params) -> news.task(params, false));
        s.route("/news/complete", (path, params) -> news.task(params, true));
        s.route("/news/page", (path, params) -> news.page(params));
    }

    /** A page of a tab: "start" is the first, "after" the one after the page in the data given. */
    private String list(Map<String, String> params) {
        JsonObject req = object(params.get("req"));
        JsonObject previous = object(params.get("data"));
        JsonObject tab = tab(string(req, "cid"));
        if (tab == null) {
            tab = data.getAsJsonArray("tabs").get(0).getAsJsonObject();
        }
        String cid = tab.get("cid").getAsString();
        int page = 0;
        if ("after".equals(string(req, "state")) && cid.equals(string(previous, "cid")) && previous.has("page")) {
            page = previous.get("page").getAsInt() + 1;
        }
        JsonArray all = tab.getAsJsonArray("tasks");
        int size = data.get("pageSize").getAsInt();
        int adEvery = data.get("adEvery").getAsInt();
        JsonArray tasks = new JsonArray();
        int from = page * size;
        int to = Math.min(from + size, all.size());
        for (int i = from; i < to; i++) {
            JsonObject source = all.get(i).getAsJsonObject();
            JsonObject task = new JsonObject();
            String aid = source.get("aid").getAsString();
            task.addProperty("type", "task");
            task.addProperty("title", source.get("title").getAsString());
            task.addProperty("cid", cid);
            task.addProperty("aid", aid);
            task.addProperty("url", base() + "news/page?cid=" + encode(cid) + "&aid=" + encode(aid));
            task.addProperty("detailBackActive", "");
            tasks.add(task);
            if ((i - from + 1) % adEvery == 0) {
                JsonObject advert = new JsonObject();
                advert.addProperty("type", "advert");
                advert.addProperty("cid", cid);
                tasks.add(advert);
            }
        }
        JsonObject config = new JsonObject();
        config.add("adConfig", data.get("adConfig"));
        config.addProperty("taskTitle", data.get("taskTitle").getAsString());
        config.addProperty("endStatus", to >= all.size() ? 1 : 0);
        config.addProperty("cid", cid);
        config.addProperty("page", page);
        JsonArray tabs = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("tabs")) {
            JsonObject t = new JsonObject();
            String tabCid = e.getAsJsonObject().get("cid").getAsString();
            t.addProperty("name", e.getAsJsonObject().get("name").getAsString());
            t.addProperty("cid", tabCid);
            t.addProperty("isSelected", tabCid.equals(cid));
            tabs.add(t);
        }
        JsonObject answer = new JsonObject();
        answer.add("config", config);
        answer.add("tabs", tabs);
        answer.add("tasks", tasks);
        return ok(answer);
    }

    /**
     * A task page's config: the countdown while the task is open, the done message once it is
     * complete. The complete report answers without an ad, as the page already shows one.
     */
    private String task(Map<String, String> params, boolean complete) {
        JsonObject client = object(params.get("client"));
        JsonObject task = task(string(client, "cid"), string(client, "aid"));
        if (task == null) {
            return "{\"code\":1,\"msg\":\"no such task\"}";
        }
        String aid = task.get("aid").getAsString();
        if (complete) {
            done.add(aid);
        }
        boolean isDone = done.contains(aid);
        JsonObject config = new JsonObject();
        config.add("adConfig", data.get("adConfig"));
        config.addProperty("showAdvert", complete ? 0 : 1);
        config.addProperty("advertChangeTIme", data.get("advertChangeTime").getAsInt());
        config.addProperty("rewardTime", data.get("rewardTime").getAsInt());
        config.addProperty("ingStatus", isDone ? 1 : 0);
        config.addProperty("showMsg", isDone
                ? String.format(data.get("doneMsg").getAsString(), task.get("reward").getAsInt()) : "");
        config.addProperty("taskTitle", data.get("taskTitle").getAsString());
        JsonObject answer = new JsonObject();
        answer.add("config", config);
        return ok(answer);
    }

    /** The task's web page; its button closes the page through the app's flsBridge. */
    private String page(Map<String, String> params) {
        JsonObject task = task(params.get("cid"), params.get("aid"));
        if (task == null) {
            return "<html><body><p>no such task</p></body></html>";
        }
        return "<html><head><meta charset=\"utf-8\"><title>" + html(task.get("title").getAsString())
                + "</title></head><body><h1>" + html(task.get("title").getAsString()) + "</h1><p>"
                + html(task.get("text").getAsString()) + "</p>"
                + "<button onclick=\"flsBridge.flsBackNewsList()\">返回列表</button></body></html>";
    }

    private JsonObject tab(String cid) {
        for (JsonElement e : data.getAsJsonArray("tabs")) {
            if (e.getAsJsonObject().get("cid").getAsString().equals(cid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject task(String cid, String aid) {
        JsonObject tab = tab(cid);
        if (tab == null || aid == null) {
            return null;
        }
        for (JsonElement e : tab.getAsJsonArray("tasks")) {
            if (e.getAsJsonObject().get("aid").getAsString().equals(aid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String ok(JsonObject answer) {
        JsonObject json = new JsonObject();
        json.addProperty("code", 0);
        json.addProperty("msg", "ok");
        json.add("data", answer);
        return new Gson().toJson(json);
    }

    private static JsonObject object(String text) {
        try {
            JsonElement e = text == null || text.isEmpty() ? null : new JsonParser().parse(text);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException ex) {
            return new JsonObject();
        }
    }

    private static String string(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : null;
    }

    private static String base() {
        String base = System.getProperty(StubServer.BASE_URL_PROPERTY, "");
        return base.endsWith("/") ? base : base + "/";
    }

    private static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
