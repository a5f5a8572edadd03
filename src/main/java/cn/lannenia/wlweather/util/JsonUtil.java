/*
 * A single Gson instance serves all calls. The fromJson overloads catch JsonParseException, which
 * also covers Gson's syntax errors, and fromJsonByType and fromJsonWithType only delegate.
 */
package cn.lannenia.wlweather.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/** Gson conversion; text that does not parse gives null. */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            // Null json gives null from Gson itself, without an exception.
            return GSON.fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static <T> T fromJson(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static <T> T fromJsonByType(String json, Type type) {
        return fromJson(json, type);
    }

    public static Object fromJsonWithType(String json, Type type) {
        return fromJson(json, type);
    }
}
