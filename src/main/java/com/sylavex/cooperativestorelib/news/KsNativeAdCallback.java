/*
 * Handles the result of a KsLoadManager native ad request for a news list fragment. On success,
 * each returned ad is rendered into its own KsBigMaterialView and queued in the fragment's ad
 * views, and then the source list is posted. On an error or an empty result, the fragment's
 * loadAds is called again with the same arguments. Results that arrive after the activity is gone
 * or finishing are dropped.
 */
package com.sylavex.cooperativestorelib.news;

import android.support.annotation.Nullable;
import android.util.Log;

import com.sylavex.ads.KsBigMaterialView;
import com.sylavex.cooperativestorelib.main.AdConfig;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;

import java.util.List;

public class KsNativeAdCallback implements KsLoadManager.NativeAdListener {
    public final NewsListFragment fragment;
    public final List sourceList;
    public final int count;
    public final AdConfig adConfig;
    public final List fallbackList;

    /**
     * Keeps the arguments of the original loadAds call so a failed request can be retried with
     * them unchanged.
     */
    public KsNativeAdCallback(NewsListFragment newsListFragment, List list, int count, AdConfig config, List fallback) {
        this.fragment = newsListFragment;
        this.sourceList = list;
        this.count = count;
        this.adConfig = config;
        this.fallbackList = fallback;
    }

    @Override
    public void onError(int code, String message) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        NewsListFragment.loadAds(fragment, sourceList, count, adConfig, fallbackList);
        Log.d("RewardAd", "pxError code = " + code + "   message = " + message);

    }

    @Override
    public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }

        if (list == null || list.isEmpty()) {
            NewsListFragment.loadAds(fragment, sourceList, count, adConfig, fallbackList);
        } else {
            Log.d("RewardAd", "pxError load " + list.size());

            for (KsNativeAd ksNativeAd : list) {
                KsBigMaterialView ksBigMaterialView = new KsBigMaterialView(fragment.getContext());
                ksBigMaterialView.renderAd(ksNativeAd);
                NewsListFragment.getAdViews(fragment).add(ksBigMaterialView);
            }
            // Posting comes after the loop, so every returned ad view is already queued when the
            // list is posted.
            NewsListFragment.postList(fragment, sourceList);
        }
    }
}
