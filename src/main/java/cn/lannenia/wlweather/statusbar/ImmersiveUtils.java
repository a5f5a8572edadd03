/*
 * Switches an activity window between a transparent status bar with content drawn under it and a
 * solid coloured bar, choosing window flags by API level. Lollipop and up use system UI layout
 * flags and a transparent bar colour, while KitKat falls back to the translucent-status window
 * flag. Both setters act on the same window, so whichever runs last decides the bar's look.
 */
package cn.lannenia.wlweather.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Status bar colour and immersive (content under a transparent status bar) layout. */
public class ImmersiveUtils {

    /** Pages lay out under the status bar from KitKat on. */
    public static boolean isImmersiveSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * Gives the same answer as isImmersiveSupported; there is no separate switch to turn immersive
     * layout off.
     */
    public static boolean isImmersiveEnabled() {
        return isImmersiveSupported();
    }

    public static void setImmersive(Activity activity) {
        setTranslucentStatus(activity);
    }

    /** Makes the status bar transparent and lets the content draw beneath it. */
    public static void setTranslucentStatus(Activity activity) {
        if (!isImmersiveSupported()) {
            return;
        }
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag is cleared because, while it is set, the window ignores
            // setStatusBarColor.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decor = window.getDecorView();
            // The new flags are ORed into the existing ones, so settings such as light status bar
            // icons survive. LAYOUT_FULLSCREEN puts content under the bar, and LAYOUT_STABLE keeps
            // the insets steady.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // setStatusBarColor only takes effect while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            // KitKat has no status bar colour API, so the system's translucent bar is used
            // instead.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /** Sets the status bar colour; darkText asks for dark status bar icons (Android 6+). */
    public static void setStatusBarColor(Activity activity, int color, boolean darkText) {
        // Below Lollipop the whole call does nothing, including the darkText request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            // darkText true sets LIGHT_STATUS_BAR, which gives dark icons, and false clears it.
            // Reading the current flags first keeps all other flags.
            flags = darkText ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
        }
    }
}
