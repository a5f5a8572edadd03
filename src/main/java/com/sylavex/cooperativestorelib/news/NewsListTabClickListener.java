/*
 * Handles a tap on a tab in the news strip. It marks that tab selected and switches the activity
 * to the tab's cid, then asks for a refresh and scrolls the strip to the tapped view, all through
 * static helpers on NewsListActivity.
 */
package com.sylavex.cooperativestorelib.news;

import android.util.Log;
import android.view.View;

import com.sylavex.ads.TabItemView.OnTabClickListener;
import com.sylavex.cooperativestorelib.main.entity.NewsTabEntity;

public class NewsListTabClickListener implements OnTabClickListener {
    public final NewsListActivity activity;

    public NewsListTabClickListener(NewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabClick(NewsTabEntity tab, int position, View view) {
        Log.d("Task", "onTabClick = " + position);
        // The selection and cid are set before triggerRefresh, so the refresh uses the newly
        // tapped tab. Scrolling then brings the tapped view into sight.
        NewsListActivity.selectTab(activity, position);
        NewsListActivity.setCid(activity, tab.cid);
        NewsListActivity.triggerRefresh(activity);
        NewsListActivity.getTabScrollView(activity).scrollToChild(view);
    }
}
