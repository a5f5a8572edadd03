/*
 * The instance methods read screen size and system bar heights from Resources.getSystem(). The
 * static dp conversions use the density of the given context instead. The instance holds no state,
 * and getInstance always returns the same object.
 */
package cn.lannenia.wlweather.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen size, system bar heights and dp/px conversion. Sizes come from the system display
 * metrics, so the instance needs no context.
 */
public class DensityUtils {
    private static final DensityUtils INSTANCE = new DensityUtils();

    public static DensityUtils getInstance() {
        return INSTANCE;
    }

    private DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public int getScreenWidth() {
        return metrics().widthPixels;
    }

    public int getScreenHeight() {
        return metrics().heightPixels;
    }

    public int getStatusBarHeight() {
        return systemDimen("status_bar_height");
    }

    public int getNavigationBarHeight() {
        return systemDimen("navigation_bar_height");
    }

    private static int systemDimen(String name) {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier(name, "dimen", "android");
        // An id of 0 means the platform has no such dimen, and 0 px is returned.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int dp2px(Context context, double dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel; for example,
        // 10 dp at density 2.75 gives 27.5 + 0.5, which becomes 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    public static int dip2px(Context context, float dp) {
        // The float overloads widen to double and give the same result as dp2px.
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static float px2dp(Context context, float px) {
        // No rounding is done, so the result can be fractional.
        return px / context.getResources().getDisplayMetrics().density;
    }
}
