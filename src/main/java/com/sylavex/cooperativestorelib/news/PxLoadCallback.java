/*
 * Handles the result of a Px native ad request for a news list fragment. Each returned ad is bound
 * into a CustomMaterialView and queued in the fragment's ad views, and then the source list is
 * posted. Errors and empty results call the fragment's loadAds again with the stored arguments.
 * Callbacks that arrive after the activity is gone or finishing are ignored.
 */
package com.sylavex.cooperativestorelib.news;

import com.fulishe.ad.client.PxLoadListener;
import com.fulishe.ad.client.PxNativeAd;
import com.sylavex.ads.CustomMaterialView;
import com.sylavex.cooperativestorelib.main.AdConfig;

import java.util.List;

/**
 * Holds what an ad load needs to continue: the fragment, ad count, source list, ad config and
 * fallback list.
 */
public class PxLoadCallback implements PxLoadListener {
    public final NewsListFragment fragment;
    public final int count;
    public final List sourceList;
    public final AdConfig adConfig;
    public final List fallbackList;

    public PxLoadCallback(NewsListFragment newsListFragment, int count, List list, AdConfig config, List fallback) {
        this.fragment = newsListFragment;
        this.count = count;
        this.sourceList = list;
        this.adConfig = config;
        this.fallbackList = fallback;
    }

    @Override
    public void onAdLoaded(List<PxNativeAd> ads) {
        // Stops here once the activity is gone or finishing, so no ad views are built for a screen
        // that is closing.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        if (ads == null || ads.isEmpty()) {
            NewsListFragment.loadAds(fragment, sourceList, count, adConfig, fallbackList);
            return;
        }
        for (PxNativeAd ad : ads) {
            CustomMaterialView adItemView = new CustomMaterialView(fragment.getContext());
            adItemView.bindAd(ad);
            NewsListFragment.getAdViews(fragment).add(adItemView);
        }
        // Posted once, after all ads are queued, so the list sees every new ad view.
        NewsListFragment.postList(fragment, sourceList);
    }

    @Override
    public void onError(int code, String message) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        NewsListFragment.loadAds(fragment, sourceList, count, adConfig, fallbackList);
    }
}
