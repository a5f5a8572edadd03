package com.sylavex.cooperativestorelib.news;

import com.fulishe.ad.client.PxLoadListener;
import com.sylavex.cooperativestorelib.main.AdConfig;

import java.util.List;

/**
 * Holds what an ad load needs to continue: the fragment, index, source list, ad config and
 * fallback list.
 */
public class PxLoadCallback implements PxLoadListener {
    public final NewsListFragment fragment;
    public final int index;
    public final List sourceList;
    public final AdConfig adConfig;
    public final List fallbackList;

    public PxLoadCallback(NewsListFragment newsListFragment, int index, List list, AdConfig config, List fallback) {
        this.fragment = newsListFragment;
        this.index = index;
        this.sourceList = list;
        this.adConfig = config;
        this.fallbackList = fallback;
    }
}
