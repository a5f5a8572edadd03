package com.belvelor.xingkong.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: Gson工具
 */
public class GsonUtils {
    /**
     * gson is set only in the static block and never reassigned, so every null check on it below
     * passes.
     */
    private static Gson gson = null;

    static {
        if (gson == null) {
            gson = new Gson();
        }
    }

    /**
     * 转成json字符串
     *
     * @param object 对象
     */
    public static String toJson(Object object) {
        // gson.toJson(null) returns the text "null", not a null reference.
        String gsonString = null;
        if (gson != null) {
            gsonString = gson.toJson(object);
        }
        return gsonString;
    }
    /**
     * Unlike toJson, a null object throws here.
     */
    public static String toJsonOrThrow(Object object) {
        if (object == null) {
            throw new RuntimeException("对象不能为空");
        }
        Gson gson = new Gson();
        return gson.toJson(object);
    }

    /**
     * bean 转 json 转 bean
     *
     * @param data         被转化的bean
     * @param clazz        指定 clazz
     * @param <T> json 转 bean clazz 类型
     */
    public static <T> T convertObject(final Object data, Class<T> clazz) {
        // Copies through JSON. Null data throws, and JSON that cannot be mapped to clazz gives
        // null.
        return fromJson(toJsonOrThrow(data), clazz);
    }

    public static <T> List<T> parseJsonArray(String json, Class<T> clazz) {
        Gson gson = new Gson();
        List<T> list = new ArrayList<>();
        JsonParser parser = new JsonParser();
        // Throws if json is not a JSON array. Unlike fromJson, nothing is caught here.
        JsonArray array = parser.parse(json).getAsJsonArray();
        for (final JsonElement elem : array) {
            list.add(gson.fromJson(elem, clazz));
        }
        return list;
    }

    /**
     * bean 转 json 转 bean List
     *
     * @param data         被转化的bean
     * @param clazz        指定 clazz
     * @param <T> json 转 bean List clazz 类型
     */
    public static <T> List<T> convertList(final Object data, Class<T> clazz) {
        return parseJsonArray(toJsonOrThrow(data), clazz);
    }

    /**
     * 转成bean
     *
     * @param gsonString json字符串
     * @param cls        类名
     * @return bean
     */
    public static <T> T fromJson(String gsonString, Class<T> cls) {
        // Returns null for null input or malformed JSON. The exception is only printed.
        T t = null;
        try {
            if (gson != null) {
                t = gson.fromJson(gsonString, cls);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * 转成list
     *
     * @param gsonString json字符串
     * @param cls        类名
     * @return bean数组
     */
    public static <T> List<T> fromJsonArray(String gsonString, Class<T> cls) {
        List<T> list = new ArrayList<>();
        if (gson != null) {
            JsonParser parser = new JsonParser();
            // Input that is not a JSON array throws from here, and nothing is caught.
            JsonArray array = parser.parse(gsonString).getAsJsonArray();

            for (JsonElement elem : array) {
                list.add(gson.fromJson(elem, cls));
            }
        }
        return list;
    }

}
