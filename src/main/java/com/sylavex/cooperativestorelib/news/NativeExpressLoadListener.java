/*
 * Receives the CSJ load answer for the list fragment. It keeps what a fallback needs: the task
 * list, the ad count, the config and the shared sortList. A load with ads resets the fragment's
 * answered count and starts one render per ad, each watched by its own
 * ExpressAdInteractionHandler. An error or an empty load calls NewsListFragment.loadAds to try the
 * next source. Nothing happens when the fragment has no activity or the activity is finishing.
 */
package com.sylavex.cooperativestorelib.news;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.sylavex.cooperativestorelib.main.AdConfig;

import java.util.List;

/**
 * CSJ express ads for the list fragment: each loaded ad is rendered, and the list is posted once
 * every render has answered. An error or no ad moves on to the next source.
 */
public class NativeExpressLoadListener implements TTAdNative.NativeExpressAdListener {
    public final NewsListFragment fragment;
    public final List list;
    public final int count;
    public final AdConfig config;
    public final List sortList;

    public NativeExpressLoadListener(NewsListFragment newsListFragment, List list, int count, AdConfig adConfig, List sortList) {
        fragment = newsListFragment;
        this.list = list;
        this.count = count;
        config = adConfig;
        this.sortList = sortList;
    }

    @Override
    public void onError(int code, String message) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        // The same sortList goes on unchanged, so the next source tried is the next one still left
        // in it.
        NewsListFragment.loadAds(fragment, list, count, config, sortList);
        Log.d("RewardAd", "csjError code = " + code + "   message = " + message);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        if (ads == null || ads.size() <= 0) {
            NewsListFragment.loadAds(fragment, list, count, config, sortList);
            return;
        }
        // adCount counts the renders that have answered.
        NewsListFragment.setAdCount(fragment, 0);
        for (TTNativeExpressAd ad : ads) {
            ad.setExpressInteractionListener(new ExpressAdInteractionHandler(this, ads, ad));
            ad.render();
        }
    }
}
