/*
 * Applies a page of task entries to NewsListActivity's list, then hides the loading view whatever
 * the outcome.
 */
package com.sylavex.cooperativestorelib.news;

import android.view.View;

import com.sylavex.cooperativestorelib.R;

import java.util.List;

public class LoadResultRunnable implements Runnable {
    public final NewsListActivity activity;
    public final List list;

    public LoadResultRunnable(NewsListActivity newsListActivity, List list) {
        activity = newsListActivity;
        this.list = list;
    }

    @Override
    public void run() {
        // No adapter yet means a first load, so showTaskList builds the list. With an adapter, a
        // null or empty page ends load-more and a non-empty one is appended.
        if (NewsListActivity.getMoreAdapter(activity) == null) {
            NewsListActivity.showTaskList(activity, list);
        } else if (list == null || list.size() < 1) {
            NewsListActivity.getMoreAdapter(activity).loadMoreEnd();
        } else {
            NewsListActivity
                    .getMoreAdapter(activity)
                    .addData(list);
        }
        activity.findViewById(R.id.tv_loading_view)
                .setVisibility(View.GONE);
    }
}
