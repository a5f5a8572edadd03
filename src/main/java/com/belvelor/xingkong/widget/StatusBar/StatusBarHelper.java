/*
 * Static helpers that act on an Activity's window and decor view. They set the status bar color,
 * draw content behind a transparent status bar, switch to dark status bar icons, and control
 * whether the content root reserves space for system bars. Each call reads and changes the
 * window's current state, so calls made in sequence build on one another.
 */
package com.belvelor.xingkong.widget.StatusBar;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏：颜色、透明和浅色模式(深色文字)
 */
public class StatusBarHelper {

    /**
     * 内容根布局是否为状态栏留出位置
     */
    public static void setRootFitsSystemWindows(Activity activity, boolean fitSystemWindows) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Only the first child of the content frame is changed; if no content view is set yet, the
        // call does nothing.
        View root = content.getChildCount() > 0 ? content.getChildAt(0) : null;
        if (root != null) {
            root.setFitsSystemWindows(fitSystemWindows);
        }
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // The window must draw the system bar backgrounds for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * 内容延伸到状态栏下，状态栏透明
     */
    public static void setTranslucentStatus(Activity activity) {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        // Existing visibility flags are kept and the layout flags are ORed in, so content is laid
        // out under the status bar.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
    }

    /**
     * light 为 true 时状态栏文字为深色
     */
    public static void setLightStatusBar(Activity activity, boolean light) {
        // The light status bar flag exists only from API 23 (M), so older versions leave the bar
        // unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // Clearing only this bit keeps the other flags, such as those set by
            // setTranslucentStatus.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
