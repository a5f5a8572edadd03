/*
 * Passes a long click to MultiItemAdapter.onRowLongClick and returns its result, so the long click
 * is consumed only when the listener handled it.
 */
package cn.lannenia.wlweather.adapter;

import android.view.View;

/**
 * Hands a row long click of a MultiItemAdapter to its item click listener.
 */
class RowLongClickListener implements View.OnLongClickListener {
    final MultiItemAdapter adapter;
    final ItemViewHolder holder;

    RowLongClickListener(MultiItemAdapter adapter, ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        return adapter.onRowLongClick(v, holder);
    }
}
