/*
 * Lets the user reorder list rows by dragging. startDrag records the source index and builds a
 * floating row; onTouchEvent then moves it, and updateFloatPosition turns its centre into
 * floatPos. AdapterWrapper remaps rows so the dragged item appears hidden at floatPos. Near the
 * top or bottom edge, autoScroll reposts itself each animation frame. Release calls stopDrag,
 * which clears the floating state before telling the listener. A non-null floatView is the single
 * "dragging" state that the touch, draw, scroll and adapter code all check.
 */
package cn.lannenia.weather.common.widget.dragsort;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView whose rows can be dragged to a new position. A drag starts through startDrag (the
 * DragSortController calls it from its touch listener); the row then floats under the finger, the
 * other rows make room for it, and on release the listener hears drop(from, to).
 */
public class DragSortListView extends ListView {

    /** Drag flags of startDrag: the directions the floating row may move. */
    private static final int DRAG_X = 1 | 2;
    /**
     * Flags are tested with &, so either bit of a pair enables that axis; flags 4 move the row
     * vertically only and keep its left edge fixed.
     */
    private static final int DRAG_Y = 4 | 8;

    /** Builds and releases the floating row. */
    public interface FloatViewProvider {
        View createFloatView(int position);

        void destroyFloatView(View floatView);

        /** Rows above this index stay in place: nothing is dropped among them. */
        int getItemOffset();

        /**
         * Called on every move with the floating row's top-left and the raw touch point, both in
         * list coordinates; the default does nothing.
         */
        default void onFloatViewMoved(View floatView, Point floatPoint, Point touchPoint) {
        }
    }

    /** Hears the drag: drag while the row moves, drop on release, remove when it is taken out. */
    public interface DragSortListener {
        /**
         * Called each time the gap moves to a new index, with the original index, so it can fire
         * many times in one drag.
         */
        void drag(int from, int to);

        /**
         * Only called when the final index differs from the start index.
         */
        void drop(int from, int to);

        /**
         * Reached from stopDrag(true) and from removeItem.
         */
        void remove(int which);
    }

    /** Auto-scroll speed in pixels per millisecond, for w from 0 to 1 into the edge region. */
    public interface ScrollSpeedProfile {
        /**
         * t is milliseconds since the previous step; autoScroll multiplies the result by t to get
         * the pixels to scroll.
         */
        float getSpeed(float w, long t);
    }

    /** Scales the auto-scroll speed of LinearSlideSpeed. */
    float scrollSpeedFactor = 0.5f;

    private FloatViewProvider floatViewProvider;
    private DragSortListener dragSortListener;
    private final ScrollSpeedProfile scrollProfile = new LinearSlideSpeed(this);
    private AdapterWrapper adapterWrapper;
    private boolean dragEnabled = true;
    /**
     * Reset on every ACTION_DOWN and set once ListView's own intercept claims the gesture.
     */
    private boolean listViewIntercepted;

    /**
     * Non-null exactly while a drag is active.
     */
    private View floatView;
    private int dragFlags;
    /** Item index the drag started at, and the index the floating row would now drop to. */
    private int srcPos;
    private int floatPos;
    /**
     * Top-left of the floating row in list coordinates; dispatchDraw translates the canvas here.
     */
    private int floatX;
    private int floatY;
    /**
     * Touch point inside the row, kept so the row stays under the same spot of the finger as it
     * moves.
     */
    private int touchOffsetX;
    private int touchOffsetY;
    private int lastTouchX;
    private int lastTouchY;
    /**
     * Time of the last move or scroll step, used to compute the auto-scroll step duration.
     */
    private long lastScrollTime;
    /**
     * One Runnable instance, so removeCallbacks can cancel the pending scroll step.
     */
    private final Runnable autoScroller = this::autoScroll;

    public DragSortListView(Context context) {
        super(context);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragSortListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the adapter through a wrapper that puts the dragged row at its floating position.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregisters the old wrapper from its adapter, so that adapter stops reaching this list.
        if (adapterWrapper != null) {
            adapterWrapper.release();
        }
        // A null adapter passes null straight to ListView.
        adapterWrapper = adapter == null ? null : new AdapterWrapper(adapter);
        super.setAdapter(adapterWrapper);
    }

    public void setFloatViewManager(FloatViewProvider provider) {
        this.floatViewProvider = provider;
    }

    public void setDropListener(DragSortListener listener) {
        this.dragSortListener = listener;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    /** True while the list itself has taken the current touch (scrolling). */
    public boolean isTouchIntercepted() {
        return listViewIntercepted;
    }

    /**
     * Lifts the row at item index position; deltaX/deltaY are the touch point inside the row.
     * Returns false when no drag can start.
     */
    public boolean startDrag(int position, int dragFlags, int deltaX, int deltaY) {
        if (!dragEnabled || floatView != null || floatViewProvider == null || adapterWrapper == null
                || position < 0 || position >= adapterWrapper.getCount()) {
            return false;
        }
        // Converts an item index to a child index; e.g. position 3, one header, first visible 2
        // gives child 2. An off-screen row gives null, and the drag is refused.
        View row = getChildAt(position + getHeaderViewsCount() - getFirstVisiblePosition());
        View v = floatViewProvider.createFloatView(position);
        if (row == null || v == null) {
            return false;
        }
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        // The float view's own positive layout size wins; otherwise it takes the row's size.
        int w = lp != null && lp.width > 0 ? lp.width : row.getWidth();
        int h = lp != null && lp.height > 0 ? lp.height : row.getHeight();
        v.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        // Laid out at the origin because drawing is offset by floatX/floatY instead.
        v.layout(0, 0, w, h);
        floatView = v;
        this.dragFlags = dragFlags;
        srcPos = position;
        floatPos = position;
        floatX = row.getLeft();
        floatY = row.getTop();
        touchOffsetX = deltaX;
        touchOffsetY = deltaY;
        // Touch point in list coordinates, rebuilt from the row's position plus the offset inside
        // it.
        lastTouchX = floatX + deltaX;
        lastTouchY = floatY + deltaY;
        // Makes the wrapper redraw rows, so the source row turns invisible under the floating
        // copy.
        adapterWrapper.notifyDataSetChanged();
        invalidate();
        return true;
    }

    /**
     * Ends the drag: removes the row when remove is set, else drops it. The velocity is that of a
     * fling that ended it.
     */
    public boolean stopDragWithVelocity(boolean remove, float velocityX) {
        // Returns false when no drag is active; otherwise it ends the drag.
        if (floatView == null) {
            return false;
        }
        stopDrag(remove);
        return true;
    }

    /** Takes the row at item index which out of the list, ending a drag first. */
    public void removeItem(int which) {
        // Ends any drag first, so the wrapper shows the plain order before the listener changes
        // the data.
        if (floatView != null) {
            clearFloatView();
        }
        if (dragSortListener != null) {
            dragSortListener.remove(which);
        }
    }

    private void stopDrag(boolean remove) {
        // Read before clearing; once floatView is null, the wrapper maps every row to itself
        // again.
        int from = srcPos;
        int to = floatPos;
        clearFloatView();
        if (remove) {
            if (dragSortListener != null) {
                dragSortListener.remove(from);
            }
        } else if (dragSortListener != null && from != to) {
            dragSortListener.drop(from, to);
        }
    }

    private void cancelDrag() {
        if (floatView != null) {
            clearFloatView();
        }
    }

    private void clearFloatView() {
        // Stops any pending auto-scroll step, so it cannot run after the drag ends.
        removeCallbacks(autoScroller);
        View v = floatView;
        // Cleared before the callback and notify, so the redraw shows the plain order with every
        // row visible.
        floatView = null;
        if (floatViewProvider != null) {
            floatViewProvider.destroyFloatView(v);
        }
        if (adapterWrapper != null) {
            adapterWrapper.notifyDataSetChanged();
        }
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            listViewIntercepted = false;
        }
        // During a drag every event is routed to this list's onTouchEvent and never reaches the
        // rows.
        if (floatView != null) {
            return true;
        }
        boolean intercept = super.onInterceptTouchEvent(ev);
        if (intercept) {
            listViewIntercepted = true;
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no drag active, the list behaves as a normal ListView.
        if (floatView == null) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                listViewIntercepted = false;
            }
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveFloatView((int) ev.getX(), (int) ev.getY());
                break;
            case MotionEvent.ACTION_UP:
                // The last move updates floatPos to the release point before the drop is reported.
                moveFloatView((int) ev.getX(), (int) ev.getY());
                stopDrag(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel clears the drag without telling the listener anything.
                cancelDrag();
                break;
            default:
                break;
        }
        return true;
    }

    private void moveFloatView(int x, int y) {
        lastTouchX = x;
        lastTouchY = y;
        if ((dragFlags & DRAG_X) != 0) {
            floatX = x - touchOffsetX;
        }
        if ((dragFlags & DRAG_Y) != 0) {
            // Clamps the row inside the list; e.g. list height 800, row height 100, touch 50,
            // offset 80 gives -30, which becomes 0.
            int maxY = Math.max(0, getHeight() - floatView.getHeight());
            floatY = Math.max(0, Math.min(maxY, y - touchOffsetY));
        }
        // The provider is non-null here because startDrag refused to start without one.
        floatViewProvider.onFloatViewMoved(floatView, new Point(floatX, floatY), new Point(x, y));
        updateFloatPosition();
        // Each move cancels the pending step; scrolling restarts only while the row is inside an
        // edge region.
        removeCallbacks(autoScroller);
        lastScrollTime = System.currentTimeMillis();
        if (scrollRegionFraction() != 0f) {
            postOnAnimation(autoScroller);
        }
        invalidate();
    }

    /**
     * Moves the gap to the row under the floating row's centre, keeping it out of the first
     * getItemOffset rows.
     */
    private void updateFloatPosition() {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        // The row's vertical centre decides which row it is over.
        int centerY = floatY + floatView.getHeight() / 2;
        int listPos = -1;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (centerY >= child.getTop() && centerY < child.getBottom()) {
                listPos = getFirstVisiblePosition() + i;
                break;
            }
        }
        if (listPos == -1) {
            // A centre above the first child takes the first visible position; any other miss,
            // including one below the last child, takes the last visible position.
            listPos = centerY < getChildAt(0).getTop() ? getFirstVisiblePosition() : getLastVisiblePosition();
        }
        // Subtracts headers to get an item index; getItemOffset then keeps the gap out of the
        // fixed top rows.
        int target = listPos - getHeaderViewsCount();
        target = Math.max(target, floatViewProvider.getItemOffset());
        // Clamps into the item range; e.g. a target of 12 with 10 items becomes 9, and a header
        // row's negative index becomes 0.
        target = Math.max(0, Math.min(adapterWrapper.getCount() - 1, target));
        if (target != floatPos) {
            floatPos = target;
            adapterWrapper.notifyDataSetChanged();
            if (dragSortListener != null) {
                dragSortListener.drag(srcPos, floatPos);
            }
        }
    }

    /**
     * How far the floating row is into the top (negative) or bottom (positive) quarter of the
     * list, from 0 to 1; 0 outside them.
     */
    private float scrollRegionFraction() {
        if ((dragFlags & DRAG_Y) == 0 || floatView == null) {
            return 0f;
        }
        // The edge regions are each a quarter of the height; e.g. height 800 gives 200, so floatY
        // 50 returns -(150/200) = -0.75.
        float region = getHeight() / 4f;
        // A list not laid out yet has zero height and never scrolls.
        if (region <= 0f) {
            return 0f;
        }
        int top = floatY;
        int bottom = floatY + floatView.getHeight();
        if (top < region && canScrollList(-1)) {
            return -Math.min(1f, (region - top) / region);
        }
        // E.g. height 800, row height 100, floatY 700: bottom 800 is past 600, giving
        // (800-600)/200 = 1.
        if (bottom > getHeight() - region && canScrollList(1)) {
            return Math.min(1f, (bottom - (getHeight() - region)) / region);
        }
        return 0f;
    }

    private void autoScroll() {
        if (floatView == null) {
            return;
        }
        float w = scrollRegionFraction();
        if (w == 0f) {
            return;
        }
        long now = System.currentTimeMillis();
        // At least 1 ms, so a step is never zero-length.
        long dt = Math.max(1, now - lastScrollTime);
        lastScrollTime = now;
        int dy = (int) (scrollProfile.getSpeed(Math.abs(w), dt) * dt);
        // At least one pixel per step in the region's direction, so very low speeds still move the
        // list.
        scrollListBy(w < 0 ? -Math.max(1, dy) : Math.max(1, dy));
        // Rows moved under a still floating row, so the gap is recomputed.
        updateFloatPosition();
        invalidate();
        // Keeps running every frame until the fraction drops to 0 or the drag ends.
        postOnAnimation(autoScroller);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the floating row draws on top of them.
        super.dispatchDraw(canvas);
        if (floatView != null) {
            canvas.save();
            canvas.translate(floatX, floatY);
            floatView.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Passes the wrapped adapter's rows through, with the dragged row moved to its floating
     * position and hidden there (the gap under the floating row).
     */
    class AdapterWrapper extends BaseAdapter {
        private final ListAdapter adapter;
        private final AdapterChangeObserver observer;

        AdapterWrapper(ListAdapter adapter) {
            this.adapter = adapter;
            // Registered on the wrapped adapter; release removes it when the list gets a new
            // adapter.
            this.observer = new AdapterChangeObserver(this, DragSortListView.this);
            adapter.registerDataSetObserver(observer);
        }

        void release() {
            adapter.unregisterDataSetObserver(observer);
        }

        /** The wrapped index shown at position while a row floats. */
        private int wrappedPosition(int position) {
            // E.g. srcPos 2 and floatPos 5: position 5 shows item 2, positions 2 to 4 show items 3
            // to 5, and the rest are unchanged. Moving up, srcPos 5 and floatPos 2: position 2
            // shows item 5, and positions 3 to 5 show items 2 to 4.
            if (floatView == null || srcPos == floatPos) {
                return position;
            }
            if (position == floatPos) {
                return srcPos;
            }
            if (srcPos < floatPos && position >= srcPos && position < floatPos) {
                return position + 1;
            }
            if (srcPos > floatPos && position > floatPos && position <= srcPos) {
                return position - 1;
            }
            return position;
        }

        @Override
        public int getCount() {
            // A move only reorders rows, so the count matches the wrapped adapter.
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(wrappedPosition(position));
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(wrappedPosition(position));
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(wrappedPosition(position));
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(wrappedPosition(position));
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = adapter.getView(wrappedPosition(position), convertView, parent);
            // Visibility is set both ways because a recycled convertView may still be invisible
            // from an earlier gap.
            v.setVisibility(floatView != null && position == floatPos ? View.INVISIBLE : View.VISIBLE);
            return v;
        }
    }
}
