/*
 * Shows one adapter item at a time and cycles through the items on a main-thread Handler.
 * startRolling posts rollRunnable; each rollNext advances position and reposts itself, while
 * stopRolling breaks the chain. A data change or a new adapter jumps back to the first item
 * without animation. Detaching removes the pending roll, and reattaching restarts it while the
 * rolling flag is still set.
 */
package cn.lannenia.weather.common.widget.verticalbanner;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

/**
 * Shows an adapter's items one at a time and rolls upward to the next every few seconds.
 */
public class RollingLayout extends FrameLayout {

    private static final long ROLL_INTERVAL = 3000;
    private static final long ROLL_DURATION = 500;

    /**
     * Bound to the main looper, so every roll and view change runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BaseAdapter adapter;
    private int position;
    private boolean autoStart = true;
    private boolean rolling;
    /**
     * One Runnable instance, so removeCallbacks can find the pending roll.
     */
    private final Runnable rollRunnable = this::rollNext;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Any change to the data resets to the first item; this does not restart or stop
            // rolling.
            position = 0;
            showItem(false);
        }
    };

    public RollingLayout(Context context) {
        super(context);
    }

    public RollingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(BaseAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        position = 0;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // Shows the first item immediately, or clears the view when the adapter is null or empty.
        showItem(false);
        if (autoStart) {
            startRolling();
        }
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public void startRolling() {
        // Fewer than two items never roll; stopping first leaves at most one pending roll.
        if (adapter == null || adapter.getCount() < 2) return;
        stopRolling();
        rolling = true;
        handler.postDelayed(rollRunnable, ROLL_INTERVAL);
    }

    public void stopRolling() {
        rolling = false;
        handler.removeCallbacks(rollRunnable);
    }

    private void rollNext() {
        if (!rolling || adapter == null || adapter.getCount() == 0) return;
        // Wraps around; e.g. with 3 items, position 2 goes to 0.
        position = (position + 1) % adapter.getCount();
        showItem(true);
        handler.postDelayed(rollRunnable, ROLL_INTERVAL);
    }

    private void showItem(boolean animate) {
        // Captured before removeAllViews so it can receive the slide-out animation.
        View old = getChildCount() > 0 ? getChildAt(0) : null;
        if (adapter == null || adapter.getCount() == 0) {
            removeAllViews();
            return;
        }
        // No convertView is passed, so the adapter builds a new view each time.
        View next = adapter.getView(position, null, this);
        if (animate && old != null) {
            // The old view slides up by its own height while the new one rises from one height
            // below.
            Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
            out.setDuration(ROLL_DURATION);
            Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            in.setDuration(ROLL_DURATION);
            old.startAnimation(out);
            next.startAnimation(in);
        }
        removeAllViews();
        addView(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the pending post is dropped; the rolling flag stays set for onAttachedToWindow.
        handler.removeCallbacks(rollRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (rolling) {
            handler.removeCallbacks(rollRunnable);
            // Restarts with a full interval after reattaching.
            handler.postDelayed(rollRunnable, ROLL_INTERVAL);
        }
    }
}
