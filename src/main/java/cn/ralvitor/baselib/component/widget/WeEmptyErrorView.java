/*
 * Builds its single message TextView in code and switches it between two states. The empty state
 * shows a given or default text. The error state shows the retry text and makes the whole view a
 * retry button. mError is the only state, and it decides whether a click reaches the listener.
 */
package cn.ralvitor.baselib.component.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.ralvitor.baselib.R;

/**
 * Stands in for a list that has nothing to show: an empty message, or an error message that
 * retries on a tap.
 */
public class WeEmptyErrorView extends FrameLayout {

    public interface OnEmptyErrorRefreshListener {
        void onEmptyErrorRefresh();
    }

    private final TextView mMessageTxt;
    private OnEmptyErrorRefreshListener mListener;
    /**
     * False until setErrorState runs; setEmptyState clears it again.
     */
    private boolean mError;

    public WeEmptyErrorView(Context context) {
        this(context, null);
    }

    public WeEmptyErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMessageTxt = new TextView(context);
        mMessageTxt.setGravity(Gravity.CENTER);
        mMessageTxt.setTextColor(ContextCompat.getColor(context, R.color.base_empty_text));
        // The view is centered horizontally and pinned to the top, so the top margin alone sets
        // its height on screen.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        addView(mMessageTxt, lp);
        // Applies the default margin straight away, because the new layout params start with a top
        // margin of zero.
        setTopMargin(0);
        // The click listener sits on the whole frame, so a tap anywhere retries, but only in the
        // error state. In the empty state the tap is taken and nothing happens.
        setOnClickListener(v -> {
            // Only the error state retries.
            if (mError && mListener != null) {
                mListener.onEmptyErrorRefresh();
            }
        });
    }

    public void setOnEmptyErrorRefreshListener(OnEmptyErrorRefreshListener listener) {
        mListener = listener;
    }

    /** Shows the empty message; an empty title shows the default one. */
    public void setEmptyState(String title) {
        mError = false;
        // A null or empty title falls back to the default string.
        mMessageTxt.setText(TextUtils.isEmpty(title) ? getContext().getString(R.string.base_empty_default) : title);
    }

    public void setErrorState() {
        mError = true;
        // From now on, the next tap on the view reaches the listener.
        mMessageTxt.setText(R.string.base_error_retry);
    }

    /** Distance in pixels from the top of the view to the message. */
    public void setTopMargin(int topMargin) {
        LayoutParams lp = (LayoutParams) mMessageTxt.getLayoutParams();
        // Zero or less picks a quarter of the screen height: a 1920 px tall screen gives 480 px.
        lp.topMargin = topMargin > 0 ? topMargin : getResources().getDisplayMetrics().heightPixels / 4;
        mMessageTxt.setLayoutParams(lp);
    }
}
