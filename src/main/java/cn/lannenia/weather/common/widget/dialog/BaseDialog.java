/*
 * Base for the app's centered dialogs. The constructor sets up a titleless, transparent, dimmed
 * window. onCreate then measures the screen and builds a vertical contentLayout, and
 * applyLayoutParams sizes that layout from widthRatio and heightRatio. Subclasses must call
 * onCreate before applyLayoutParams, because applyLayoutParams reads the metrics and the layout
 * that onCreate creates. setButtons stores callbacks that subclasses run from their own buttons,
 * and show(Activity) shows the dialog only while the activity is alive.
 */
package cn.lannenia.weather.common.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.lannenia.wlweather.util.ScreenUtil;

/**
 * 弹窗基类
 */

public abstract class BaseDialog extends Dialog {
    public Context mContext;
    /**
     * Fraction of the screen width given to contentLayout; 0 leaves the width as wrap content.
     */
    protected float widthRatio = 0.83f;
    /**
     * Fraction of mMaxHeight; it stays 0 (wrap content) unless a subclass sets it.
     */
    protected float heightRatio;
    protected DisplayMetrics screenMetrics;
    /**
     * Screen height minus the status bar height, in pixels, set in onCreate.
     */
    protected float mMaxHeight;
    protected LinearLayout contentLayout;

    protected ButtonCallback positiveCallback;
    protected ButtonCallback negativeCallback;

    public interface ButtonCallback {
        void onAction();
    }


    public BaseDialog(@NonNull Context context) {
        this(context, 0);
    }

    /**
     * One callback sets only the positive one, two set positive then negative, and any other count
     * changes nothing; returns this for chaining.
     */
    public BaseDialog setButtons(ButtonCallback... callback) {
        if (callback.length == 1) {
            positiveCallback = callback[0];
        } else if (callback.length == 2) {
            positiveCallback = callback[0];
            negativeCallback = callback[1];
        }
        return this;
    }


    protected Drawable createRoundedBackground(int color, float cornerRadius) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(cornerRadius);
        background.setColor(color);
        return background;
    }

    protected void initWindow() {
        Window window = getWindow();
        // Runs from the constructor, before any content is set, which requestWindowFeature
        // requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // dialog animation style
            window.setWindowAnimations(2131755523);
            window.setGravity(Gravity.CENTER);
        }
    }

    /**
     * Example: widthPixels 1080 at ratio 0.83 gives 896 px, and mMaxHeight 1857 at heightRatio 0.5
     * gives 928 px; both results are truncated by the int cast.
     */
    protected void applyLayoutParams() {
        int layoutWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (widthRatio != 0) {
            layoutWidth = (int) (screenMetrics.widthPixels * widthRatio);
        }
        int layoutHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (heightRatio != 0) {
            if (heightRatio == 1) {
                layoutHeight = (int) mMaxHeight;
            } else {
                layoutHeight = (int) (mMaxHeight * heightRatio);
            }
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(layoutWidth, layoutHeight);
        contentLayout.setLayoutParams(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs on first show, after the constructor, so this call comes after the
        // constructor's setCanceledOnTouchOutside(true).
        setCancelable(false);
        screenMetrics = mContext.getResources().getDisplayMetrics();
        mMaxHeight = screenMetrics.heightPixels - ScreenUtil.getStatusBarHeight(mContext);
        contentLayout = new LinearLayout(mContext);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
    }


    public BaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initWindow();
        this.mContext = context;
        setCanceledOnTouchOutside(true);
    }

    public void show(Activity activity) {
        // Showing a dialog for an activity that is finishing or destroyed would fail to attach the
        // window, so the call is dropped.
        if (activity.isFinishing() || activity.isDestroyed()) return;
        show();
    }
}
