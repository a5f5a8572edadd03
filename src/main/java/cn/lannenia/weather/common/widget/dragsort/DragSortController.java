/*
 * Turns touches on a DragSortListView into drag-to-sort and remove actions. onTouch feeds each
 * event to a GestureDetector whose callbacks pick the touched row through findItemPosition and
 * begin a drag through startDrag. Once a slide drag runs in removeMode 1, onTouch also feeds a
 * second detector, whose DragFlingListener can end the slide on a fling. sortMode chooses when a
 * sort starts: 0 on touch down, 1 after vertical movement, 2 on long press. onDown resets the
 * per-gesture fields, and onFloatViewMoved feeds the float view's x back into slideOffset.
 */
package cn.lannenia.weather.common.widget.dragsort;

import android.graphics.Point;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import cn.ralvitor.logger.Logger;

/**
 * 删除和拖动的处理
 */
public class DragSortController extends FloatViewManager implements View.OnTouchListener, GestureDetector.OnGestureListener {

    private GestureDetector mDetector;
    private GestureDetector slideDetector;
    private GestureDetector.OnGestureListener slideGestureListener;
    /**
     * Package-visible, like removeEnabled, slideInProgress, flingThreshold and slideOffset,
     * because DragFlingListener reads them.
     */
    DragSortListView dragListView;
    private int dragHandleId;
    private int flingHandleId;
    private int removeHandleId;
    private int sortMode;
    private boolean sortEnabled;
    private int removeMode;
    boolean removeEnabled;
    boolean slideInProgress;
    /**
     * Adapter positions including headers, or -1 when the touch is not on the matching handle;
     * each onDown recomputes them.
     */
    private int dragPosition;
    private int slidePosition;
    private int removePosition;
    /**
     * Touch-down point recorded in onTouch and used by onLongPress for the drag offset.
     */
    private int downX;
    private int downY;
    /**
     * Row edges from the last successful findItemPosition; subtracting them from the touch point
     * gives the touch offset inside the row.
     */
    private int childTop;
    private int childLeft;
    private int[] mTempLoc;
    private int mTouchSlop;
    private boolean mDragging;
    /**
     * Minimum fling speed, in pixels per second as GestureDetector reports it, that
     * DragFlingListener treats as a remove fling.
     */
    float flingThreshold;
    /**
     * Float view x, set by onFloatViewMoved while sliding; ACTION_UP and flings compare it with
     * the list width.
     */
    int slideOffset;
    /**
     * Cleared once a gesture moves vertically without a handle, so onScroll stops trying to start
     * a drag until the next onDown.
     */
    private boolean dragAllowed;

    public DragSortController(DragSortListView dslv) {
        this(dslv, 0, 0, 1);
    }

    public DragSortController(DragSortListView dslv, int dragHandleId, int dragInitMode, int removeMode) {
        this(dslv, dragHandleId, dragInitMode, removeMode, 0);
    }

    public DragSortController(DragSortListView dslv, int dragHandleId, int dragInitMode,
                       int removeMode, int clickRemoveId) {
        this(dslv, dragHandleId, dragInitMode, removeMode, clickRemoveId, 0);
    }


    public DragSortController(DragSortListView dslv, int dragHandleId, int dragInitMode, int removeMode, int clickRemoveId, int flingHandleId) {
        super(dslv);
        this.removeMode = 0;
        this.sortEnabled = true;
        this.removeEnabled = false;
        this.slideInProgress = false;
        this.dragPosition = -1;
        this.slidePosition = -1;
        this.removePosition = -1;
        this.mTempLoc = new int[2];
        this.mDragging = false;
        this.flingThreshold = 500.0F;
        this.slideGestureListener = new DragFlingListener(this);
        this.dragListView = dslv;
        this.mDetector = new GestureDetector(dslv.getContext(), this);
        this.slideDetector = new GestureDetector(dslv.getContext(), this.slideGestureListener);
        this.slideDetector.setIsLongpressEnabled(false);
        this.mTouchSlop = ViewConfiguration.get(dslv.getContext()).getScaledTouchSlop();
        this.dragHandleId = dragHandleId;
        this.removeHandleId = clickRemoveId;
        this.flingHandleId = flingHandleId;
        this.setSortMode(dragInitMode);
        this.setRemoveMode(removeMode);
    }

    public void setDragHandleId(int id) {
        this.dragHandleId = id;
    }

    public void setRemoveMode(int mode) {
        this.removeMode = mode;
    }


    public void setSortMode(int mode) {
        this.sortMode = mode;
    }

    public void setRemoveEnabled(boolean enabled) {
        this.removeEnabled = enabled;
    }

    public void setSortEnabled(boolean enabled) {
        this.sortEnabled = enabled;
    }

    public int getDragHandlePosition(MotionEvent ev) {
        return this.findItemPosition(ev, this.dragHandleId);
    }

    public int getRemoveHandlePosition(MotionEvent ev) {
        return this.findItemPosition(ev, this.flingHandleId);
    }

    public int getDragPosition(MotionEvent ev) {
        return this.getDragHandlePosition(ev);
    }

    public int getFlingHandlePosition(MotionEvent ev) {
        // Slide handles count only in removeMode 1.
        return this.removeMode == 1 ? this.getRemoveHandlePosition(ev) : -1;
    }

    @Override
    public boolean onDown(MotionEvent ev) {
        // In removeMode 0, a tap on the remove handle deletes the row; the position is found here
        // and acted on in onSingleTapUp.
        if (this.removeEnabled && this.removeMode == 0) {
            this.removePosition = this.findItemPosition(ev, this.removeHandleId);
        }
        this.dragPosition = this.getDragPosition(ev);
        // sortMode 0 starts the drag at once on touch down, using the touch offset inside the row.
        if (this.dragPosition != -1 && sortMode == 0) {
            this.startDrag(this.dragPosition, (int) ev.getX() - childLeft, (int) ev.getY() - this.childTop);
        }
        this.slideInProgress = false;
        this.dragAllowed = true;
        this.slideOffset = 0;
        this.slidePosition = this.getFlingHandlePosition(ev);
        return true;
    }

    @Override
    public void onShowPress(MotionEvent ev) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent ev) {
        if (removeEnabled && removeMode == 0 && removePosition != -1) {
            // removeItem takes an index without headers, so removePosition 3 with one header
            // removes item 2.
            dragListView.removeItem(removePosition - dragListView.getHeaderViewsCount());
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        try {
            int x1 = (int) e1.getX();
            int y1 = (int) e1.getY();
            int x2 = (int) e2.getX();
            int y2 = (int) e2.getY();
            int deltaX = x2 - this.childLeft;
            int deltaY = y2 - this.childTop;
            // Does nothing if a drag was refused, one is already running, or the touch hit neither
            // a drag handle nor a slide handle.
            if (!this.dragAllowed || this.mDragging || this.dragPosition == -1 && this.slidePosition == -1) {
                return false;
            }
            if (this.dragPosition != -1) {
                // On a drag handle, sortMode 1 starts a sort after vertical movement past the
                // touch slop, if sorting is enabled. Outside sortMode 0, horizontal movement past
                // the slop starts a slide if removal is enabled.
                if (this.sortMode == 1 && Math.abs(y2 - y1) > this.mTouchSlop && this.sortEnabled) {
                    this.startDrag(this.dragPosition, deltaX, deltaY);
                } else if (this.sortMode != 0 && Math.abs(x2 - x1) > this.mTouchSlop && this.removeEnabled) {
                    this.slideInProgress = true;
                    this.startDrag(this.slidePosition, deltaX, deltaY);
                }
            } else if (Math.abs(x2 - x1) > this.mTouchSlop && this.removeEnabled) {
                this.slideInProgress = true;
                this.startDrag(this.slidePosition, deltaX, deltaY);
            } else if (Math.abs(y2 - y1) > this.mTouchSlop) {
                this.dragAllowed = false;
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // sortMode 2 starts the drag on long press, with haptic feedback, from the recorded
        // touch-down point.
        if (dragPosition != -1 && sortMode == 2) {
            dragListView.performHapticFeedback(0);
            startDrag(this.dragPosition, this.downX - childLeft, downY - childTop);
        }
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Flings are handled by DragFlingListener through slideDetector, not here.
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        // Touches are ignored while the list disables dragging or intercepts the touch itself;
        // returning false in every path lets the list handle the event too.
        if (dragListView.isDragEnabled() && !dragListView.isTouchIntercepted()) {
            mDetector.onTouchEvent(ev);

            // slideDetector sees events only after a drag has started with removeMode 1.
            if (removeEnabled && mDragging && removeMode == 1) {
                slideDetector.onTouchEvent(ev);
            }

            int action = ev.getAction();
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    downX = (int) ev.getX();
                    downY = (int) ev.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    // Releasing a slide past half the width removes the row: with a width of 1000,
                    // a slideOffset of -600 becomes 600, which is above 500, so the drag stops
                    // with true.
                    if (removeEnabled && slideInProgress) {
                        int slide = slideOffset;
                        if (slide < 0) {
                            slide = -slide;
                        }
                        if (slide > dragListView.getWidth() / 2) {
                            dragListView.stopDragWithVelocity(true, 0);
                        }
                    }
                    // fall through
                case MotionEvent.ACTION_CANCEL:
                    slideInProgress = false;
                    mDragging = false;
                    break;
            }
        }
        return false;
    }

    public int findItemPosition(MotionEvent ev, int dragHandleId) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        int pos = dragListView.pointToPosition(x, y);
        int headerCount = dragListView.getHeaderViewsCount();
        int footerCount = dragListView.getFooterViewsCount();
        int count = dragListView.getCount();
        // Rejects misses (-1), positions before the headers plus itemOffset, and footers.
        if (pos != -1 && pos >= (headerCount + getItemOffset()) && pos < count - footerCount) {
            // Adapter position minus first visible position gives the child index, so position 5
            // with first visible 3 is child 2.
            View item = this.dragListView.getChildAt(pos - this.dragListView.getFirstVisiblePosition());
            int rawX = (int) ev.getRawX();
            int rawY = (int) ev.getRawY();
            // Handle id 0 makes the whole row the handle; a row without a child of that id gives
            // -1.
            View dragBox = dragHandleId == 0 ? item : item.findViewById(dragHandleId);
            if (dragBox != null) {
                dragBox.getLocationOnScreen(this.mTempLoc);
                // Screen coordinates are compared with strict bounds, so a touch on the handle's
                // edge pixel misses.
                if (rawX > mTempLoc[0] && rawY > this.mTempLoc[1] && rawX < this.mTempLoc[0] + dragBox.getWidth() && rawY < this.mTempLoc[1] + dragBox.getHeight()) {
                    this.childLeft = item.getLeft();
                    this.childTop = item.getTop();
                    return pos;
                }
            }
        }
        return -1;
    }


    public boolean startDrag(int position, int x, int y) {
        int dragFlags = 0;
        // Flags are bits passed to the list: 12 for a sort when sorting is enabled and no slide is
        // running, plus 1 and 2 for a removal slide, so a slide sends 3.
        if (sortEnabled && !slideInProgress) {
            dragFlags = 12;
        }
        if (removeEnabled && slideInProgress) {
            dragFlags = dragFlags | 1 | 2;
        }
        // The list takes a position without headers; mDragging records whether the list accepted
        // the drag.
        this.mDragging = dragListView.startDrag(position - this.dragListView.getHeaderViewsCount(), dragFlags, x, y);
        return this.mDragging;
    }

    @Override
    public void onFloatViewMoved(View v, Point f, Point touch) {
        if (this.removeEnabled && this.slideInProgress) {
            this.slideOffset = f.x;
        }
    }

}
