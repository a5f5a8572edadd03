/*
 * Builds a JSON property object for one analytics event and passes it to the shared AnalyticsApi
 * instance. Both record overloads flush only for an isAnchor of 1, while recordDirect always
 * flushes. The second record overload sends an empty position and adds source and category. Every
 * failure, in building or in sending, is logged and swallowed, so callers never see an exception.
 */
package cn.lannenia.weather.statistics;

import android.content.Context;

import org.json.JSONObject;

import cn.ralvitor.logger.Logger;
import cn.lannenia.analytics.AnalyticsApi;

/**
 * Builds the app's event properties (content id, module, position, args) and hands them to the
 * analytics SDK. An is_anchor of 1 flushes at once; recordDirect always does.
 */
class EventRecorder {

    static void record(Context context, String event, long contentId, int module, int isAnchor, String pos, String args) {
        // Only exactly 1 flushes. 0, 2 or any other value leaves the event to the SDK's own upload
        // timing.
        track(context, event, buildProperties(contentId, module, pos, args), isAnchor == 1);
    }

    static void record(Context context, String event, long contentId, int module, int isAnchor, String args,
                       String source, String category) {
        // The position is always empty for this overload.
        JSONObject properties = buildProperties(contentId, module, "", args);
        try {
            // org.json's put with a null value removes the key, so a null source or category is
            // simply left out.
            properties.put("source", source);
            properties.put("category", category);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
        track(context, event, properties, isAnchor == 1);
    }

    /** Like record, but the event is flushed at once. */
    static void recordDirect(Context context, String event, long contentId, int module, int isAnchor, String pos, String args) {
        track(context, event, buildProperties(contentId, module, pos, args), true);
    }

    private static JSONObject buildProperties(long contentId, int module, String pos, String args) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("content_id", contentId);
            // module is sent as a string, so 3 becomes "3", while content_id stays a number.
            properties.put("module", "" + module);
            properties.put("position", pos);
            properties.put("args", args);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
        return properties;
    }

    private static void track(Context context, String event, JSONObject properties, boolean flush) {
        try {
            // The event is tracked before the flush, so the flush includes it.
            AnalyticsApi.sharedInstance(context).track(event, properties);
            if (flush) {
                AnalyticsApi.sharedInstance(context).flush();
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }
}
