/*
 * Handles a pick from the more panel's tab list: it selects that tab, hides the panel, scrolls the
 * tab strip to the matching tab view, and then stores the cid and shows the page.
 */
package com.sylavex.cooperativestorelib.news;

import android.view.View;

import cn.lannenia.wlweather.adapter.ItemViewHolder;
import cn.lannenia.wlweather.listener.OnItemClickListener;
import com.sylavex.cooperativestorelib.R;
import com.sylavex.cooperativestorelib.main.entity.NewsTabEntity;

public class NewsTabItemClickListener implements OnItemClickListener<NewsTabEntity> {
    public final NewsPageListActivity activity;

    public NewsTabItemClickListener(NewsPageListActivity newsPageListActivity) {
        this.activity = newsPageListActivity;
    }

    @Override
    public void onItemClick(ItemViewHolder holder, NewsTabEntity newsTabEntity, int position, int viewType) {
        NewsPageListActivity.selectTab(activity, position);
        (activity.findViewById(R.id.hh_lv_more_view)).setVisibility(View.GONE);

        // The item position indexes getTabViews, so the panel's list and the tab strip must share
        // the same order; a position past the end of the tab views throws.
        NewsPageListActivity.getTabScrollView(activity).scrollToChild((View) NewsPageListActivity.getTabViews(activity).get(position));
        NewsPageListActivity.setCid(activity, newsTabEntity.cid);
        NewsPageListActivity.showPage(activity, position);
    }
}
