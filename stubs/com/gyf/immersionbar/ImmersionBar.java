/*
 * Stand-in for ImmersionBar (not served): the immersive status bar of one activity, fragment or
 * dialog. init() lays the window out under a transparent status bar.
 */
package com.gyf.immersionbar;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class ImmersionBar {
    private final Window window;

    ImmersionBar(Activity activity, Dialog dialog) {
        this.window = dialog != null ? dialog.getWindow() : activity != null ? activity.getWindow() : null;
    }

    /**
     * Only a transparent status bar is applied; the library's init also applies the colours and
     * navigation bar settings it was given.
     */
    public void init() {
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
