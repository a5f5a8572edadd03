/*
 * Receives a native ad batch for NewsListFragment. Each ad becomes a GdtBigMaterialView appended
 * to the fragment's adViews, then the task list is posted once; an empty result or an error makes
 * the fragment try the next source left in sortList.
 */
package com.sylavex.cooperativestorelib.news;

import com.sylavex.ads.GdtBigMaterialView;
import com.sylavex.cooperativestorelib.main.AdConfig;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class NewsFragmentAdListener implements NativeADUnifiedListener {
    public final NewsListFragment fragment;
    /**
     * The task list and advert slot count are kept so the next source can be asked for the same
     * number of ads.
     */
    public final List list;
    public final int count;
    public final AdConfig config;
    public final List sortList;

    public NewsFragmentAdListener(NewsListFragment newsListFragment, List list, int count, AdConfig adConfig, List sortList) {
        fragment = newsListFragment;
        this.list = list;
        this.count = count;
        config = adConfig;
        this.sortList = sortList;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        // If the hosting activity is gone or finishing, nothing more happens: no views are built
        // and the list is not posted.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        if (list == null || list.size() <= 0) {
            NewsListFragment.loadAds(fragment, this.list, count, config, sortList);
            return;
        }
        for (NativeUnifiedADData adData : list) {
            GdtBigMaterialView adItemView = new GdtBigMaterialView(fragment.getContext());
            adItemView.bindAd(adData);
            // Besides binding, the ad data is also stored on the view itself.
            adItemView.adData = adData;
            NewsListFragment.getAdViews(fragment).add(adItemView);
        }
        NewsListFragment.postList(fragment, this.list);
    }

    @Override
    public void onNoAD(AdError adError) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        NewsListFragment.loadAds(fragment, list, count, config, sortList);
    }
}
