/*
 * Dialog built in code with a message and a retry button; a tap goes through RetryClickListener to
 * retry, which calls the listener if one is set. The dialog cannot be cancelled and never
 * dismisses itself, so the listener has to close it.
 */
package cn.lannenia.wlweather.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tells that the network is down and offers a retry; only the retry listener closes it.
 */
public class NoNetworkDialog extends Dialog {

    public interface OnRetryListener {
        void onRetry();
    }

    private OnRetryListener onRetryListener;

    public NoNetworkDialog(Context context) {
        super(context);
        // Android requires requestWindowFeature to run before setContentView, which is why it
        // comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Converts 20dp to pixels for the current screen; at density 2.0 every side gets 40 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        TextView message = new TextView(context);
        message.setText("网络连接失败，请检查网络");
        content.addView(message);
        Button retry = new Button(context);
        retry.setText("重试");
        retry.setOnClickListener(new RetryClickListener(this));
        content.addView(retry);
        setContentView(content);
        // Back presses and taps outside the dialog do not close it.
        setCancelable(false);
    }

    public void setOnRetryListener(OnRetryListener onRetryListener) {
        this.onRetryListener = onRetryListener;
    }

    void retry() {
        // With no listener set, a retry tap does nothing and the dialog stays open.
        if (onRetryListener != null) {
            onRetryListener.onRetry();
        }
    }
}
