/*
 * Context-based screen helpers. Width comes from the context's own display metrics, and the status
 * bar height from the platform dimen looked up through the context. All four status bar methods
 * forward to ImmersiveUtils.setTranslucentStatus, so they do the same thing.
 */
package cn.lannenia.wlweather.util;

import android.app.Activity;
import android.content.Context;

import cn.lannenia.wlweather.statusbar.ImmersiveUtils;

/** Screen width and status bar helpers for a context. */
public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // A missing dimen, id 0, gives a height of 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Lays the page out under a transparent status bar. */
    public static void setTranslucentStatus(Activity activity) {
        // Does nothing below KitKat, because ImmersiveUtils checks the API level.
        ImmersiveUtils.setTranslucentStatus(activity);
    }

    public static void setTranslucentStatusBar(Activity activity) {
        ImmersiveUtils.setTranslucentStatus(activity);
    }

    public static void initStatusBar(Activity activity) {
        ImmersiveUtils.setTranslucentStatus(activity);
    }

    public static void adjustStatusBar(Activity activity) {
        ImmersiveUtils.setTranslucentStatus(activity);
    }
}
