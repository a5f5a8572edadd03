/*
 * Loads two bundled font files from the app's assets through TypefaceCache, using the AssetManager
 * of whichever Context is passed in.
 */
package cn.lannenia.wlweather.helper;

import android.content.Context;
import android.graphics.Typeface;

import cn.ralvitor.font.TypefaceCache;

public class FontHelper {
    /**
     * frounder字体
     */
    public static Typeface getFrounderTypeface(Context activity) {
        return TypefaceCache.loadTypeface(activity.getAssets(), "fonts/frounder_font.TTF");
    }

    public static Typeface getDinBoldTypeface(Context activity) {
        return TypefaceCache.loadTypeface(activity.getAssets(), "fonts/din_alternate_bold.ttf");
    }
}
