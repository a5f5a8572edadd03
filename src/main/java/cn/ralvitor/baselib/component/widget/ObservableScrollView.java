/*
 * Adds one optional listener to ScrollView. It is told the new vertical offset after every scroll
 * change, whether from a drag, a fling or a scroll made in code. Setting another listener replaces
 * the previous one, and null stops the reports.
 */
package cn.ralvitor.baselib.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** ScrollView that reports its vertical scroll position to a listener. */
public class ObservableScrollView extends ScrollView {

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }

    private OnScrollListener mOnScrollListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Runs after super, so the ScrollView's own handling is done first. Only t, the new
        // scrollY, is passed: 120 after scrolling 120 px down, not the change from oldt.
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(t);
        }
    }
}
