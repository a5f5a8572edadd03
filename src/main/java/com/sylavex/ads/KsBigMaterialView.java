/*
 * Shows a com.kwad native ad in the large layout, as a video or as a single image. renderAd stores
 * the ad, switches visibility by material type and calls showVideo or showImage. Both run
 * bindAdInfo first. bindAdInfo registers the container for clicks, fills the texts by interaction
 * type and, for type 1, attaches KsDownloadListener so that download stages rewrite the action
 * label.
 */
package com.sylavex.ads;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylavex.cooperativestorelib.R;
import com.sylavex.cooperativestorelib.main.FLSManager;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;

import java.util.ArrayList;
import java.util.List;

public class KsBigMaterialView extends AdTaskItemView {

    public FrameLayout videoContainer;
    public ImageView imageView;
    public TextView titleView, descView;
    public LinearLayout container;
    public TextView actionView;

    /**
     * Holds the ad last passed to renderAd.
     */
    public KsNativeAd nativeAd;
    public KsBigMaterialView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.adv_ks_material_view_big, this);
        findViews();
    }

    public void findViews() {


        videoContainer = findViewById(R.id.ks_view);

        titleView = findViewById(R.id.adv_title_view);
        descView = findViewById(R.id.adv_desc_view);
        imageView = findViewById(R.id.ks_ad_image);
        container = findViewById(R.id.container);
        actionView = findViewById(R.id.tv_adv_action_view);

    }

    public final void bindAdInfo(KsNativeAd ksNativeAd) {
        List<View> clickViews = new ArrayList<>();
        clickViews.add(container);
        // The container is both the registered root and its only clickable view; clicks reach
        // KsInteractionListener.
        ksNativeAd.registerViewForInteraction(container, clickViews, new KsInteractionListener(this));
        // The title shows the ad description, and the action label starts with the SDK's action
        // text whatever the interaction type.
        titleView.setText(ksNativeAd.getAdDescription());
        actionView.setText(ksNativeAd.getActionDescription());
        int interactionType = ksNativeAd.getInteractionType();

        // type 1 ads get a download listener
        if (interactionType == 1) {
            actionView.setText(ksNativeAd.getActionDescription());
            // The description prefers the app name and falls back to the ad description when the
            // name is null or empty.
            if (TextUtils.isEmpty(ksNativeAd.getAppName())) {
                descView.setText(ksNativeAd.getAdDescription());
            }else {
                descView.setText(ksNativeAd.getAppName());
            }

            bindDownloadListener(ksNativeAd);
        } else if (interactionType == 2) {
            actionView.setText("查看详情");
            if (TextUtils.isEmpty(ksNativeAd.getAppName())) {
                descView.setText(ksNativeAd.getAdDescription());
            }else {
                descView.setText(ksNativeAd.getAppName());
            }
        }
    }

    public final void bindDownloadListener(final KsNativeAd ksNativeAd) {
        ksNativeAd.setDownloadListener(new KsDownloadListener(this, ksNativeAd));
    }

    public void showImage(KsNativeAd ksNativeAd) {
        bindAdInfo(ksNativeAd);
        // A null or empty image list, or an invalid first image, leaves the texts bound but loads
        // no picture; only the first image is used.
        if (ksNativeAd.getImageList() == null || ksNativeAd.getImageList().isEmpty()) {
            return;
        }
        KsImage image = ksNativeAd.getImageList().get(0);
        if (image == null || !image.isValid()) {
            return;
        }

        if (FLSManager.getInstance() != null && FLSManager.getInstance().getImageLoader() != null) {
            FLSManager.getInstance().getImageLoader().loadImage(getContext(), imageView, image.getImageUrl());
        }
    }

    public void showVideo(KsNativeAd ksNativeAd) {
        bindAdInfo(ksNativeAd);
        ksNativeAd.setVideoPlayListener(new KsVideoPlayListener(this));
        KsAdVideoPlayConfig videoConfig = new KsAdVideoPlayConfig.Builder()
                .videoSoundEnable(true) // 是否有声音
                .dataFlowAutoStart(false)
                .build();
        View videoView = ksNativeAd.getVideoView(getContext(), videoConfig);
        // A null video view leaves videoContainer visible but unchanged.
        if (videoView == null) {
            return;
        }
        // The video view is attached only when it has no parent, which avoids the exception
        // addView throws for a child already in a hierarchy; an attached view is left where it is.
        if (videoView.getParent() == null) {
            videoContainer.removeAllViews();
            videoContainer.addView(videoView);
        }
    }

    public void renderAd(KsNativeAd ksNativeAd) {
        nativeAd = ksNativeAd;
        // material type 1 is shown as video, the others as image
        if (ksNativeAd.getMaterialType() != 1) {
            videoContainer.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            showImage(nativeAd);
        } else {
            videoContainer.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            showVideo(nativeAd);

        }
    }

    public static TextView getActionView(KsBigMaterialView view) {
        return view.actionView;
    }
}
