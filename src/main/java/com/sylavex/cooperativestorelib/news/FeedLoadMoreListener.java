/*
 * Asks the fragment's provider manager for the next page of a news feed when the list reaches its
 * load-more footer, unless the config already marks the feed as ended.
 */
package com.sylavex.cooperativestorelib.news;

import cn.lannenia.wlweather.listener.OnLoadMoreListener;
import com.sylavex.cooperativestorelib.main.entity.NewsConfig;

public class FeedLoadMoreListener implements OnLoadMoreListener {
    public final NewsListFragment fragment;

    public FeedLoadMoreListener(NewsListFragment newsListFragment) {
        this.fragment = newsListFragment;
    }

    @Override
    public void onLoadMore(boolean autoLoad) {
        // The state is set to "after" first because the request JSON below reads it back through
        // getState.
        NewsListFragment.setState(fragment, "after");

        // No more pages: close the load-more footer instead of requesting again
        if (NewsListFragment.getNewsConfig(fragment).endStatus == 1 && NewsListFragment.getAdapter(fragment) != null) {
            NewsListFragment.getAdapter(fragment).loadMoreEnd();
            return;
        }

        // If the config reports the end but no adapter exists yet, the check above fails and the
        // request is still sent.
        NewsListFragment.getProviderManager(fragment).loadMore(NewsListFragment.getBackData(fragment), NewsConfig.transJson(NewsListFragment.getCid(fragment), NewsListFragment.getState(fragment)));
    }
}
