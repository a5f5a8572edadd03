/*
 * Keeps the strip in step with swipes. When the pager lands on a page, the tab at the same index
 * is selected and its cid becomes current, and a scroll to that tab is posted so it runs after the
 * current pass.
 */
package com.sylavex.cooperativestorelib.news;

import android.support.v4.view.ViewPager;

/** A page swiped into view selects its tab and brings the tab into the strip's middle. */
public class PageSelectedListener extends ViewPager.SimpleOnPageChangeListener {
    public final NewsPageListActivity activity;

    public PageSelectedListener(NewsPageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        NewsPageListActivity.selectTab(activity, position);
        NewsPageListActivity.setCid(activity, NewsPageListActivity.getTabs(activity).get(position).cid);
        activity.tabScrollView.post(new ScrollToItemRunnable(activity, position));
    }
}
