/*
 * Receives an express ad batch for NewsListActivity and starts rendering each ad; an error or an
 * empty batch goes to loadAdsWithFallback with the same list, count and remaining sortList.
 */
package com.sylavex.cooperativestorelib.news;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.sylavex.cooperativestorelib.main.AdConfig;

import java.util.List;

public class NewsListExpressAdListener implements TTAdNative.NativeExpressAdListener {
    public final NewsListActivity activity;
    public final List list;
    public final int count;
    public final AdConfig config;
    public final List sortList;


    public NewsListExpressAdListener(NewsListActivity newsListActivity, List list, int count, AdConfig adConfig, List sortList) {
        activity = newsListActivity;
        this.list = list;
        this.count = count;
        config = adConfig;
        this.sortList = sortList;

    }

    @Override
    public void onError(int code, String message) {
        NewsListActivity.loadAdsWithFallback(activity, list, count, config, sortList);
        Log.d("RewardAd", "pxError code = " + code + "   message = " + message);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        if (list == null || list.size() <= 0) {
            NewsListActivity.loadAdsWithFallback(activity, this.list, count, config, sortList);
            return;
        }
        // Reset before rendering, since each NewsExpressAdInteraction compares this shared counter
        // with the batch size to know when every render has reported.
        NewsListActivity.setRenderCount(activity, 0);
        for (TTNativeExpressAd entity : list) {
            // The local ad batch, not the task list, is given to the interaction as the size to
            // wait for.
            entity.setExpressInteractionListener(new NewsExpressAdInteraction(this, list, entity));
            entity.render();
        }
    }

}
