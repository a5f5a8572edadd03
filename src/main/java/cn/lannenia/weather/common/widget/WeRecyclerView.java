/*
 * RecyclerView that does not intercept a move until the drag passes the touch slop in a direction
 * its layout manager can scroll, so nested children keep gestures that do not match. It records
 * the tracked pointer and its start point on down and pointer-down, and setScrollingTouchSlop
 * keeps its own slop in step with the constant passed to RecyclerView.
 */
package cn.lannenia.weather.common.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class WeRecyclerView extends RecyclerView{

    /**
     * The pointer tracked since the last down or pointer-down; -1 until the first one.
     */
    private int mScrollPointerId = -1;
    private int mInitialTouchX;
    //the initial point x
    private int mInitialTouchY;
    //the initial point y
    private int mTouchSlop;
    //the system's minimum pixel dist required to drag
    public WeRecyclerView(Context context) {
        this(context, null);
    }

    public WeRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration vc = ViewConfiguration.get(getContext());
        // Starts at the default slop; setScrollingTouchSlop can switch it to the paging slop.
        mTouchSlop = vc.getScaledTouchSlop();
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        int action = MotionEventCompat.getActionMasked(ev);
        int actionIndex = MotionEventCompat.getActionIndex(ev);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mScrollPointerId = MotionEventCompat.getPointerId(ev, 0);
                // Coordinates are rounded by adding 0.5 and truncating; for example, 12.6 becomes
                // 13.
                mInitialTouchX = (int) (ev.getX() + 0.5f);
                mInitialTouchY = (int) (ev.getY() + 0.5f);
                return super.onInterceptTouchEvent(ev);

            case MotionEventCompat.ACTION_POINTER_DOWN:
                // A new finger becomes the tracked pointer and resets the start point, so dx and
                // dy are measured from where it landed.
                mScrollPointerId = MotionEventCompat.getPointerId(ev, actionIndex);
                mInitialTouchX = (int) (MotionEventCompat.getX(ev, actionIndex)+0.5f);
                mInitialTouchY = (int) (MotionEventCompat.getY(ev, actionIndex)+0.5f);
                return super.onInterceptTouchEvent(ev);

            case MotionEvent.ACTION_MOVE: {
                final int index = MotionEventCompat.findPointerIndex(ev, mScrollPointerId);
                // If the tracked pointer is not in this event, nothing is intercepted.
                if (index < 0) {
                    return false;
                }

                final int x = (int) (MotionEventCompat.getX(ev, index)+0.5f);
                final int y = (int) (MotionEventCompat.getY(ev, index)+0.5f);

                // Once a drag is under way, the decision goes back to RecyclerView.
                if (getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING) {
                    return super.onInterceptTouchEvent(ev);
                }

                final int dx = x - mInitialTouchX;
                final int dy = y - mInitialTouchY;
                boolean startScroll = false;
                boolean hScroll = (getLayoutManager().canScrollHorizontally());
                boolean vScroll = (getLayoutManager().canScrollVertically());

                // A horizontal start needs |dx| past the slop and either |dx| ≥ |dy| or a manager
                // that also scrolls vertically. For example, with slop 8, dx 20 and dy 30 on a
                // horizontal-only list, neither test passes, so the move is left to the children.
                if (hScroll && (Math.abs(dx) > mTouchSlop) && (Math.abs(dx) >= Math.abs(dy)|| vScroll)) {
                    startScroll = true;
                }
                if (vScroll && (Math.abs(dy) > mTouchSlop)&& (Math.abs(dy) >= Math.abs(dx)|| hScroll)){
                    startScroll = true;
                }
                // Because && short-circuits, super sees the move only when startScroll is true.
                return startScroll&&super.onInterceptTouchEvent(ev);
            }

        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        // Constants other than these two leave mTouchSlop unchanged, although super still receives
        // them.
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                mTouchSlop = vc.getScaledTouchSlop();
                break;

            case TOUCH_SLOP_PAGING:
                mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
                break;

            default:
                break;
        }

    }
}
