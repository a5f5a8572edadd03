/*
 * Pretty-prints JSON with four-space indents when the text parses, and otherwise gives the text
 * back unchanged.
 */
package cn.lannenia.wlweather.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Indents JSON text for the log.
 */
public class JsonFormatter {

    public static String formatJson(String json) {
        if (json == null) {
            return "";
        }
        String trimmed = json.trim();
        try {
            // Only the first non-blank character chooses between object and array parsing. Other
            // text, such as a bare number, is never parsed.
            if (trimmed.startsWith("{")) {
                return new JSONObject(trimmed).toString(4);
            }
            if (trimmed.startsWith("[")) {
                return new JSONArray(trimmed).toString(4);
            }
        } catch (JSONException e) {
            // Not JSON: logged as it is.
        }
        // Returns the untrimmed input, so text that is not JSON keeps its surrounding whitespace.
        return json;
    }
}
