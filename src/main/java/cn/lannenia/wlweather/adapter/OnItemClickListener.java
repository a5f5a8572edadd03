/*
 * Click and long click callbacks for MultiItemAdapter rows, each given the clicked view, the
 * holder, the item and its current position.
 */
package cn.lannenia.wlweather.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Clicks on the rows of a MultiItemAdapter.
 */
public interface OnItemClickListener {

    void onItemClick(View view, RecyclerView.ViewHolder holder, Object item, int position);

    /**
     * @return true when the long click was handled
     */
    boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object item, int position);
}
