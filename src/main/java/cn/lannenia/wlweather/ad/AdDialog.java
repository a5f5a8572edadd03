/*
 * A loading dialog that shows a bare ProgressBar on an untitled, transparent window. Both show and
 * dismiss are guarded: show is skipped when the owning activity is finishing, and dismiss only
 * acts while the dialog is showing.
 */
package cn.lannenia.wlweather.ad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * The small loading dialog shown while a request or an ad loads: a spinner on a clear window.
 * Back cancels it (the cancel listener can then drop the request), a touch outside does not.
 */
public class AdDialog extends Dialog {

    public AdDialog(Context context) {
        super(context);
        // Must come before setContentView, because a window feature cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        Context context = getContext();
        // Unwraps wrappers such as a theme wrapper until it reaches an Activity or a plain base
        // context. With an application context the loop ends with no Activity found, and show goes
        // ahead.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // A finishing activity has no window to show in.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        super.show();
    }

    @Override
    public void dismiss() {
        // Skips a dialog that was never shown or is already gone, so dismissLoading can be called
        // whenever loading ends.
        if (isShowing()) {
            super.dismiss();
        }
    }

    /**
     * Hides the dialog once loading is over.
     */
    public void dismissLoading() {
        dismiss();
    }
}
