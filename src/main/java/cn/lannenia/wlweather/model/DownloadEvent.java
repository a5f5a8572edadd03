/*
 * Record of an ad id and its JSON payload that round-trips through toJson and fromJson.
 */
package cn.lannenia.wlweather.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One ad download's event record, kept as JSON under its ad id.
 */
public class DownloadEvent {
    private final long adId;
    private final JSONObject data;

    public DownloadEvent(long adId, JSONObject data) {
        this.adId = adId;
        this.data = data;
    }

    public long getAdId() {
        return adId;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("ad_id", adId);
            // A null data removes the key instead of storing it, so fromJson reads it back as
            // null.
            json.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Null for null JSON or a record without an ad id.
     */
    public static DownloadEvent fromJson(JSONObject json) {
        if (json == null || !json.has("ad_id")) {
            return null;
        }
        // optLong yields 0 when ad_id is present but is not a number.
        return new DownloadEvent(json.optLong("ad_id"), json.optJSONObject("data"));
    }
}
