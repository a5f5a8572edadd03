/*
 * Render callback for one express ad out of a batch loaded by NewsListExpressAdListener. Each
 * render, success or failure, bumps the activity's shared render count; when the count reaches the
 * batch size, the task list is posted with the ad views gathered so far.
 */
package com.sylavex.cooperativestorelib.news;

import android.graphics.Color;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.sylavex.ads.AdTaskItemView;

import java.util.List;

public class NewsExpressAdInteraction implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final NewsListExpressAdListener owner;
    /**
     * The whole loaded ad batch; its size is the number of render results to wait for.
     */
    public final List list;
    public final TTNativeExpressAd ad;

    public NewsExpressAdInteraction(NewsListExpressAdListener owner, List list, TTNativeExpressAd ad) {
        this.owner = owner;
        this.list = list;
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
        // A failed render still counts, or one failing ad would keep the list from ever being
        // posted.
        NewsListActivity.incrementRenderCount(owner.activity);
        if (NewsListActivity.getRenderCount(owner.activity) >= list.size()) {
            NewsListActivity.postTaskList(owner.activity, owner.list);
        }
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        AdTaskItemView adItemView = new AdTaskItemView(owner.activity);

        adItemView.setBackgroundColor(Color.parseColor("#ffffff"));
        View adView = ad.getExpressAdView();
        adItemView.addView(adView);
        // Added before counting, so the last successful render is already in adViews when the list
        // is posted. E.g. a batch of 3 with one failure: the count reaches 3 on the last callback
        // and 2 views are posted.
        NewsListActivity.getAdViews(owner.activity).add(adItemView);
        NewsListActivity.incrementRenderCount(owner.activity);
        if (NewsListActivity.getRenderCount(owner.activity) >= list.size()) {
            NewsListActivity.postTaskList(owner.activity, owner.list);
        }
        adItemView.setOnClickListener(new AdTaskItemClickListener(this, adItemView));

    }
}
