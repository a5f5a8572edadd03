/*
 * Renders one unified native ad from the qq ads SDK into an inflated card. bindAd stores the ad,
 * fills text and images through renderAd, and registers the clickable views with the SDK. It then
 * either binds and starts video in the MediaView or shows the poster. The pause, resume and
 * destroy methods forward to the stored ad and do nothing before bindAd. Click and video events go
 * to listener classes that are given this view.
 */
package com.sylavex.ads2;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylavex.ads.AdTaskItemView;
import com.sylavex.cooperativestorelib.R;
import com.sylavex.cooperativestorelib.main.FLSManager;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;

public class GdtMaterialView extends AdTaskItemView {
    /**
     * Set by bindAd and null until then, which the lifecycle methods check.
     */
    public NativeUnifiedADData adData2;
    public MediaView mediaView;
    public ImageView posterView;
    public TextView actionView;
    public NativeAdContainer adContainer;
    public TextView clickView;
    public ImageView actionIconView;
    public TextView descView;


    public GdtMaterialView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.gdt_material_view_common, this);
        initViews();
    }

    /**
     * Must run after inflation, because every lookup searches the inflated layout.
     */
    public void initViews() {
        mediaView = findViewById(R.id.media_view);
        posterView = findViewById(R.id.img_poster);
        actionView = findViewById(R.id.adv_action_view);
        adContainer = findViewById(R.id.native_ad_container);
        clickView = findViewById(R.id.tv_click);
        actionIconView = findViewById(R.id.iv_adv_action_view);
        descView = findViewById(R.id.tv_desc);
    }

    public void pauseAd() {
        if (adData2 != null) {
            adData2.pauseVideo();
        }
    }

    public void resumeAd() {
        if (adData2 != null) {
            adData2.resume();
            adData2.resumeVideo();
        }
    }

    public void setTitleColorDark() {
        TextView titleView = findViewById(R.id.text_title);
        titleView.setTextColor(Color.parseColor("#333333"));
    }

    /**
     * Types 1 and 2 make the poster visible and load the image URL into it. Type 4 loads the image
     * without changing visibility. Any other type returns before the title is set, leaving only
     * the description. Images load only when FLSManager and its image loader both exist.
     */
    public final void renderAd(NativeUnifiedADData ad) {
        int patternType = ad.getAdPatternType();
        descView.setText(ad.getDesc());
        if (patternType == 1 || patternType == 2) {
            posterView.setVisibility(VISIBLE);
            if (FLSManager.getInstance() != null && FLSManager.getInstance().getImageLoader() != null) {
                FLSManager.getInstance().getImageLoader().loadImage(getContext(), (ImageView) findViewById(R.id.img_poster), ad.getImgUrl());
            }

        } else if (patternType == 4) {
            if (FLSManager.getInstance() != null && FLSManager.getInstance().getImageLoader() != null) {
                FLSManager.getInstance().getImageLoader().loadImage(getContext(), (ImageView) findViewById(R.id.img_poster), ad.getImgUrl());
            }
        } else {
            // 其他样式不设置标题
            return;
        }
        TextView titleView = findViewById(R.id.text_title);
        titleView.setText(ad.getTitle());
    }

    /**
     * clickView and the container, plus the poster for types 1 and 4, go to bindAdToView as
     * SDK-clickable views. The action icon and the action text get this package's own listeners
     * instead.
     */
    public void bindAd(NativeUnifiedADData ad) {
        adData2 = ad;
        renderAd(ad);
        actionIconView.setOnClickListener(new AdClickListener(this));
        List<View> clickableViews = new ArrayList<View>();
        List<View> customClickableViews = new ArrayList<View>();
        clickableViews.add(clickView);
        clickableViews.add(findViewById(R.id.native_ad_container));
        actionView.setOnClickListener(new AdCoverClickListener(this));
        if (ad.getAdPatternType() == 1 || ad.getAdPatternType() == 4) {
            clickableViews.add(posterView);
        }
        ad.bindAdToView(getContext(), adContainer, null, clickableViews);
        // Type 2 is treated as video: the poster is hidden, the MediaView is shown, and playback
        // starts right after binding with the getVideoOption settings.
        if (ad.getAdPatternType() == 2) {
            posterView.setVisibility(GONE);
            mediaView.setVisibility(VISIBLE);
            VideoOption videoOption = getVideoOption();
            ad.bindMediaView(mediaView, videoOption, new NativeVideoLogListener(this));
            ad.startVideo(); // 开始视频播放
        } else {
            if (ad.getAdPatternType() == 1
                    || ad.getAdPatternType() == 4) {
                clickableViews.add(posterView);
                posterView.setVisibility(VISIBLE);
            }
        }
        // The event listener is set after binding. The button text is then derived from the ad's
        // current app status.
        ad.setNativeAdEventListener(new NativeAdEventListener(this, ad));

        setActionText(actionView, ad);
    }

    public void destroyAd() {
        if (adData2 != null) {
            adData2.destroy();
        }
    }


    @Nullable
    public static VideoOption getVideoOption() {
        // Builds a fresh option on every call: auto-play policy 1, muted in the feed but not on
        // the detail page, cover image and progress bar on, detail page enabled, user control off.
        VideoOption.Builder builder = new VideoOption.Builder();
        builder.setAutoPlayPolicy(1);
        builder.setAutoPlayMuted(true);
        builder.setDetailPageMuted(false);
        builder.setNeedCoverImage(true);
        builder.setNeedProgressBar(true);
        builder.setEnableDetailPage(true);
        builder.setEnableUserControl(false);
        return builder.build();
    }

    /**
     * Static accessors for the listener classes that receive this view.
     */
    public static TextView getClickView(GdtMaterialView to) {
        return to.clickView;
    }

    public static TextView getActionView(GdtMaterialView to) {
        return to.actionView;
    }


    /**
     * 设置不同按钮的文案
     */
    public static void setActionText(TextView actionView, NativeUnifiedADData ad) {
        // Non-app ads get the same fixed label as unlisted status codes. For app ads, each listed
        // status code has its own label, and code 4 shows the progress number with a percent sign
        // (42 gives 42%).
        if (!ad.isAppAd()) {// 非App广告，显示浏览
            actionView.setText("浏览");
        } else {
            int appStatus = ad.getAppStatus();// 获取app的下载状态
            String buttonStr;
            switch (appStatus) {
                case 0:
                    buttonStr = "下载";
                    break;
                case 1:
                    buttonStr = "启动";
                    break;
                case 2:
                    buttonStr = "更新";
                    break;
                case 4:
                    buttonStr = ad.getProgress() + "%";
                    break;
                case 8:
                    buttonStr = "安装";
                    break;
                case 16:
                    buttonStr = "下载失败，重新下载";
                    break;
                default:
                    buttonStr = "浏览";
            }
            actionView.setText(buttonStr);
        }
    }


}
