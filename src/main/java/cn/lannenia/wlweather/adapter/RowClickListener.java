/*
 * Passes a row click to MultiItemAdapter.onRowClick with the holder captured at creation, so the
 * position is resolved at click time.
 */
package cn.lannenia.wlweather.adapter;

import android.view.View;

/**
 * Hands a row click of a MultiItemAdapter to its item click listener.
 */
class RowClickListener implements View.OnClickListener {
    final MultiItemAdapter adapter;
    final ItemViewHolder holder;

    RowClickListener(MultiItemAdapter adapter, ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.onRowClick(v, holder);
    }
}
