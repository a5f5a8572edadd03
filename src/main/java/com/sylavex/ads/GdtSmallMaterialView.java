/*
 * Shows a com.qq.e unified native ad in the small material layout, without video. The constructor
 * inflates the layout and caches the poster, the action label and the ad container. bindAd fills
 * them through renderAdContent and, for patterns 1 and 4, registers the lv_hh_container view as
 * clickable. It then attaches a GdtNativeAdListener and sets the action label through
 * bindActionText.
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
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;

public class GdtSmallMaterialView extends AdTaskItemView {

    public ImageView posterView;
    public TextView actionView;
    public NativeAdContainer adContainer;
    public GdtSmallMaterialView(Context context) {
        super(context);

        LayoutInflater.from(getContext()).inflate(R.layout.adv_material_view_small, this);

        findViews();
    }

    public void findViews() {

        posterView = findViewById(R.id.ks_ad_image);
        actionView = findViewById(R.id.tv_adv_action_view);
        adContainer = findViewById(R.id.native_ad_container);

    }

    public final void renderAdContent(NativeUnifiedADData data) {
        int adPatternType = data.getAdPatternType();


        // Any pattern type other than 1, 2 or 4 falls to default and changes nothing, so the
        // poster and texts keep their previous content.
        switch (adPatternType) {
            // pattern types 1 and 2 show title and description
            case 1:
            case 2:

                posterView.setVisibility(VISIBLE);
                // The poster image is loaded only when FLSManager and its image loader both exist;
                // otherwise the poster is made visible with no new image.
                if (FLSManager.getInstance() != null && FLSManager.getInstance()
                    .getImageLoader() != null) {
                    FLSManager.getInstance()
                        .getImageLoader()
                        .loadImage(getContext(), (ImageView) findViewById(R.id.ks_ad_image), data.getImgUrl());
                }

                ((TextView) findViewById(R.id.adv_title_view)).setText(data.getTitle());
                TextView descView = findViewById(R.id.adv_desc_view);
                descView.setText(data.getDesc());

                break;
            // pattern type 4 shows the title only
            case 4:
                posterView.setVisibility(VISIBLE);
                if (FLSManager.getInstance() != null && FLSManager.getInstance()
                        .getImageLoader() != null) {
                    FLSManager.getInstance()
                            .getImageLoader()
                            .loadImage(getContext(), (ImageView) findViewById(R.id.ks_ad_image), data.getImgUrl());
                }


                // Pattern 4 writes into text_title rather than adv_title_view, leaving the
                // description label as it was.
                TextView titleView = findViewById(R.id.text_title);
                titleView.setText(data.getTitle());
                break;
            default:
                break;
        }
    }


    public void bindAd(NativeUnifiedADData data) {
        // No media container is touched and no video is bound here, so pattern 2 ads show only the
        // poster and texts.
        findViewById(R.id.native_ad_container).setVisibility(VISIBLE);
        renderAdContent(data);
        findViewById(R.id.tv_adv_action_view).setVisibility(VISIBLE);

        List<View> clickableViews = new ArrayList<>();
        // For patterns other than 1 and 4 the list stays empty, so bindAdToView is given no
        // clickable views.
        if (data.getAdPatternType() == 1 || data.getAdPatternType() == 4) {
            clickableViews.add(findViewById(R.id.lv_hh_container));


            posterView.setVisibility(VISIBLE);
        }
        data.bindAdToView(getContext(), adContainer, null, clickableViews);
        if ( data.getAdPatternType() == 1 || data.getAdPatternType() == 4) {
            clickableViews.add(posterView);

        }
        // The listener is given this view and the data, so events after binding can reach this
        // view.
        data.setNativeAdEventListener(new GdtNativeAdListener(this, data));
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
     * Builds options for ALWAYS autoplay, muted in the feed and with sound on the detail page,
     * with cover image and progress bar and no user controls.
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
     * Non-app ads, and status codes other than 0, 1, 2, 4, 8 and 16, fall back to the details
     * label. Status 4 prints the progress with a percent sign, for example 80 becomes "80%".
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
    /**
     * Static accessor that gives callers outside the view the action label.
     */
    public static TextView getActionView(GdtSmallMaterialView view) {
        return view.actionView;
    }
}
