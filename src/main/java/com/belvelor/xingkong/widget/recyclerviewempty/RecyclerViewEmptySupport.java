/*
 * Switches between the list and an empty view based on the adapter's item count. An observer
 * registered on the current adapter checks again after full changes, inserts and removes.
 * setAdapter moves the observer from the old adapter to the new one, and setEmptyView checks at
 * once.
 */
package com.belvelor.xingkong.widget.recyclerviewempty;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 列表为空时显示 emptyView、隐藏列表
 */
public class RecyclerViewEmptySupport extends RecyclerView {
    private View emptyView;

    /**
     * Item-changed and move callbacks are not overridden, because they leave the count unchanged.
     */
    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkEmpty();
        }
    };

    public RecyclerViewEmptySupport(Context context) {
        super(context);
    }

    public RecyclerViewEmptySupport(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewEmptySupport(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter old = getAdapter();
        if (old != null) {
            // Unregistering first stops a replaced adapter from toggling this view.
            old.unregisterAdapterDataObserver(emptyObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        checkEmpty();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        checkEmpty();
    }

    private void checkEmpty() {
        // Without both an empty view and an adapter, visibility is left as it is.
        if (emptyView == null || getAdapter() == null) {
            return;
        }
        boolean empty = getAdapter().getItemCount() == 0;
        emptyView.setVisibility(empty ? VISIBLE : GONE);
        // The two views always get opposite visibility. GONE rather than INVISIBLE is used, so the
        // hidden view takes no space.
        setVisibility(empty ? GONE : VISIBLE);
    }
}
