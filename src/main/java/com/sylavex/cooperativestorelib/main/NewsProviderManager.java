/*
 * Every request goes through post, which builds the address from a system property and adds the
 * web view's user agent. post also tracks the OkHttp Call in calls and funnels success, failure or
 * a bad answer into deliver, as the data object or null. deliver moves to the main thread and
 * drops the answer once onDestroy has run or the activity is finishing. deliverList and
 * deliverConfig turn the data into callback calls, so a failure reaches the callback as an empty
 * page or a null config. Both constructors send their first request at once, so the callback must
 * be ready before construction.
 */
package com.sylavex.cooperativestorelib.main;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sylavex.cooperativestorelib.main.entity.NewsConfig;
import com.sylavex.cooperativestorelib.main.entity.NewsTabEntity;
import com.sylavex.cooperativestorelib.main.entity.TaskEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.lannenia.wlweather.provider.NewsProviderCallback;
import cn.ralvitor.logger.Logger;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Talks to the news provider for one screen. A list screen asks for a tab's task list (its
 * config, the tabs and the tasks) and for the next pages; a task page asks for the task's config
 * and reports the task done, which answers with the config that follows. Answers reach the
 * callback on the main thread. The screen's hidden web view lends its user agent to the requests
 * and follows the screen's pause, resume and destroy.
 */
public class NewsProviderManager {
    /** The setting that gives the provider's address (the same one the app's servers read). */
    public static final String BASE_URL_PROPERTY = "weather.server.url";

    /**
     * One client serves every instance, so OkHttp pools connections across screens. Both timeouts
     * are 15 seconds.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    private static final Gson GSON = new Gson();

    private final Activity activity;
    private final WebView webView;
    private final NewsProviderCallback callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Requests still in flight. Access is synchronized on the list because OkHttp runs its
     * callbacks on its own threads.
     */
    private final List<Call> calls = new ArrayList<>();
    /**
     * Written in onDestroy and read in deliver's runnable, both on the main thread, so it needs no
     * lock.
     */
    private boolean destroyed;

    /** A list screen: loads the first page of the tab cid, with the config it was opened with. */
    public NewsProviderManager(Activity activity, WebView webView, NewsProviderCallback callback, String backData, String cid) {
        this.activity = activity;
        this.webView = webView;
        this.callback = callback;
        // The first page request starts before the constructor returns. Its answer always arrives
        // later, through the main-thread handler.
        loadMore(backData, NewsConfig.transJson(cid, "start"));
    }

    /** A task page: loads the config of the task aid of tab cid. */
    public NewsProviderManager(Activity activity, WebView webView, String cid, String aid, NewsProviderCallback callback) {
        this.activity = activity;
        this.webView = webView;
        this.callback = callback;
        post("news/task", new FormBody.Builder().add("client", NewsConfig.transClientData(cid, aid)).build(),
                this::deliverConfig);
    }

    /** Asks for a list page: json is the config of the list so far, req the tab and page state. */
    public void loadMore(String json, String req) {
        FormBody body = new FormBody.Builder()
                .add("data", json == null ? "" : json)
                .add("req", req)
                .build();
        // The lambda keeps json, so a failed page can hand the same config back unchanged.
        post("news/list", body, data -> deliverList(data, json));
    }

    /** Reports the task done; the answer is the task's config from then on. */
    public void taskComplete(String clientData) {
        post("news/complete", new FormBody.Builder().add("client", clientData).build(), this::deliverConfig);
    }

    public void onPause() {
        if (webView != null) {
            webView.onPause();
        }
    }

    public void onResume() {
        if (webView != null) {
            webView.onResume();
        }
    }

    /** Cancels what is still on its way; nothing reaches the callback afterwards. */
    public void onDestroy() {
        destroyed = true;
        // The lock keeps a finishing callback's forget from changing the list mid-loop. The
        // cancelled calls then fail into deliver, which drops them because destroyed is already
        // set.
        synchronized (calls) {
            for (Call call : calls) {
                call.cancel();
            }
            calls.clear();
        }
        if (webView != null) {
            webView.destroy();
        }
    }

    private void deliverConfig(JsonObject data) {
        // Null data from a failed request reaches the callback as a null config, not as an empty
        // one.
        NewsConfig config = data == null ? null : NewsConfig.transEntity(data.get("config").toString());
        callback.onConfigLoaded(config);
    }

    /** A failed page ends the list: an empty page with the config as it was. */
    private void deliverList(JsonObject data, String previousJson) {
        if (data == null) {
            callback.onTaskListLoaded(previousJson, new ArrayList<>());
            return;
        }
        // The config stays as JSON text. The callback gets it parsed in onConfigLoaded and raw in
        // onTaskListLoaded, so the next page request can send it back.
        String configJson = data.get("config").toString();
        callback.onConfigLoaded(NewsConfig.transEntity(configJson));
        JsonElement tabs = data.get("tabs");
        // Tabs go on only when present and non-empty, so later pages need not repeat them.
        if (tabs instanceof JsonArray && ((JsonArray) tabs).size() > 0) {
            List<NewsTabEntity> tabList = GSON.fromJson(tabs, new TypeToken<List<NewsTabEntity>>() {
            }.getType());
            callback.onTabsLoaded(tabList);
        }
        List<TaskEntity> tasks = GSON.fromJson(data.get("tasks"), new TypeToken<List<TaskEntity>>() {
        }.getType());
        // A null result from Gson becomes an empty list, so onTaskListLoaded never receives null.
        callback.onTaskListLoaded(configJson, tasks == null ? new ArrayList<>() : tasks);
    }

    private interface Answer {
        /** The answer's data, or null when the request failed. */
        void onData(JsonObject data);
    }

    private void post(String path, FormBody body, Answer answer) {
        // Read on every request, so the address may be set after construction. An empty or unset
        // value fails the request through deliver, as a network error would.
        String base = System.getProperty(BASE_URL_PROPERTY);
        if (TextUtils.isEmpty(base)) {
            Logger.e("news provider address not set (" + BASE_URL_PROPERTY + ")");
            deliver(answer, null);
            return;
        }
        Request.Builder request = new Request.Builder()
                .url(base + (base.endsWith("/") ? "" : "/") + path)
                .post(body);
        if (webView != null) {
            request.header("User-Agent", webView.getSettings().getUserAgentString());
        }
        Call call = CLIENT.newCall(request.build());
        // Registered before enqueue, so onDestroy can cancel the call even before it has started.
        synchronized (calls) {
            calls.add(call);
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Each outcome removes its call first, so calls holds only unfinished requests.
                forget(call);
                Logger.e("news provider " + path + ": " + e.getMessage());
                deliver(answer, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                forget(call);
                JsonObject data = null;
                try {
                    String text = response.body() == null ? "" : response.body().string();
                    JsonObject json = new JsonParser().parse(text).getAsJsonObject();
                    // Success is only code 0 with an object as data. Any other code, or a data
                    // that is not an object, is logged and leaves data null.
                    if (json.has("code") && json.get("code").getAsInt() == 0 && json.get("data").isJsonObject()) {
                        data = json.getAsJsonObject("data");
                    } else {
                        Logger.e("news provider " + path + ": " + text);
                    }
                } catch (RuntimeException e) {
                    Logger.e("news provider " + path + ": " + e.getMessage());
                } finally {
                    response.close();
                }
                deliver(answer, data);
            }
        });
    }

    private void forget(Call call) {
        synchronized (calls) {
            calls.remove(call);
        }
    }

    private void deliver(Answer answer, JsonObject data) {
        mainHandler.post(() -> {
            // Checked when the runnable runs, not when it is posted, so an answer queued just
            // before onDestroy is still dropped.
            if (!destroyed && !activity.isFinishing()) {
                answer.onData(data);
            }
        });
    }
}
