/*
 * Resolves a color resource through the application held by AdInitializer, so callers need no
 * Context of their own.
 */
package com.belvelor.xingkong.utils;

import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;

import cn.lannenia.wlweather.adinit.AdInitializer;

public class ColorUtils {

    public static int getColor(@ColorRes int id) {
        return ContextCompat.getColor(AdInitializer.getApplication(), id);
    }
}
