/*
 * Delivers one page of loaded tasks to a news list fragment: the first delivery builds the list,
 * and later ones append tasks or close paging; the loading view is hidden in every case.
 */
package com.sylavex.cooperativestorelib.news;

import android.view.View;

import java.util.List;

public class FeedDataRunnable implements Runnable {
    public final List tasks;
    public final NewsListFragment fragment;

    public FeedDataRunnable(NewsListFragment newsListFragment, List list) {
        this.fragment = newsListFragment;
        this.tasks = list;
    }

    @Override
    public void run() {
        if (NewsListFragment.getAdapter(fragment) == null) {
            NewsListFragment.showList(fragment, tasks);
        } else if (tasks == null || tasks.size() < 1) {
            NewsListFragment.getAdapter(fragment).loadMoreEnd();
        } else {
            NewsListFragment.getAdapter(fragment).addData(tasks);
        }
        NewsListFragment.getLoadingView(fragment).setVisibility(View.GONE);
    }
}
