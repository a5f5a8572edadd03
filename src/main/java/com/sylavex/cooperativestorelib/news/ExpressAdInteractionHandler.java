/*
 * One instance exists per loaded ad, all sharing the owner and the full ads list. A render success
 * or failure both add one to the fragment's answered count held by NewsListFragment. The answer
 * that brings the count up to ads.size() posts owner.list. Clicks and shows are ignored.
 */
package com.sylavex.cooperativestorelib.news;

import android.graphics.Color;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.sylavex.ads.AdTaskItemView;

import java.util.List;

/**
 * Render result of one CSJ express ad of the list fragment: a rendered ad goes into an item view
 * (which its dislike hides); the list is posted after the last of the loaded ads has answered.
 */
public class ExpressAdInteractionHandler implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final NativeExpressLoadListener owner;
    public final List ads;
    public final TTNativeExpressAd ad;

    public ExpressAdInteractionHandler(NativeExpressLoadListener owner, List ads, TTNativeExpressAd ad) {
        this.owner = owner;
        this.ads = ads;
        this.ad = ad;
    }

    @Override
    public void onAdClicked(View view, int type) {
    }

    @Override
    public void onAdShow(View view, int type) {
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        NewsListFragment.incrementAdCount(owner.fragment);
        postWhenAllAnswered();
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // Without an activity no view can be built, so the render is dropped.
        if (owner.fragment.getActivity() == null) {
            return;
        }
        AdTaskItemView adItemView = new AdTaskItemView(owner.fragment.getActivity());
        adItemView.setBackgroundColor(Color.parseColor("#ffffff"));
        // The SDK's express view becomes the item's child. The dislike callback receives the item
        // so it can hide it.
        adItemView.addView(ad.getExpressAdView());
        ad.setDislikeCallback(owner.fragment.getActivity(), new DislikeCallback(this, adItemView));
        NewsListFragment.getAdViews(owner.fragment).add(adItemView);
        NewsListFragment.incrementAdCount(owner.fragment);
        postWhenAllAnswered();
    }

    private void postWhenAllAnswered() {
        // For example, with 3 ads the answer that makes the count 3 posts the list, whether that
        // answer was a success or a failure.
        if (NewsListFragment.getAdCount(owner.fragment) >= ads.size()) {
            NewsListFragment.postList(owner.fragment, owner.list);
        }
    }
}
