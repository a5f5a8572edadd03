/*
 * A Runnable posted from TaskListAdapter's footer bind that calls onLoadMore(false) once the main
 * loop runs it.
 */
package cn.lannenia.wlweather.adapter;

import cn.lannenia.wlweather.listener.OnLoadMoreListener;

/**
 * Asks a TaskListAdapter's listener for the next page, after the bind that found the footer.
 */
class LoadMoreTask implements Runnable {
    final OnLoadMoreListener listener;

    LoadMoreTask(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onLoadMore(false);
    }
}
