/*
 * A row click handler that reads the holder's adapter position at click time and passes on the row
 * view and that position.
 */
package cn.lannenia.wlweather.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Hands a BaseRecyclerHolder row click to the adapter's item click listener.
 */
class HolderClickListener implements View.OnClickListener {
    final RecyclerView.ViewHolder holder;
    final BaseRecyclerAdapter.OnItemClickListener listener;

    HolderClickListener(RecyclerView.ViewHolder holder, BaseRecyclerAdapter.OnItemClickListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        // NO_POSITION means the row is being removed or the data changed since layout, and such a
        // click is dropped.
        if (position != RecyclerView.NO_POSITION) {
            listener.onItemClick(holder.itemView, position);
        }
    }
}
