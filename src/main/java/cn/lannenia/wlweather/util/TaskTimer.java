/*
 * A Runnable that reposts itself on UiHandler drives the ticks. mRunning is shared by start, stop
 * and the tick, so a stopped timer does not post again.
 */
package cn.lannenia.wlweather.util;

/** Calls its callback on the main thread every period ms between start() and stop(). */
public class TaskTimer {

    public interface Callback {
        void onTick();
    }

    private final UiHandler mHandler = new UiHandler();
    private final long mPeriodMs;
    private final Callback mCallback;
    private boolean mRunning;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // Guards a tick that had already been taken off the queue when stop ran.
            if (!mRunning) {
                return;
            }
            if (mCallback != null) {
                mCallback.onTick();
            }
            // Checked again because onTick may call stop; without this check the tick would repost
            // after stopping.
            if (mRunning) {
                mHandler.postDelayed(this, mPeriodMs);
            }
        }
    };

    public TaskTimer(long periodMs, Callback callback) {
        mPeriodMs = periodMs;
        mCallback = callback;
    }

    /** Starts (or restarts) the ticks; the first comes one period from now. */
    public void start() {
        // Calling stop first removes any pending tick, so a restart never leaves two ticks queued.
        stop();
        mRunning = true;
        mHandler.postDelayed(mTick, mPeriodMs);
    }

    public void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mTick);
    }
}
