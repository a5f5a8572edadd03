/*
 * Shows one feed ad card on the weather page, optionally topped by a rotating index entry, and
 * folds the card away when no ad is available or the user closes it. setAdData supplies the index
 * list and the primary and fallback ad configs. checkVisibleOnScroll, loadAdIfVisible and resumeAd
 * start a request through AdFeedLoader, which reports back through onAdLoaded or onFeedError.
 * adRequesting and adReady prevent duplicate requests, because a request is sent only when neither
 * is set. On success the ad is bound to the views for its network type, the index header is chosen
 * and the full-size layout is restored; the constructor leaves the card collapsed.
 */
package cn.lannenia.weather.advert.feed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvitor.image.ImageConfig;
import cn.ralvitor.image.ImageLoader.ImageOptions;
import cn.ralvitor.logger.Logger;
import cn.lannenia.weather.AppManager;
import cn.lannenia.weather.R;
import cn.lannenia.weather.advert.model.bean.AdDexBean;
import cn.lannenia.weather.advert.model.bean.AdDexListBean;
import cn.lannenia.weather.advert.model.bean.GdtFeedBean;
import cn.lannenia.weather.advert.model.bean.TtFeedBean;
import cn.lannenia.weather.module.weather.model.bean.WeatherIndexBean;
import cn.lannenia.weather.statistics.WeAdConstraintLayout;
import cn.lannenia.wlweather.ad.AdItem;
import cn.lannenia.wlweather.ad.BaseFeedAd;
import cn.lannenia.wlweather.target.DrawableTarget;
import cn.lannenia.wlweather.util.DensityUtils;
import cn.lannenia.wlweather.util.StringUtils;

import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;

public class WeatherAdForecastView extends LinearLayout implements AdFeedLoader.AdLoadCallback {

    /**
     * Cleared by loadAd; nothing in this class sets it.
     */
    boolean adPending;

    private Context mContext;

    @BindView(R.id.ad_layout)
    WeAdConstraintLayout mAdLayout;
    @BindView(R.id.ad_close_img)
    ImageView mAdCloseImg;
    @BindView(R.id.ad_index_img)
    ImageView mAdIndexImg;
    @BindView(R.id.ad_index_title_txt)
    TextView mAdIndexTitleTxt;
    @BindView(R.id.ad_pic_img)
    ImageView mAdPicImg;
    @BindView(R.id.ad_tag_img)
    ImageView mAdTagImg;
    @BindView(R.id.ad_title_txt)
    TextView mAdTitleTxt;
    @BindView(R.id.ad_download_txt)
    TextView mAdDownloadTxt;
    @BindView(R.id.ad_container)
    NativeAdContainer mAdContainer;
    @BindView(R.id.ad_bottom_close_img)
    ImageView mAdBottomCloseImg;

    /**
     * Expanded height of the card. showIndexAd switches it between the index and forecast
     * dimensions before resetLayout applies it.
     */
    private int adHeight;

    private AdFeedLoader adLoader;

    private List<WeatherIndexBean> indexBeans;

    /**
     * Set when the section first scrolls into range. It blocks further scroll checks and allows
     * resumeAd to reload.
     */
    private boolean scrolledIntoView;
    private boolean adRequesting;
    private boolean adReady;

    /**
     * Primary and fallback ad configs from setAdData, passed unchanged to each loadAds call; both
     * stay null if no ad bean was ever supplied.
     */
    private AdItem targetAdInfo, backupAdInfo;

    /**
     * Receives the drawables that bindTtAd and bindGdtAd load.
     */
    private DrawableTarget imageCallback = new ForecastImageTarget(this);

    public WeatherAdForecastView(Context context) {
        this(context, null);
    }

    public WeatherAdForecastView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeatherAdForecastView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_weather_ad_forecast, this, true);
        ButterKnife.bind(this, rootView);
        adHeight = mContext.getResources().getDimensionPixelSize(R.dimen.ad_index_height);
        // Starts collapsed with no animation so nothing shows until an ad loads; the view has no
        // layout params yet here, so the root-margin step is skipped.
        collapseAd(false);
    }

    /**
     * True when the view is hidden, wholly off screen, or showing less than half its measured
     * area. Example: a measured size of 1000 x 300 gives 300,000, half of which is 150,000, so a
     * visible rect of 1000 x 140 = 140,000 counts as not visible.
     */
    private boolean isNotVisible() {
        if (getVisibility() != VISIBLE)
            return true;
        Rect visible = new Rect();
        boolean isVisible = getGlobalVisibleRect(visible);
        if (!isVisible) return true;
        return (visible.width() * visible.height()) < (getMeasuredHeight() * getMeasuredWidth()) / 2;
    }

    @OnClick({R.id.ad_close_img, R.id.ad_bottom_close_img})
    public void onViewClicked() {
        collapseAd(true);
    }

    /**
     * Shrinks the card to 1 px and hides the ad container. With isAnim, it animates from adHeight
     * down to 1 over 200 ms and hides the container only when a frame reaches 1. Any exception,
     * such as a failed layout-params cast, is logged and the remaining steps are skipped.
     */
    private void collapseAd(boolean isAnim) {
        try {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mAdLayout.getLayoutParams();
            LinearLayout.LayoutParams rootParams = (LinearLayout.LayoutParams) getLayoutParams();
            if (isAnim) {
                ValueAnimator adHeightAnim = ValueAnimator.ofInt(adHeight, 1);
                adHeightAnim.setDuration(200);
                adHeightAnim.addUpdateListener(animation -> {
                    layoutParams.height = (int) animation.getAnimatedValue();
                    mAdLayout.setLayoutParams(layoutParams);
                    if (layoutParams.height == 1)
                        mAdContainer.setAlpha(0);
                });
                adHeightAnim.start();
                if (rootParams != null) {
                    rootParams.bottomMargin = 0;
                    setLayoutParams(rootParams);
                }
            } else {
                layoutParams.height = 1;
                mAdLayout.setLayoutParams(layoutParams);
                mAdLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
                if (rootParams != null) {
                    rootParams.bottomMargin = 0;
                    setLayoutParams(rootParams);
                }
                mAdContainer.setAlpha(0);
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Reverses collapseAd: it restores container alpha, the left, right and bottom margins from
     * the qb_px_20 dimension, the card background and the current adHeight.
     */
    private void resetLayout() {
        try {
            mAdContainer.setAlpha(1);
            LinearLayout.LayoutParams rootParams = (LinearLayout.LayoutParams) getLayoutParams();
            if (rootParams != null) {
                rootParams.leftMargin = mContext.getResources().getDimensionPixelSize(R.dimen.qb_px_20);
                rootParams.rightMargin = mContext.getResources().getDimensionPixelSize(R.dimen.qb_px_20);
                rootParams.bottomMargin = mContext.getResources().getDimensionPixelSize(R.dimen.qb_px_20);
                setLayoutParams(rootParams);
            }
            mAdLayout.setBackgroundResource(R.drawable.weather_index_bg);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mAdLayout.getLayoutParams();
            layoutParams.height = adHeight;
            mAdLayout.setLayoutParams(layoutParams);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Skipped entirely while the new-feature flag is on. The loader is created once and then
     * reused, with this view as its callback.
     */
    private void loadAd(Activity activity) {
        if (AppManager.getInstance().isNewFeature()) return;
        adPending = false;
        if (adLoader == null) {
            adLoader = new AdFeedLoader(activity);
            adLoader.setCallback(this);
        }
        if (!adReady && !adRequesting) {
            adLoader.loadAds(targetAdInfo, backupAdInfo);
            // Stays marked as requesting until onAdLoaded or onFeedError clears the flag.
            adRequesting = true;
        }
    }

    /**
     * indexBeans are stored even when listBean is null, so showIndexAd still uses them; without an
     * ad bean, the previous ad configs are kept.
     */
    public void setAdData(List<WeatherIndexBean> indexBeans, AdDexListBean listBean) {
        this.indexBeans = indexBeans;
        if (listBean == null) return;
        AdDexBean adDexBean = listBean.getSingleAdDexBean();
        if (adDexBean != null) {
            this.targetAdInfo = adDexBean.getTargetAdInfoBean();
            this.backupAdInfo = adDexBean.getBackupAdInfoBean();
            mAdLayout.prepareWithContent(adDexBean.id, 4, 0, true);
        }
    }

    public void loadAdIfVisible(Activity activity) {
        if (!isNotVisible()) {
            loadAd(activity);
        }
    }

    /**
     * Acts only after an ad has been shown and the section has scrolled into range; clearing
     * adReady lets loadAd send a fresh request.
     */
    public void resumeAd(Activity activity) {
        if (adReady && scrolledIntoView) {
            adReady = false;
            loadAd(activity);
        }
    }

    /**
     * Lets the next loadAd call send a request even though an ad is on screen.
     */
    public void clearAdReady() {
        adReady = false;
    }

    /**
     * Loads at most once, because later scrolls return early after scrolledIntoView is set.
     * Example: screen height 2000, topBarHeight 600, sectionHeight 300 and sectionTop 1800 give
     * 1800 - 500 - 1100 = 200, so loading starts once scrollY exceeds 200.
     */
    public void checkVisibleOnScroll(Activity activity, int scrollY, int sectionTop, int sectionHeight, int topBarHeight) {
        if (scrolledIntoView) return;
        // The subtracted term is the screen space left under the section below the top bar; the
        // extra 500 px starts loading before the section is actually reached.
        if (scrollY > sectionTop - 500 - (DensityUtils.getInstance().getScreenHeight() - topBarHeight - sectionHeight)) {
            scrolledIntoView = true;
            loadAd(activity);
        }
    }

    @Override
    public void onFeedError(String errSrc, String errMsg) {
        // A failure after an ad is already shown leaves that ad on screen; only an empty card is
        // collapsed.
        if (!adReady) {
            collapseAd(false);
        }
        adRequesting = false;
        Logger.w("Get feed ad failed code=" + errSrc + " msg=" + errMsg);
    }

    @Override
    public void onAdLoaded(BaseFeedAd baseFeedAd, int adIndex) {
        Logger.d("Weather page ad view get ad success type=" + baseFeedAd);
        if (baseFeedAd instanceof TtFeedBean) {
            bindTtAd((TtFeedBean) baseFeedAd);
        } else if (baseFeedAd instanceof GdtFeedBean) {
            bindGdtAd((GdtFeedBean) baseFeedAd);
        }
        // showIndexAd must run before resetLayout, because it picks the adHeight that resetLayout
        // applies.
        showIndexAd();
        resetLayout();
        adRequesting = false;
        adReady = true;
    }

    /**
     * Uses the first image of the array when one is present, and otherwise the single image URL;
     * it reports exposure on the card layout after binding.
     */
    private void bindTtAd(TtFeedBean bean) {
        if (bean == null) return;
        List<String> imageArray = bean.getImageArray();
        if (imageArray != null && !imageArray.isEmpty()) {
            ImageConfig.getInstance().loadDrawable(mContext, imageArray.get(0), ImageOptions.defaultOptions(), imageCallback);
        } else {
            ImageConfig.getInstance().loadDrawable(mContext, bean.getImgUrl(), ImageOptions.defaultOptions(), imageCallback);
        }
        mAdTitleTxt.setText(bean.getDesc());
        mAdTagImg.setImageResource(R.drawable.ad_title_tt);
        mAdDownloadTxt.setText(bean.isAPP() ? R.string.ad_download_immediately : R.string.ad_detail);
        bean.onExposured(mAdLayout);
    }

    private void bindGdtAd(GdtFeedBean bean) {
        if (bean == null) return;
        if (!StringUtils.isNull(bean.getImgUrl())) {
            ImageConfig.getInstance().loadDrawable(mContext, bean.getImgUrl(), ImageOptions.defaultOptions(), imageCallback);
        } else {
            ImageConfig.getInstance().loadDrawable(mContext, bean.getIconUrl(), ImageOptions.defaultOptions(), imageCallback);
        }
        mAdTitleTxt.setText(bean.getDesc());
        mAdTagImg.setImageResource(R.drawable.ad_title_gdt);
        mAdDownloadTxt.setText(bean.isAPP() ? R.string.ad_download_immediately : R.string.ad_detail);
        NativeUnifiedADData adBean = bean.getAdBean();
        // With no ad bean, the texts and image are shown but no clicks or ad events are bound.
        if (adBean == null) return;
        // The card's own click listener is removed and the card is passed as the clickable view,
        // so clicks go through the ad data's binding.
        mAdLayout.setOnClickListener(null);
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(mAdLayout);
        adBean.bindAdToView(mContext, mAdContainer, new FrameLayout.LayoutParams(0, 0), clickableViews);
        adBean.setNativeAdEventListener(new AdForecastEventListener(this));
    }

    /**
     * With no index entries, the card uses the forecast height and the bottom close icon.
     * Otherwise it uses the index height, the top close icon and one index entry.
     */
    private void showIndexAd() {
        if (indexBeans == null || indexBeans.isEmpty()) {
            mAdBottomCloseImg.setVisibility(VISIBLE);
            mAdCloseImg.setVisibility(GONE);
            mAdIndexImg.setVisibility(GONE);
            adHeight = mContext.getResources().getDimensionPixelSize(R.dimen.ad_forecast_height);
            return;
        }
        adHeight = mContext.getResources().getDimensionPixelSize(R.dimen.ad_index_height);
        mAdCloseImg.setVisibility(VISIBLE);
        mAdBottomCloseImg.setVisibility(GONE);
        mAdIndexImg.setVisibility(VISIBLE);
        int maxAdIndex = Math.min(indexBeans.size(), 5);
        // Cycle through at most the first five index entries
        if (WeatherAdIndexView.adCycleIndex >= maxAdIndex) {
            WeatherAdIndexView.adCycleIndex = 0;
        }
        WeatherIndexBean indexBean = indexBeans.get(WeatherAdIndexView.adCycleIndex);
        // An entry without ext keeps the previous icon and title, but the counter still advances.
        if (indexBean != null && indexBean.ext != null) {
            ImageConfig.getInstance().load(mContext, mAdIndexImg, indexBean.ext.icon, new ImageOptions(ImageView.ScaleType.FIT_CENTER));
            mAdIndexTitleTxt.setText(indexBean.desc);
        }
        WeatherAdIndexView.adCycleIndex++;
    }
}
