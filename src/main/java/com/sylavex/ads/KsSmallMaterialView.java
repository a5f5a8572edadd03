/*
 * Shows a com.kwad native ad in the small layout as a title, a description and one image. renderAd
 * stores the ad and, for material types other than 1, calls showImage, which runs bindAdInfo and
 * then loads the first valid image. Type 1 material is stored, but nothing is bound or shown.
 */
package com.sylavex.ads;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylavex.cooperativestorelib.R;
import com.sylavex.cooperativestorelib.main.FLSManager;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;

import java.util.ArrayList;
import java.util.List;

public class KsSmallMaterialView extends AdTaskItemView {


    public ImageView imageView;
    public TextView titleView, descView;
    public LinearLayout container;
    public TextView actionView;

    public KsNativeAd nativeAd;
    public KsSmallMaterialView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.adv_ks_material_view_small, this);
        findViews();
    }


    public void findViews() {




        titleView = findViewById(R.id.adv_title_view);
        descView = findViewById(R.id.adv_desc_view);
        imageView = findViewById(R.id.ks_ad_image);
        container = findViewById(R.id.container);
        actionView = findViewById(R.id.tv_adv_action_view);

    }

    public final void bindAdInfo(KsNativeAd ksNativeAd) {
        List<View> clickViews = new ArrayList<>();
        clickViews.add(container);
        // Only container is registered and made clickable, with a KsAdInteractionListener built on
        // this view.
        ksNativeAd.registerViewForInteraction(container, clickViews, new KsAdInteractionListener(this));
        // The title prefers the app name and falls back to the ad description when the name is
        // null or empty.
        if (TextUtils.isEmpty(ksNativeAd.getAppName())) {
            titleView.setText(ksNativeAd.getAdDescription());
        } else {
            titleView.setText(ksNativeAd.getAppName());
        }
        int interactionType = ksNativeAd.getInteractionType();
        // type 1 ads get a download listener
        if (interactionType == 1) {
            descView.setText(ksNativeAd.getAdDescription());
            bindDownloadListener(ksNativeAd);
        } else if (interactionType == 2) {
            actionView.setText("查看详情");
            descView.setText(ksNativeAd.getAdDescription());
        }
    }

    public final void bindDownloadListener(final KsNativeAd ksNativeAd) {
        ksNativeAd.setDownloadListener(new KsSmallMaterialDownloadListener(this, ksNativeAd));
    }

    public void showImage(KsNativeAd ksNativeAd) {
        bindAdInfo(ksNativeAd);
        // A null or empty image list, or an invalid first image, ends with texts bound and no
        // picture loaded.
        if (ksNativeAd.getImageList() == null || ksNativeAd.getImageList().isEmpty()) {
            return;
        }
        KsImage image = ksNativeAd.getImageList().get(0);
        if (image == null || !image.isValid()) {
            return;
        }

        if (FLSManager.getInstance() != null && FLSManager.getInstance()
            .getImageLoader() != null) {
            FLSManager.getInstance().getImageLoader()
                .loadImage(getContext(), imageView, image.getImageUrl());
        }
    }



    public void renderAd(KsNativeAd ksNativeAd) {
        nativeAd = ksNativeAd;
        // only non-video material (type other than 1) is shown
        if (ksNativeAd.getMaterialType() != 1) {
            imageView.setVisibility(View.VISIBLE);
            showImage(nativeAd);
        }
    }

    /**
     * Static accessor for the action label, for use from outside the view.
     */
    public static TextView getActionView(KsSmallMaterialView view) {
        return view.actionView;
    }
}
