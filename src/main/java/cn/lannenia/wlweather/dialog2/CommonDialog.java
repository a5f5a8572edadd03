/*
 * Shows a message dialog with an optional title, scrollable content and one confirm button,
 * configured through its Builder. The constructor prepares the window first, then inflates the
 * layout and copies the builder's values into it. The width is set once the window is attached, at
 * a fixed fraction of the screen width. The confirm button is wired to DialogButtonListener, which
 * reads mCallback from this dialog.
 */
package cn.lannenia.wlweather.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.ralvitor.baselib.R;
import cn.lannenia.wlweather.util.StringUtils;

public class CommonDialog extends Dialog {
    private Context mContext;
    private TextView mContentTxt;
    private TextView okTxt;
    private float mScale;
    private DisplayMetrics displayMetrics;
    private TextView mTitleTxt;

    /**
     * Package-visible so DialogButtonListener can read it; when it is null the button simply
     * dismisses the dialog.
     */
    ClickCallback mCallback;

    public abstract static class ClickCallback {
        public abstract void onClick(Dialog dialog);
    }

    public CommonDialog(@NonNull Builder builder) {
        super(builder.context);
        // Must run before bindBuilder, because a window feature can only be requested before
        // setContentView adds the content.
        setupWindow();
        bindBuilder(builder);
    }

    private void bindBuilder(Builder builder) {
        // This value is replaced further down by builder.cancelable, which also governs cancelling
        // with the back key.
        setCanceledOnTouchOutside(false);
        this.mContext = builder.context;
        this.mCallback = builder.callback;
        this.mScale = 0.89f;
        this.displayMetrics = this.mContext.getResources().getDisplayMetrics();
        setContentView(R.layout.layout_common_toast);
        this.mContentTxt = findViewById(R.id.common_toast_txt);
        // Lets long content scroll inside the TextView instead of growing the dialog.
        mContentTxt.setMovementMethod(ScrollingMovementMethod.getInstance());
        this.okTxt = findViewById(R.id.common_ok_txt);
        this.mTitleTxt = findViewById(R.id.normal_title);
        this.okTxt.setOnClickListener(new DialogButtonListener(this));
        // Each text is applied only when StringUtils.isNull rejects neither null nor empty, so
        // otherwise the layout's own text stays.
        if (!StringUtils.isNull(builder.contentText)) {
            this.mContentTxt.setText(builder.contentText);
        }
        if (!StringUtils.isNull(builder.okText)) {
            this.okTxt.setText(builder.okText);
        }
        if (!StringUtils.isNull(builder.titleText)) {
            this.mTitleTxt.setText(builder.titleText);
        }
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.cancelable);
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

    /**
     * Skips show() when the activity is null or finishing, so no window is added for an activity
     * that is going away.
     */
    public void showSafely(Activity mActivity) {
        if (mActivity != null && !mActivity.isFinishing()) {
            show();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // mScale is fixed at 0.89 in bindBuilder; on a 1080-pixel-wide screen, 1080 × 0.89 =
            // 961.2, which the cast truncates to 961.
            params.width = (int) (displayMetrics.widthPixels * this.mScale);
            window.setAttributes(params);
        }
    }

    /**
     * Collects texts and flags before construction; strings left unset stay null and are skipped
     * by bindBuilder, and cancelable stays false unless assigned.
     */
    public static class Builder {
        protected Context context;
        private String contentText;
        private String okText;
        private String titleText;
        private boolean cancelable;
        private ClickCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Resolves the string at once through the builder's context, so the text is fixed at the
         * time of this call.
         */
        public Builder setContentRes(@StringRes int resId) {
            this.contentText = this.context.getString(resId);
            return this;
        }

        public Builder setContent(@NonNull String content) {
            this.contentText = content;
            return this;
        }

        public Builder setOkTextRes(@StringRes int resId) {
            this.okText = this.context.getString(resId);
            return this;
        }

        public CommonDialog build() {
            return new CommonDialog(this);
        }
    }
}
