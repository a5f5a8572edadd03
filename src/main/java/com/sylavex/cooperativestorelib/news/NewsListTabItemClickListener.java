/*
 * Handles a pick in the "more" tab panel by bringing the strip into line with it. The tab is
 * selected, the panel hidden and the strip scrolled to the tab view at the same index, then the
 * cid is switched and a refresh requested. It relies on the panel's rows and the strip's views
 * sharing indexes.
 */
package com.sylavex.cooperativestorelib.news;

import android.view.View;

import com.sylavex.cooperativestorelib.R;
import com.sylavex.cooperativestorelib.main.entity.NewsTabEntity;

import cn.lannenia.wlweather.adapter.ItemViewHolder;
import cn.lannenia.wlweather.listener.OnItemClickListener;

public class NewsListTabItemClickListener implements OnItemClickListener<NewsTabEntity> {
    public final NewsListActivity activity;

    public NewsListTabItemClickListener(NewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(ItemViewHolder viewHolder, NewsTabEntity entity, int position, int page) {
        // A pick from the more panel closes the panel and scrolls the tab bar to the same
        // position. Then it refreshes with that tab's cid. position must be a valid index into the
        // tab views.
        NewsListActivity.selectTab(activity, position);

        activity.findViewById(R.id.hh_lv_more_view).setVisibility(View.GONE);
        NewsListActivity.getTabScrollView(activity).scrollToChild(NewsListActivity.getTabViews(activity).get(position));

        NewsListActivity.setCid(activity, entity.cid);
        NewsListActivity.triggerRefresh(activity);
    }
}
