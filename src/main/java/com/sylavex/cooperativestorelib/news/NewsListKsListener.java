/*
 * Receives a native ad batch for NewsListActivity's task list. Each ad is rendered into a
 * KsBigMaterialView and appended to the activity's adViews, then the task list is posted once; an
 * error or an empty batch goes to loadAdsWithFallback with the remaining sortList.
 */
package com.sylavex.cooperativestorelib.news;

import android.support.annotation.Nullable;
import android.util.Log;

import com.sylavex.ads.KsBigMaterialView;
import com.sylavex.cooperativestorelib.main.AdConfig;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;

import java.util.List;

public class NewsListKsListener implements KsLoadManager.NativeAdListener {
    public final NewsListActivity activity;
    public final AdConfig config;
    public final List list;
    public final int count;
    public final List sortList;

    public NewsListKsListener(NewsListActivity newsListActivity, List list, int count, AdConfig adConfig, List sortList) {

        activity = newsListActivity;
        this.list = list;
        this.count = count;
        config = adConfig;
        this.sortList = sortList;
    }

    @Override
    public void onError(int code, String message) {
        // Moves on to the next source before logging; the code and message only reach the log.
        NewsListActivity.loadAdsWithFallback(activity, list, count, config, sortList);
        Log.d("RewardAd", "pxError code = " + code + "   message = " + message);
    }

    @Override
    public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
        // A null or empty batch is handled the same way as onError.
        if (list == null || list.isEmpty()) {
            NewsListActivity.loadAdsWithFallback(activity, this.list, count, config, sortList);
            return;
        }
        Log.d("RewardAd", "pxError load " + list.size());

        // Every ad in the batch gets its own view, unlike KsWebAdListener, which shows only the
        // first.
        for (KsNativeAd entity : list) {

            KsBigMaterialView adItemView = new KsBigMaterialView(activity);
            adItemView.renderAd(entity);
            NewsListActivity.getAdViews(activity).add(adItemView);
        }

        // this.list is the task list, not the ad batch that the parameter of the same name holds.
        NewsListActivity.postTaskList(activity, this.list);
    }
}
