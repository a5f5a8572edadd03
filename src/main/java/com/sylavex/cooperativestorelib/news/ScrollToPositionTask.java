package com.sylavex.cooperativestorelib.news;

/**
 * Runnable that scrolls the activity's tab scroll view to the tab view at the stored position. The
 * position must be valid in the tab view list when it runs.
 */
public class ScrollToPositionTask implements Runnable {
    public final NewsListActivity activity;
    public final int position;

    public ScrollToPositionTask(NewsListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        NewsListActivity.getTabScrollView(activity).scrollToChild(NewsListActivity.getTabViews(activity).get(position));
    }
}
