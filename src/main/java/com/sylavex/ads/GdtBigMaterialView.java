/*
 * Shows a com.qq.e unified native ad in the large material layout. The constructor inflates the
 * layout and caches its views. bindAd hides the separate media container, fills poster and texts
 * through renderAdContent and registers clickable views with the SDK. For pattern 2 it swaps the
 * poster for muted autoplay video. It then attaches GdtAdEventListener, so later status changes
 * rerun bindActionText. ActionClickListener routes taps on the action label to the click label.
 */
package com.sylavex.ads;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylavex.cooperativestorelib.R;
import com.sylavex.cooperativestorelib.main.FLSManager;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 素材模式
 *
 */

public class GdtBigMaterialView extends AdTaskItemView {


    public MediaView mediaView;
    /**
     * The click label is registered as clickable for every ad, and action-label taps are forwarded
     * to it.
     */
    public TextView clickView;
    public NativeAdContainer adContainer;
    public TextView actionView;


    public ImageView posterView;
    public GdtBigMaterialView(Context context) {
        super(context);

        LayoutInflater.from(getContext()).inflate(R.layout.adv_material_view_big, this);


        findViews();
    }


    public void findViews() {
        mediaView = findViewById(R.id.media_view);
        posterView = findViewById(R.id.img_poster);
        actionView = findViewById(R.id.tv_adv_action_view);
        adContainer = findViewById(R.id.native_ad_container);
        clickView = findViewById(R.id.tv_click);
    }


    public final void renderAdContent(NativeUnifiedADData data) {
        int adPatternType = data.getAdPatternType();


        // Any pattern type other than 1, 2 or 4 falls to default and changes nothing, so poster
        // and texts keep what they held before.
        switch (adPatternType) {
            // pattern types 1 and 2 show title and description
            case 1:
            case 2:

                posterView.setVisibility(VISIBLE);
                // The poster image is loaded only when FLSManager and its image loader both exist;
                // otherwise the poster becomes visible without a new image.
                if (FLSManager.getInstance() != null && FLSManager.getInstance().getImageLoader() != null) {
                    FLSManager.getInstance().getImageLoader().loadImage(getContext(), (ImageView) findViewById(R.id.img_poster), data.getImgUrl());
                }

                ((TextView) findViewById(R.id.adv_title_view)).setText(data.getTitle());
                TextView descTV = findViewById(R.id.adv_desc_view);
                descTV.setText( data.getDesc());
                break;
            // pattern type 4 shows the title only
            case 4:
                posterView.setVisibility(VISIBLE);
                if (FLSManager.getInstance() != null && FLSManager.getInstance().getImageLoader() != null) {
                    FLSManager.getInstance().getImageLoader().loadImage(getContext(), (ImageView) findViewById(R.id.img_poster), data.getImgUrl());
                }

                // Pattern 4 writes into text_title rather than adv_title_view, so the description
                // label is left as it was.
                TextView titleTV = findViewById(R.id.text_title);
                titleTV.setText(data.getTitle());
                break;
            default:
                break;
        }
    }


    public void bindAd(NativeUnifiedADData data) {
        // The media container is hidden for every pattern; pattern 2 video is bound to mediaView
        // instead.
        findViewById(R.id.adv_media_view_container).setVisibility(GONE);
        findViewById(R.id.native_ad_container).setVisibility(VISIBLE);
        renderAdContent(data);
        findViewById(R.id.tv_adv_action_view).setVisibility(VISIBLE);


        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(clickView);

        List<View> customClickableViews = new ArrayList<>();


        // The action label is not registered with the SDK; its listener performs a click on
        // clickView.
        actionView.setOnClickListener(new ActionClickListener(this));
        if (data.getAdPatternType() == 1 || data.getAdPatternType() == 4) {
            clickableViews.add(posterView);

            posterView.setVisibility(VISIBLE);
        }
        // The SDK receives adContainer together with the clickable list as filled before this
        // call.
        data.bindAdToView(getContext(), adContainer, null, clickableViews);
        // Pattern 2 hides the poster, shows mediaView and starts playback at once with the options
        // from getVideoOption.
        if (data.getAdPatternType() == 2) {

            posterView.setVisibility(GONE);
            mediaView.setVisibility(VISIBLE);
            VideoOption videoOption = getVideoOption();
            data.bindMediaView(mediaView, videoOption, new GdtVideoLogListener(this));
            data.startVideo();
        } else if (data.getAdPatternType() == 1 || data.getAdPatternType() == 4) {
            clickableViews.add(posterView);

        }
        data.setNativeAdEventListener(new GdtAdEventListener(this, data));
        // Sets the initial label; later updates come from onADStatusChanged.
        bindActionText(actionView, data);

    }



    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev == null) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Builds options for autoplay under the ALWAYS policy, muted in the feed but with sound on the
     * detail page, with cover image and progress bar, and without user playback controls.
     */
    @Nullable
    public static VideoOption getVideoOption() {
        VideoOption.Builder builder = new VideoOption.Builder();
        builder.setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS);
        builder.setAutoPlayMuted(true);
        builder.setDetailPageMuted(false);
        builder.setNeedCoverImage(true);
        builder.setNeedProgressBar(true);
        builder.setEnableDetailPage(true);
        builder.setEnableUserControl(false);
        return builder.build();
    }

    /**
     * Non-app ads, and app status codes outside 0, 1, 2, 4, 8 and 16, get the default details
     * label. Status 4 shows the download progress, for example 37 becomes "37%".
     */
    public static void bindActionText(final TextView actionView, final NativeUnifiedADData data) {
        if (!data.isAppAd()) {
            actionView.setText("查看详情");
            return;
        }

        switch (data.getAppStatus()) {
            case 0:
                actionView.setText("立即下载");
                break;
            case 1:
                actionView.setText("打开应用");
                break;
            case 2:
                actionView.setText("立即更新");
                break;
            case 4:
                actionView.setText(data.getProgress() + "%");
                break;
            case 8:
                actionView.setText("立即安装");
                break;
            case 16:
                actionView.setText("下载失败，重新下载");
                break;
            default:
                actionView.setText("查看详情");
                break;
        }
    }
    public static TextView getClickView(GdtBigMaterialView view) {
        return view.clickView;
    }
    public static TextView getActionView(GdtBigMaterialView view) {
        return view.actionView;
    }
}
