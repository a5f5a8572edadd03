/*
 * Base dialog with a transparent, dimmed-behind window and no content of its own, whose width is
 * set to 83 percent of the display width when it attaches. The constructor sets up the window and
 * its animation, and show(Activity) displays it only while the activity is still usable.
 */
package cn.lannenia.wlweather.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import cn.ralvitor.baselib.R;

public class FixedWidthDialog extends Dialog {
    public Context mContext;

    public FixedWidthDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
        // Runs in the constructor, so the window feature is requested before any subclass sets
        // content.
        setupWindow();
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialogWindowAnim);
        }
    }

    private void setupWindow() {
        Window window = getWindow();
        if (window != null) {
            requestWindowFeature(1);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        if (window != null) {
            Display display = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams params = window.getAttributes();
            // Uses the default display's width: for 1080 pixels, 1080 × 0.83 = 896.4, truncated to
            // 896.
            params.width = (int) (display.getWidth() * 0.83f);
            window.setAttributes(params);
        }
    }

    public void show(Activity mActivity) {
        // Also checks isDestroyed, unlike CommonDialog.showSafely, so nothing is shown for a null,
        // finishing or destroyed activity.
        if (mActivity != null && !mActivity.isFinishing() && !mActivity.isDestroyed()) {
            super.show();
        }
    }
}
