/*
 * Renders one kwad native ad into an inflated card. bindAd chooses the image or video path by
 * material type, and both paths go through renderAd, which sets the texts and registers the
 * container as the clickable area. Images load through the library's image loader when one is set.
 * Video comes from the ad's own view, placed in videoContainer.
 */
package com.sylavex.ads2;

import android.content.Context;
import android.graphics.Color;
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

public class KsMaterialView extends LinearLayout {
    public FrameLayout videoContainer;
    public TextView titleView;
    public KsNativeAd ksAd;

    public ImageView imageView;
    public FrameLayout adContainer;
    public TextView descView;

    public KsMaterialView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.ks_material_view, this);
        initViews();
    }

    /**
     * Must follow inflation, because the ids are looked up in ks_material_view.
     */
    public void initViews() {
        videoContainer = findViewById(R.id.ks_view);
        titleView = findViewById(R.id.text_title);
        imageView = findViewById(R.id.ks_ad_image);
        adContainer = findViewById(R.id.container);
        descView = findViewById(R.id.tv_desc);
    }

    public void setTitleColorDark() {
        titleView.setTextColor(Color.parseColor("#333333"));
    }

    /**
     * The whole container is the single clickable view. The title falls back to the description
     * when the app name is empty.
     */
    public final void renderAd(KsNativeAd ad) {
        descView.setText(ad.getAdDescription());
        List<View> clickableViews = new ArrayList<View>();
        clickableViews.add(adContainer);
        ad.registerViewForInteraction(adContainer, clickableViews, new KsAdInteractionListener(this));

        titleView.setText(TextUtils.isEmpty(ad.getAppName()) ? ad.getAdDescription() : ad.getAppName());
    }

    /**
     * Uses only the first image, and only if it reports itself valid. A missing list or loader
     * leaves the image view as it was.
     */
    public void bindImageAd(KsNativeAd ad) {
        renderAd(ad);
        if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
            KsImage image = ad.getImageList().get(0);
            if (image != null && image.isValid()) {
                // 设置自己的显示逻辑，加载的是image.getImageUrl()
                if (FLSManager.getInstance() != null && FLSManager.getInstance().getImageLoader() != null) {
                    FLSManager.getInstance().getImageLoader().loadImage(getContext(), imageView, image.getImageUrl());
                }
            }
        }
    }

    public void bindVideoAd(KsNativeAd ad) {
        renderAd(ad);
        ad.setVideoPlayListener(new KsVideoPlayListener(this));
        // Sound is enabled and dataFlowAutoStart is off.
        KsAdVideoPlayConfig config = new KsAdVideoPlayConfig.Builder()
                .videoSoundEnable(true)//是否有声，true：有声
                .dataFlowAutoStart(false)
                .build();
        View videoView = ad.getVideoView(getContext(), config);
        if (videoView != null) {
            // A view that already has a parent would throw when added, so in that case the
            // container keeps its current children.
            if (videoView.getParent() == null) {
                videoContainer.removeAllViews();
                videoContainer.addView(videoView);
            }

        }

    }

    public void bindAd(KsNativeAd ad) {
        ksAd = ad;
        // Every material type other than 1, including unknown values, goes down the image path.
        // Visibility of the two areas is switched to match.
        if (ksAd.getMaterialType() != 1) {// 图片广告处理
            videoContainer.setVisibility(GONE);
            imageView.setVisibility(VISIBLE);
            bindImageAd(ksAd);
        } else {// 视频广告处理
            videoContainer.setVisibility(VISIBLE);
            imageView.setVisibility(GONE);
            bindVideoAd(ksAd);
        }

    }
}
