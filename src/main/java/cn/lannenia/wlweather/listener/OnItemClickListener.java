/*
 * Generic click callback that hands back the holder, the row's item, its adapter position and its
 * view type.
 */
package cn.lannenia.wlweather.listener;

import cn.lannenia.wlweather.adapter.ItemViewHolder;

/**
 * Clicks on the rows of a news list (TaskListAdapter) or the news tabs.
 *
 * @param <T> the row's item
 */
public interface OnItemClickListener<T> {

    void onItemClick(ItemViewHolder holder, T item, int position, int viewType);
}
