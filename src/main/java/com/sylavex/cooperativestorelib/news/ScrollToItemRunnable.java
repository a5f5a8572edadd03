/*
 * Scrolls the tab strip to the tab view at a fixed position when run, reading the tab views at run
 * time rather than when the runnable was created.
 */
package com.sylavex.cooperativestorelib.news;

import android.util.Log;
import android.view.View;

public class ScrollToItemRunnable implements Runnable {
    public final int tabPosition;
    public final NewsPageListActivity activity;

    public ScrollToItemRunnable(NewsPageListActivity newsPageListActivity, int position) {
        this.activity = newsPageListActivity;
        this.tabPosition = position;
    }

    @Override
    public void run() {
        NewsPageListActivity.getTabScrollView(activity).scrollToChild((View) NewsPageListActivity.getTabViews(activity).get(tabPosition));

        Log.d("NEWS", "currentItem = " + tabPosition);

    }
}
