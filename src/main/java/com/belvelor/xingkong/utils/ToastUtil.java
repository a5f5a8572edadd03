/*
 * Shows a short toast through the Application returned by AdInitializer, so callers pass no
 * Context.
 */
package com.belvelor.xingkong.utils;

import android.widget.Toast;

import cn.lannenia.wlweather.adinit.AdInitializer;

/**
 * 用初始化sdk时传入的 Application 显示短提示
 */
public class ToastUtil {
    public static void showToast(String msg) {
        Toast.makeText(AdInitializer.getApplication(), msg, Toast.LENGTH_SHORT).show();
    }
}
