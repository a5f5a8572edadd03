/*
 * Passes a title row's click to TaskListAdapter.onTaskClick with the captured holder, which
 * resolves the position at click time.
 */
package cn.lannenia.wlweather.adapter;

import android.view.View;

/**
 * Hands a task row click of a TaskListAdapter to its item click listener.
 */
class TaskRowClickListener implements View.OnClickListener {
    final TaskListAdapter adapter;
    final ItemViewHolder holder;

    TaskRowClickListener(TaskListAdapter adapter, ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.onTaskClick(holder);
    }
}
