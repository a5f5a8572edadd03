/*
 * Starts the banner ad chain of a NewsAdWebViewActivity. When the activity has a news config
 * holding an ad config, it passes a copy of that config's source order to loadAdChain, with no
 * load listener.
 */
package com.sylavex.cooperativestorelib.news;

import com.sylavex.cooperativestorelib.main.AdConfig;

import java.util.ArrayList;
import java.util.List;

public class AdSortRunnable implements Runnable {
    public final NewsAdWebViewActivity activity;

    public AdSortRunnable(NewsAdWebViewActivity newsAdWebViewActivity) {
        activity = newsAdWebViewActivity;
    }

    @Override
    public void run() {

        if (NewsAdWebViewActivity.getNewsConfig(activity) == null) return;
        AdConfig config = NewsAdWebViewActivity.getNewsConfig(activity).adConfig;
        if (config == null) return;
        // Copied into a new list, so entries the chain drops from its list leave config.sort
        // itself as it is.
        List list = new ArrayList<>();
        list.addAll(config.sort);
        NewsAdWebViewActivity.loadAdChain(activity, NewsAdWebViewActivity.getNewsConfig(activity).adConfig, null, list);
    }
}
