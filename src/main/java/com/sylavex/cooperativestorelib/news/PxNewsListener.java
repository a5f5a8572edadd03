/*
 * Receives a native ad batch for NewsListActivity. Each ad is bound into a CustomMaterialView and
 * appended to the activity's adViews before the task list is posted once; an error or an empty
 * batch sends the same list, count and remaining sortList to loadAdsWithFallback.
 */
package com.sylavex.cooperativestorelib.news;

import com.fulishe.ad.client.PxLoadListener;
import com.fulishe.ad.client.PxNativeAd;
import com.sylavex.ads.CustomMaterialView;
import com.sylavex.cooperativestorelib.main.AdConfig;

import java.util.List;

public class PxNewsListener implements PxLoadListener {
    public final NewsListActivity activity;
    public final int count;
    public final List list;
    public final AdConfig config;
    public final List sortList;

    public PxNewsListener(NewsListActivity newsListActivity, int count, List list, AdConfig adConfig, List sortList) {
        activity = newsListActivity;
        this.count = count;
        this.list = list;
        config = adConfig;
        this.sortList = sortList;
    }

    @Override
    public void onAdLoaded(List<PxNativeAd> ads) {
        // Null or empty counts as no fill, handled the same way as onError.
        if (ads == null || ads.isEmpty()) {
            NewsListActivity.loadAdsWithFallback(activity, list, count, config, sortList);
            return;
        }
        // Views are appended after any already in adViews, not put in their place.
        for (PxNativeAd ad : ads) {
            CustomMaterialView adItemView = new CustomMaterialView(activity);
            adItemView.bindAd(ad);
            NewsListActivity.getAdViews(activity).add(adItemView);
        }
        NewsListActivity.postTaskList(activity, list);
    }

    @Override
    public void onError(int code, String message) {
        NewsListActivity.loadAdsWithFallback(activity, list, count, config, sortList);
    }
}
