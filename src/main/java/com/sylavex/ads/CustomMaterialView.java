/*
 * Lays out a com.fulishe native ad in the big material layout. The constructor inflates the layout
 * and caches its child views, so findViews has run before bindAd needs them. bindAd then fills the
 * text labels and wraps the ad's own view in a frame inside customContainer.
 */
package com.sylavex.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fulishe.ad.client.PxNativeAd;
import com.sylavex.cooperativestorelib.R;

public class CustomMaterialView extends AdTaskItemView {

    public FrameLayout customContainer;

    public TextView titleView, descView, actionView;
    public FrameLayout rootContainer;


    public CustomMaterialView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.adv_pj_material_view_big, this);
        findViews();
    }


    public void findViews() {

        // rootContainer is built in code, not taken from the layout, with full width and content
        // height, and bindAd reuses it for each ad.
        rootContainer = new FrameLayout(getContext());
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootContainer.setLayoutParams(lp);

        titleView = findViewById(R.id.adv_title_view);
        descView = findViewById(R.id.adv_desc_view);
        actionView = findViewById(R.id.tv_adv_action_view);
        TextView clickView = findViewById(R.id.tv_click);
        customContainer = findViewById(R.id.custom_container);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A null event is reported as unhandled instead of being passed to the superclass.
        if (ev == null) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Shows the ad's texts and its view, held by rootContainer inside the custom container. */
    public void bindAd(PxNativeAd ad) {
        titleView.setText(ad.getTitle());
        descView.setText(ad.getDesc());
        actionView.setText("查看详情");
        rootContainer.removeAllViews();
        rootContainer.addView(ad.getAdView(getContext()));
        // Emptying customContainer before re-adding rootContainer matters on a second bind, since
        // addView throws when the child already has a parent.
        customContainer.removeAllViews();
        customContainer.addView(rootContainer);
    }
}
