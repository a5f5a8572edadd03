/*
 * transEntity turns the provider's config JSON into an instance and never returns null, so callers
 * can read its fields without a null check. adConfig inside it may still be null. transJson and
 * transClientData build the small JSON strings that NewsProviderManager sends as form fields.
 */
package com.sylavex.cooperativestorelib.main.entity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sylavex.cooperativestorelib.main.AdConfig;

/**
 * The news provider's config for a list or a task page, and the request bodies sent to it. The
 * config travels as the JSON string the provider sent ("backData") and is parsed on use.
 */
public class NewsConfig {
    private static final Gson GSON = new Gson();

    public AdConfig adConfig;
    /** 1 when the list has no more pages. */
    public int endStatus;
    /** Title of the task pages opened from the list. */
    public String taskTitle;
    /** Seconds between ad changes on a task page. */
    public int advertChangeTIme;
    /** 1 shows an ad on the task page. */
    public int showAdvert;
    /** 0 while the task is open: the countdown runs; else showMsg is shown. */
    public int ingStatus;
    /** Seconds a task page must stay open for the reward. */
    public int rewardTime;
    public String showMsg;

    /** Parses a config; an empty or unreadable one gives a config with no values set. */
    public static NewsConfig transEntity(String json) {
        NewsConfig config = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                // Gson returns null for JSON null or an empty document, so that case also ends in
                // an empty config.
                config = GSON.fromJson(json, NewsConfig.class);
            } catch (JsonParseException e) {
                config = null;
            }
        }
        return config == null ? new NewsConfig() : config;
    }

    /** The body of a list request: the tab and "start" (first page) or "after" (next page). */
    public static String transJson(String cid, String state) {
        JsonObject json = new JsonObject();
        // For example, cid "7" with state "start" gives {"cid":"7","state":"start"}.
        json.addProperty("cid", cid);
        json.addProperty("state", state);
        return json.toString();
    }

    /** The body of a task-complete report. */
    public static String transClientData(String cid, String aid) {
        JsonObject json = new JsonObject();
        // The same shape with aid in place of state. NewsProviderManager also sends this as the
        // client field of the task-config request, not only when a task is completed.
        json.addProperty("cid", cid);
        json.addProperty("aid", aid);
        return json.toString();
    }
}
