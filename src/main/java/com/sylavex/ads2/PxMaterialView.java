/*
 * Shows one fulishe native ad. The constructor inflates the card and creates a wrapper, and bindAd
 * puts the ad's own view inside that wrapper within the container.
 */
package com.sylavex.ads2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fulishe.ad.client.PxNativeAd;
import com.sylavex.ads.AdTaskItemView;
import com.sylavex.cooperativestorelib.R;

public class PxMaterialView extends AdTaskItemView {
    public LinearLayout adContainer;
    public RelativeLayout wrapper;
    public TextView descView;

    public PxMaterialView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.px_material_view_common, this);
        initViews();
    }

    public void initViews() {
        // The wrapper is created in code, not taken from the layout, and only bindAd attaches it.
        wrapper = new RelativeLayout(getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        wrapper.setLayoutParams(params);
        adContainer = findViewById(R.id.lv_ad_container);
        descView = findViewById(R.id.tv_desc);
    }

    /** Shows the ad's text and its view, held by the wrapper inside the ad container. */
    public void bindAd(PxNativeAd ad) {
        descView.setText(ad.getDesc());
        // Clearing first makes a rebind replace the previous ad view instead of stacking a second
        // one.
        wrapper.removeAllViews();
        wrapper.addView(ad.getAdView(getContext()));
        // The wrapper still has this container as parent from an earlier bind. Removing it here
        // lets addView succeed instead of throwing.
        adContainer.removeAllViews();
        adContainer.addView(wrapper);
    }
}
