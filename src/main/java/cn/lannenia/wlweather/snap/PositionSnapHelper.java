/*
 * Adds a scroll listener to PagerSnapHelper. Whenever the attached list goes idle, onSettled finds
 * the snapped view and calls the listener if that view's adapter position differs from the last
 * one reported. lastPosition is the state shared across settles, so repeated idles on the same
 * page are not reported twice. When snapLastItem is false, findSnapView gives no view at the last
 * item, so settling there snaps nothing and reports nothing.
 */
package cn.lannenia.wlweather.snap;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Snaps a list one page at a time and reports the page it settles on.
 */
public class PositionSnapHelper extends PagerSnapHelper {

    public interface OnPageSelectedListener {
        void onPageSelected(int position);
    }

    private final boolean snapLastItem;
    private final OnPageSelectedListener listener;
    private RecyclerView recyclerView;
    /**
     * Starts at NO_POSITION, so the first settled page is always reported. Only onSettled assigns
     * it, so attaching to another list keeps the old value.
     */
    private int lastPosition = RecyclerView.NO_POSITION;

    /**
     * @param gravity      the edge pages are aligned to (a Gravity constant); a page fills the
     *                     list, so every edge gives the same place
     * @param snapLastItem whether the last page snaps too
     */
    public PositionSnapHelper(int gravity, boolean snapLastItem, OnPageSelectedListener listener) {
        this.snapLastItem = snapLastItem;
        this.listener = listener;
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        // The listener is removed from the previous list first, so switching lists or attaching
        // twice leaves only one listener in place.
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(scrollListener);
        }
        // PagerSnapHelper's own attach throws IllegalStateException if the list already has an
        // OnFlingListener; in that case the scroll listener has already been added.
        super.attachToRecyclerView(recyclerView);
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        View view = super.findSnapView(layoutManager);
        // For example, with 10 items a snap target at position 9 is dropped, so there is no snap
        // and no report there.
        if (!snapLastItem && view != null && layoutManager.getPosition(view) == layoutManager.getItemCount() - 1) {
            return null;
        }
        return view;
    }

    void onSettled() {
        if (recyclerView == null || recyclerView.getLayoutManager() == null) {
            return;
        }
        View view = findSnapView(recyclerView.getLayoutManager());
        if (view == null) {
            return;
        }
        int position = recyclerView.getLayoutManager().getPosition(view);
        // Views without a valid adapter position give NO_POSITION. Equal positions are skipped, so
        // only a change of page notifies the listener.
        if (position != RecyclerView.NO_POSITION && position != lastPosition) {
            lastPosition = position;
            if (listener != null) {
                listener.onPageSelected(position);
            }
        }
    }

    /**
     * This single instance, created with the helper, is the one both added and removed in
     * attachToRecyclerView.
     */
    private final RecyclerView.OnScrollListener scrollListener = new SettleListener(this);

    static class SettleListener extends RecyclerView.OnScrollListener {
        final PositionSnapHelper helper;

        SettleListener(PositionSnapHelper helper) {
            this.helper = helper;
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            // Only SCROLL_STATE_IDLE counts as settled. Dragging and settling states are ignored,
            // so a fling reports once, when it stops.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                helper.onSettled();
            }
        }
    }
}
