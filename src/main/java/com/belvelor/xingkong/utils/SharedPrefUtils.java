/*
 * Stores app settings and cached ad configuration in the private preferences file "hfxtxk.cfg".
 * Typed getters read with a fallback, and putters ignore a null context and write synchronously
 * with commit. The ad lists are stored as JSON text written by GsonUtils.toJson and read back with
 * GsonUtils.fromJsonArray. The city id falls back to DefaultConfig, and the uid is copied into it.
 */
package com.belvelor.xingkong.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.belvelor.xingkong.moduel.mvp.bean.response.AdCloudResponse;

import java.util.List;

import cn.lannenia.wlweather.common.DefaultConfig;

public class SharedPrefUtils {
    public static String getSharedString(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("hfxtxk.cfg", Context.MODE_PRIVATE);
        // Returns null when the key is absent.
        return sp.getString(key, null);
    }
    public static void setCityArea(Context context, String cityArea) {
        putSharedString(context, "city_area", cityArea);
    }

    public static void setToken(Context context, String token) {
        putSharedString(context, "token_key", token);
    }

    public static long getSharedLong(Context context, String key, long defaultValue) {
        SharedPreferences sp = context.getSharedPreferences("hfxtxk.cfg", Context.MODE_PRIVATE);
        // A key stored under another type makes SharedPreferences throw ClassCastException.
        return sp.getLong(key, defaultValue);
    }

    public static int getSharedInt(Context context, String key, int defaultValue) {
        SharedPreferences sp = context.getSharedPreferences("hfxtxk.cfg",
                Context.MODE_PRIVATE);
        return sp.getInt(key, defaultValue);
    }

    public static void putSharedInt(Context context, String key, int value) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("hfxtxk.cfg",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        // commit writes to disk before returning, blocking the calling thread until done.
        editor.commit();
    }

    public static List<AdCloudResponse.DspInfosBean> getDspInfos(Context context){
        String json = getSharedString(context, "AD_CLOUDRESPONSE_KEY");
        // Nothing stored, or an empty string, yields null rather than an empty list.
        if (TextUtils.isEmpty(json))
        {
            return null;
        }
        return GsonUtils.fromJsonArray(json, AdCloudResponse.DspInfosBean.class);
    }

    public static String getToken(Context context) {
        return getSharedString(context, "token_key");
    }
    public static List<AdCloudResponse.SourceInfosBean> getSourceInfos(Context context){
        String json = getSharedString(context, "AD_init_CLOUDRESPONSE_KEY");
        if (TextUtils.isEmpty(json))
        {
            return null;
        }
        return GsonUtils.fromJsonArray(json, AdCloudResponse.SourceInfosBean.class);
    }

    public static int getCityId(Context context) {
        // Before any city id is saved, this returns DefaultConfig.cityId as it stands at call
        // time.
        return getSharedInt(context, "city_id_key", DefaultConfig.cityId);
    }

    public static void loadUid(Context context) {
        // Overwrites the global DefaultConfig.uid; a missing UID entry sets it to 0.
        DefaultConfig.uid = getSharedLong(context, "UID", 0L);
    }

    public static void putSharedString(Context context, String key, String value) {
        // A null context makes the write a no-op instead of throwing.
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("hfxtxk.cfg",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void setCityId(Context context, int cityId) {
        // Writes the city_id_key entry that getCityId reads.
        putSharedInt(context, "city_id_key", cityId);
    }

    public static void setDspInfos(Context context , List<AdCloudResponse.DspInfosBean> data) {
        // A null list is stored as the text "null", because toJson(null) returns that string.
        SharedPrefUtils.putSharedString(context, "AD_CLOUDRESPONSE_KEY", GsonUtils.toJson(data));
    }
    public static void setSourceInfos(Context context , List<AdCloudResponse.SourceInfosBean> data){
        // Counterpart of getSourceInfos, stored in the same JSON form as setDspInfos.
        SharedPrefUtils.putSharedString(context, "AD_init_CLOUDRESPONSE_KEY", GsonUtils.toJson(data));
    }
}
