/*
 * Switches the news page activity to a tapped tab: it marks the tab selected, stores its cid,
 * shows its page and scrolls the tab strip so the tab is in view.
 */
package com.sylavex.cooperativestorelib.news;

import android.util.Log;
import android.view.View;

import com.sylavex.cooperativestorelib.main.entity.NewsTabEntity;
import com.sylavex.ads.TabItemView;

public class NewsTabClickListener implements TabItemView.OnTabClickListener {
    public final NewsPageListActivity activity;

    public NewsTabClickListener(NewsPageListActivity newsPageListActivity) {
        this.activity = newsPageListActivity;
    }

    @Override
    public void onTabClick(NewsTabEntity newsTabEntity, int position, View view) {
        Log.d("Task", "onTabClick = " + position);

        NewsPageListActivity.selectTab(activity, position);

        NewsPageListActivity.setCid(activity, newsTabEntity.cid);

        NewsPageListActivity.showPage(activity, position);

        // Scrolls to the tapped view itself, whereas NewsTabItemClickListener looks up the tab
        // view by position.
        NewsPageListActivity.getTabScrollView(activity).scrollToChild(view);

    }
}
