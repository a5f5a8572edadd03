/*
 * Top banner on the weather home page that fetches a single native feed ad from toutiao or GDT
 * through AdFeedLoader and shows its image, description and SDK tag. loadAd stores the target and
 * backup candidates from an AdDexListBean and starts a load only when dsp is true, and refreshAd
 * retries the stored candidates. As its own AdLoadCallback, the view binds a loaded model by type
 * and shows itself. A failure hides it unless an earlier ad is on screen. The loading flag blocks
 * overlapping loads, and closed blocks all later loading and display.
 */
package cn.lannenia.weather.advert.feed;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvitor.image.ImageConfig;
import cn.ralvitor.logger.Logger;
import cn.lannenia.weather.AppManager;
import cn.lannenia.weather.R;
import cn.lannenia.weather.advert.model.bean.AdDexListBean;
import cn.lannenia.weather.advert.model.bean.GdtFeedBean;
import cn.lannenia.weather.advert.model.bean.TtFeedBean;
import cn.lannenia.weather.statistics.WeAdConstraintLayout;
import cn.lannenia.wlweather.ad.AdItem;
import cn.lannenia.wlweather.ad.BaseFeedAd;
import cn.lannenia.wlweather.util.StringUtils;

import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * 天气首页顶部动态广告
 */
public class WeatherTopAdView extends NativeAdContainer implements AdFeedLoader.AdLoadCallback {

    public WeatherTopAdView(Context context) {
        this(context, null);
    }

    @BindView(R.id.ad_img)
    ImageView mAdImg;
    @BindView(R.id.ad_tag_txt)
    TextView mAdTagTxt;
    @BindView(R.id.ad_txt)
    TextView mAdTxt;
    @BindView(R.id.ad_tag_img)
    ImageView mAdTagImg;
    @BindView(R.id.ad_container)
    NativeAdContainer mAdContainer;
    @BindView(R.id.ad_layout)
    WeAdConstraintLayout mAdLayout;

    private Context mContext;
    private AdFeedLoader feedLoader;
    /**
     * Candidates remembered from the last loadAd so refreshAd can retry them; null until loadAd
     * has run.
     */
    private AdItem targetAd;
    private AdItem backupAd;
    /**
     * True from the start of a load until onAdLoaded or onFeedError; while set, loadAd and
     * refreshAd return early.
     */
    private boolean loading;
    /**
     * Set only by the close button and never cleared.
     */
    private boolean closed;
    /**
     * True once any ad has been bound; keeps the view visible when a later load fails.
     */
    private boolean loaded;

    public WeatherTopAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeatherTopAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_index_top_ad, this, true);
        ButterKnife.bind(this, inflate);
        // Hidden until an ad is bound.
        setVisibility(GONE);
    }

    public void loadAd(Activity activity, AdDexListBean adBean, boolean dsp) {
        if (AppManager.getInstance().isNewFeature()) {
            return;
        }
        if (adBean == null || adBean.getSingleAdDexBean() == null || activity == null || loading) {
            return;
        }
        if (closed) {
            return;
        }
        // Each loadAd call builds a new loader and registers this view as its callback.
        feedLoader = new AdFeedLoader(activity);
        feedLoader.setCallback(this);
        // Before the first successful ad the view stays hidden; after it, the old ad stays shown
        // while the new one loads.
        if (!loaded) {
            setVisibility(GONE);
        }
        // Registers the entry id with mAdLayout before any ad arrives.
        mAdLayout.prepareWithContent(adBean.getSingleAdDexBean().id, 4, 0, true);
        targetAd = adBean.getSingleAdDexBean().getTargetAdInfoBean();
        backupAd = adBean.getSingleAdDexBean().getBackupAdInfoBean();
        // Without dsp, or without a target candidate, nothing loads now, but the candidates are
        // already stored for refreshAd.
        if (dsp && targetAd != null) {
            feedLoader.loadAds(targetAd, backupAd);
            loading = true;
        }
    }

    public void refreshAd() {
        if (AppManager.getInstance().isNewFeature()) {
            return;
        }
        if (closed) {
            return;
        }
        // When refreshAd comes before any loadAd, the loader is built from mContext, which must
        // then be an Activity or the cast throws ClassCastException.
        if (feedLoader == null) {
            feedLoader = new AdFeedLoader((Activity) mContext);
            feedLoader.setCallback(this);
        }
        if (loading) {
            return;
        }
        // Reuses the candidates stored by the last loadAd.
        feedLoader.loadAds(targetAd, backupAd);
        loading = true;
    }

    @Override
    public void onAdLoaded(BaseFeedAd model, int type) {
        Logger.d("Weather page ad view get ad success type=" + model);
        // A result arriving after the user closed the view is dropped, and only the loading flag
        // is released.
        if (closed) {
            loading = false;
            return;
        }
        // A model of any other BaseFeedAd type is not bound but still sets loaded.
        if (model instanceof TtFeedBean) {
            bindTtFeed((TtFeedBean) model);
        } else if (model instanceof GdtFeedBean) {
            bindGdtFeed((GdtFeedBean) model);
        }
        loading = false;
        loaded = true;
    }

    @Override
    public void onFeedError(String adId, String message) {
        // Only hide when nothing was ever bound, so an ad already on screen survives a failed
        // refresh.
        if (!loaded) {
            setVisibility(GONE);
        }
        loading = false;
        Logger.w("Get feed ad failed code=" + adId + " msg=" + message);
    }

    @OnClick(R.id.ad_close_img)
    public void onViewClicked() {
        closed = true;
        setVisibility(GONE);
    }

    private void bindTtFeed(TtFeedBean model) {
        if (model == null) {
            return;
        }
        // Image choice: the icon URL if present, else the first entry of the image array, else the
        // single image URL.
        if (StringUtils.isNull(model.getIconUrl())) {
            List<String> imgUrlList = model.getImageArray();
            if (imgUrlList != null && !imgUrlList.isEmpty()) {
                ImageConfig.getInstance().loadImage(mContext, mAdImg, imgUrlList.get(0));
            } else {
                ImageConfig.getInstance().loadImage(mContext, mAdImg, model.getImgUrl());
            }
        } else {
            ImageConfig.getInstance().loadImage(mContext, mAdImg, model.getIconUrl());
        }
        mAdTxt.setText(model.getDesc());
        mAdTagImg.setImageResource(R.drawable.ad_dex_tt_feed_flag_icon);
        mAdTagTxt.setText(model.isAPP() ? R.string.ad_dex_tag_app : R.string.ad_dex_tag_h5);
        // The TT model is given mAdLayout for exposure; unlike bindGdtFeed, no GDT event listener
        // is attached here.
        model.onExposured(mAdLayout);
        setVisibility(VISIBLE);
    }

    private void bindGdtFeed(GdtFeedBean model) {
        if (model == null) {
            return;
        }
        // Same image fallback as bindTtFeed: icon, then the first array image, then the single
        // image URL.
        if (StringUtils.isNull(model.getIconUrl())) {
            List<String> imgUrlList = model.getImageArray();
            if (imgUrlList != null && !imgUrlList.isEmpty()) {
                ImageConfig.getInstance().loadImage(mContext, mAdImg, imgUrlList.get(0));
            } else {
                ImageConfig.getInstance().loadImage(mContext, mAdImg, model.getImgUrl());
            }
        } else {
            ImageConfig.getInstance().loadImage(mContext, mAdImg, model.getIconUrl());
        }
        mAdTxt.setText(model.getDesc());
        mAdTagImg.setImageResource(R.drawable.ad_dex_gdt_feed_flag_icon);
        mAdTagTxt.setText(model.isAPP() ? R.string.ad_dex_tag_app : R.string.ad_dex_tag_h5);
        // mAdLayout's own click listener is cleared before it is passed to bindAdToView as the
        // only click view. The ad is bound into mAdContainer with 0x0 layout params, and
        // WeatherTopAdEventListener receives the ad's events.
        NativeUnifiedADData bean = model.getAdBean();
        if (bean != null) {
            mAdLayout.setOnClickListener(null);
            List<View> clickView = new ArrayList<>();
            clickView.add(mAdLayout);
            bean.bindAdToView(mContext, mAdContainer, new FrameLayout.LayoutParams(0, 0), clickView);
            bean.setNativeAdEventListener(new WeatherTopAdEventListener(this));
        }
        setVisibility(VISIBLE);
    }

}
