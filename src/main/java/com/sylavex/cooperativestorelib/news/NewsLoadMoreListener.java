/*
 * Handles a load-more request for the news list. It sets the activity's page token to "after",
 * then asks the provider manager for the next page with a request built from the activity's cid
 * and that token. isRetry is ignored.
 */
package com.sylavex.cooperativestorelib.news;

import com.sylavex.cooperativestorelib.main.entity.NewsConfig;

import cn.lannenia.wlweather.listener.OnLoadMoreListener;

public class NewsLoadMoreListener implements OnLoadMoreListener {
    public final NewsListActivity activity;

    public NewsLoadMoreListener(NewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(boolean isRetry) {
        NewsListActivity.setPageToken(activity, "after");
        NewsListActivity.getProviderManager(activity).loadMore(NewsListActivity.getJson(activity),
                NewsConfig.transJson(NewsListActivity.getCid(activity), NewsListActivity.getPageToken(activity)));
    }
}
