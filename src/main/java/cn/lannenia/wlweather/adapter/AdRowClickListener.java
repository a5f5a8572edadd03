/*
 * Bridges an ad view's item callback to TaskListAdapter.onTaskClick using the holder captured at
 * bind time. The holder and item passed to the callback are ignored, and the adapter reads the
 * row's current position itself.
 */
package cn.lannenia.wlweather.adapter;

import cn.lannenia.wlweather.listener.OnItemClickListener;

import com.sylavex.cooperativestorelib.main.entity.TaskEntity;

/**
 * Hands an ad view's click on as the click of the TaskListAdapter row it sits in.
 */
class AdRowClickListener implements OnItemClickListener<TaskEntity> {
    final TaskListAdapter adapter;
    final ItemViewHolder holder;

    AdRowClickListener(TaskListAdapter adapter, ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onItemClick(ItemViewHolder ignored, TaskEntity item, int position, int viewType) {
        adapter.onTaskClick(holder);
    }
}
