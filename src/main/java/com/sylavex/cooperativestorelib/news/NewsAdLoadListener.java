/*
 * Turns native ad results into big material views for the news list. Each returned ad is bound to
 * its own GdtBigMaterialView and appended to the activity's ad view list, and then the task list
 * is posted. The fields are passed on unchanged so the activity's fallback loader can resume with
 * the sources that remain.
 */
package com.sylavex.cooperativestorelib.news;

import com.sylavex.ads.GdtBigMaterialView;
import com.sylavex.cooperativestorelib.main.AdConfig;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * Handles native ad results for the news list. When a load returns no ads or fails, the same list,
 * ad count and config go back to the fallback chain.
 */
public class NewsAdLoadListener implements NativeADUnifiedListener {
    public final NewsListActivity activity;
    public final List adList;
    public final int count;
    public final AdConfig adConfig;
    public final List fallbackList;

    public NewsAdLoadListener(NewsListActivity activity, List adList, int count,
                              AdConfig adConfig, List fallbackList) {
        this.activity = activity;
        this.adList = adList;
        this.count = count;
        this.adConfig = adConfig;
        this.fallbackList = fallbackList;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> adDataList) {
        if (adDataList != null && adDataList.size() > 0) {
            // Unlike the dialog, which shows only the first ad, every ad in the result becomes a
            // view here.
            for (NativeUnifiedADData adData : adDataList) {
                GdtBigMaterialView item = new GdtBigMaterialView(activity);
                item.bindAd(adData);

                NewsListActivity.getAdViews(activity).add(item);
            }
            NewsListActivity.postTaskList(activity, adList);
        } else {
            NewsListActivity.loadAdsWithFallback(activity, adList, count, adConfig, fallbackList);
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        // The AdError is not logged or passed on.
        NewsListActivity.loadAdsWithFallback(activity, adList, count, adConfig, fallbackList);
    }
}
