/*
 * Shows one feed ad card paired with a weather index entry, and hides it by shrinking its inner
 * layout to one pixel instead of removing it. bindAds either shows a static single ad from the
 * backup list at once, or stores the target and backup items and asks an AdFeedLoader for a feed
 * ad; the loader answers through onAdLoaded or onFeedError. Each ad path fills the title, tag and
 * image, then bindIndexAd picks the index entry and sets adHeight, and resetAdLayout expands the
 * card to that height. The loading and adShown flags keep requests from overlapping and keep a
 * shown ad on screen when a later request fails.
 */
package cn.lannenia.weather.advert.feed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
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
import cn.ralvitor.image.ImageLoader;
import cn.ralvitor.logger.Logger;
import cn.lannenia.weather.AppManager;
import cn.lannenia.weather.R;
import cn.lannenia.weather.advert.model.bean.AdDexBean;
import cn.lannenia.weather.advert.model.bean.AdDexListBean;
import cn.lannenia.weather.advert.model.bean.GdtFeedBean;
import cn.lannenia.weather.advert.model.bean.TtFeedBean;
import cn.lannenia.weather.module.weather.model.bean.WeatherIndexBean;
import cn.lannenia.weather.statistics.WeAdConstraintLayout;
import cn.lannenia.wlweather.ad.BaseFeedAd;
import cn.lannenia.wlweather.ad.AdItem;
import cn.lannenia.wlweather.helper.AdClickHelper;
import cn.lannenia.wlweather.target.DrawableTarget;
import cn.lannenia.wlweather.util.StringUtils;

import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:天气指数广告View
 */

public class WeatherAdIndexView extends LinearLayout implements AdFeedLoader.AdLoadCallback {

    /**
     * Static, so every instance shares one rotation position in the index list; bindIndexAd wraps
     * it to zero and advances it by one per bound ad.
     */
    public static int adCycleIndex;

    @BindView(R.id.ad_container)
    NativeAdContainer mAdContainer;
    @BindView(R.id.ad_layout)
    WeAdConstraintLayout mAdLayout;
    @BindView(R.id.ad_index_img)
    ImageView mAdIndexImg;
    @BindView(R.id.ad_close_img)
    ImageView mAdCloseImg;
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
    @BindView(R.id.ad_bottom_close_img)
    ImageView mAdBottomCloseImg;
    boolean singleAdShowing;
    private Context mContext;
    private List<WeatherIndexBean> weatherIndexList;
    private AdItem targetAdInfo;
    private AdItem backupAdInfo;
    private AdFeedLoader adLoader;
    /**
     * Expanded height in pixels of the inner layout; bindIndexAd switches it between the normal
     * and big dimensions, and the reset and the collapse animation both start from it.
     */
    private int adHeight;
    /**
     * True from a loadAds request until onAdLoaded or onFeedError runs; loadFeedAd returns early
     * while it is set.
     */
    private boolean loading;
    /**
     * Once any ad has been bound this stays true, so onFeedError no longer collapses the card.
     */
    private boolean adShown;
    /**
     * Starts true so the first qualifying bindAds call loads; bindAds clears it, and only
     * setNeedRefreshLoadAd(true) allows another load from there.
     */
    private boolean needRefreshLoadAd = true;
    private DrawableTarget imageLoadListener = new IndexAdImageTarget(this);

    public WeatherAdIndexView(Context context) {
        this(context, null);
    }

    public WeatherAdIndexView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Starts collapsed without animation, so nothing shows until an ad binds. The view's own
     * layout params are not yet set during construction, so the margin step in setAdCollapsed is
     * skipped by its null check.
     */
    public WeatherAdIndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        View mView = LayoutInflater.from(mContext).inflate(R.layout.weather_ad_index_view, this, true);
        ButterKnife.bind(this, mView);
        adHeight = mContext.getResources().getDimensionPixelSize(R.dimen.weather_ad_height);
        setAdCollapsed(false);
    }

    /**
     * A backup list with a single ad wins: it is shown as a static ad and nothing is loaded.
     * Otherwise the target list's single ad supplies the items that loadFeedAd requests; if target
     * is null or has no single ad, items from an earlier call stay in place.
     */
    public void bindAds(List<WeatherIndexBean> weatherIndexList,
                        AdDexListBean target,
                        AdDexListBean backup,
                        boolean onlyUponFromTarget) {
        this.weatherIndexList = weatherIndexList;
        if (backup != null) {
            AdDexBean adDexBean = backup.getSingleAdDexBean();
            if (adDexBean != null) {
                showSingleAd(adDexBean);
                return;
            }
        }
        if (target != null) {
            AdDexBean adDexBean = target.getSingleAdDexBean();
            if (adDexBean != null) {
                targetAdInfo = adDexBean.getTargetAdInfoBean();
                backupAdInfo = adDexBean.getBackupAdInfoBean();
                mAdLayout.prepareWithContent(adDexBean.id, 4, 0, true);
            }
        }

        if (onlyUponFromTarget && needRefreshLoadAd) {
            needRefreshLoadAd = false;
            loadFeedAd();
        }
    }

    /**
     * Undoes setAdCollapsed: full alpha, safe-padding margins, the card background and height
     * adHeight. Any exception is logged and the remaining steps are skipped.
     */
    private void resetAdLayout() {
        try {
            mAdContainer.setAlpha(1);
            LayoutParams selfParams = (LayoutParams) getLayoutParams();
            if (selfParams != null) {
                selfParams.leftMargin = mContext.getResources().getDimensionPixelSize(R.dimen.app_safe_padding);
                selfParams.rightMargin = mContext.getResources().getDimensionPixelSize(R.dimen.app_safe_padding);
                selfParams.bottomMargin = mContext.getResources().getDimensionPixelSize(R.dimen.app_safe_padding);
                setLayoutParams(selfParams);
            }
            mAdLayout.setBackgroundResource(R.drawable.shape_card_e6000000);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mAdLayout.getLayoutParams();
            params.height = adHeight;
            mAdLayout.setLayoutParams(params);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * 绑定指数广告
     */
    private void bindIndexAd() {
        // With no index entries the card uses the big height and shows only the bottom close
        // button.
        if (weatherIndexList == null || weatherIndexList.isEmpty()) {
            mAdBottomCloseImg.setVisibility(VISIBLE);
            mAdCloseImg.setVisibility(GONE);
            mAdIndexImg.setVisibility(GONE);
            adHeight = mContext.getResources().getDimensionPixelSize(R.dimen.weather_ad_big_height);
            return;
        } else {
            adHeight = mContext.getResources().getDimensionPixelSize(R.dimen.weather_ad_height);
            mAdCloseImg.setVisibility(VISIBLE);
            mAdBottomCloseImg.setVisibility(GONE);
            mAdIndexImg.setVisibility(VISIBLE);
        }
        // Only the first five entries rotate. Example: 3 entries give offSet 3, so the index runs
        // 0, 1, 2 and resets at 3; the reset also covers a shorter list bound after a longer one.
        int offSet = Math.min(weatherIndexList.size(), 5);
        if (adCycleIndex >= offSet) {
            adCycleIndex = 0;
        }
        WeatherIndexBean weatherIndexBean = weatherIndexList.get(adCycleIndex);
        if (weatherIndexBean != null && weatherIndexBean.ext != null) {
            ImageConfig.getInstance().load(mContext, mAdIndexImg, weatherIndexBean.ext.icon,
                    new ImageLoader.ImageOptions(ImageView.ScaleType.FIT_CENTER));
            mAdIndexTitleTxt.setText(weatherIndexBean.desc);
        }
        adCycleIndex++;
    }

    /**
     * Collapses the ad, animated when the flag is true
     */
    private void setAdCollapsed(boolean animated) {
        // Animated: the height runs from adHeight to 1 over 200 ms on one shared params object,
        // and the container fades only on the final frame, whose value is exactly 1; the
        // background is kept. Without animation the height, the transparent background and the
        // fade apply at once. The bottom margin drops to zero immediately in both cases.
        try {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mAdLayout.getLayoutParams();
            LayoutParams selfParams = (LayoutParams) getLayoutParams();
            if (animated) {
                ValueAnimator valueAnimator = ValueAnimator.ofInt(adHeight, 1);
                valueAnimator.setDuration(200);
                valueAnimator.addUpdateListener(animation -> {
                    params.height = (Integer) animation.getAnimatedValue();
                    mAdLayout.setLayoutParams(params);
                    if (params.height == 1) {
                        mAdContainer.setAlpha(0);
                    }
                });
                valueAnimator.start();
                if (selfParams != null) {
                    selfParams.bottomMargin = 0;
                    setLayoutParams(selfParams);
                }
            } else {
                params.height = 1;
                mAdLayout.setLayoutParams(params);
                mAdLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
                if (selfParams != null) {
                    selfParams.bottomMargin = 0;
                    setLayoutParams(selfParams);
                }
                mAdContainer.setAlpha(0);
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Clicks let mAdLayout report first, then go to AdClickHelper; the context is cast to Activity
     * at click time, so this view must live in an Activity.
     */
    private void showSingleAd(final AdDexBean adBean) {
        singleAdShowing = true;
        ImageConfig.getInstance().loadDrawable(mContext, adBean.icon,
                ImageLoader.ImageOptions.defaultOptions(), imageLoadListener);
        mAdTitleTxt.setText(adBean.title);
        mAdTagImg.setImageResource(R.drawable.ic_small_ad_wechat);
        mAdDownloadTxt.setText(R.string.ad_download_load);
        mAdLayout.prepareWithContent(adBean.id, 4, 0, true);
        mAdLayout.setOnClickListener(view -> {
            mAdLayout.reportClickIfReady();
            AdClickHelper.handleAdClick((Activity) mContext, adBean);
        });
        // bindIndexAd must come before resetAdLayout because it sets the adHeight the reset
        // applies.
        bindIndexAd();
        resetAdLayout();

        loading = false;
        adShown = true;
    }

    public void setNeedRefreshLoadAd(boolean needRefreshLoadAd) {
        this.needRefreshLoadAd = needRefreshLoadAd;
    }

    /**
     * Load a feed ad
     */
    public void loadFeedAd() {
        // The loader is created once, with this view as callback, and also needs an Activity
        // context. A request in flight makes the call a no-op.
        if (AppManager.getInstance().isNewFeature()) {
            return;
        }
        singleAdShowing = false;
        if (adLoader == null) {
            adLoader = new AdFeedLoader((Activity) mContext);
            adLoader.setCallback(this);
        }
        if (loading) {
            return;
        }
        adLoader.loadAds(targetAdInfo, backupAdInfo);
        loading = true;
    }

    @Override
    public void onAdLoaded(BaseFeedAd bean, int slotId) {
        Logger.d("Weather page ad view get ad success type=" + bean);
        if (bean instanceof TtFeedBean) {
            bindTtFeed((TtFeedBean) bean);
        } else if (bean instanceof GdtFeedBean) {
            bindGdtFeed((GdtFeedBean) bean);
        }
        bindIndexAd();
        resetAdLayout();

        loading = false;
        adShown = true;
    }

    @Override
    public void onFeedError(String code, String message) {
        // Only a card that never showed an ad collapses; an earlier ad stays on screen.
        if (!adShown) {
            setAdCollapsed(false);
        }
        loading = false;
        Logger.w("Get feed ad failed code=" + code + " msg=" + message);
    }

    /**
     * Prefers the first image of the array and falls back to getImgUrl when the array is null or
     * empty.
     */
    private void bindTtFeed(TtFeedBean adBean) {
        if (adBean != null) {
            List<String> imgList = adBean.getImageArray();
            if (imgList != null && !imgList.isEmpty()) {
                ImageConfig.getInstance().loadDrawable(mContext, imgList.get(0),
                        ImageLoader.ImageOptions.defaultOptions(), imageLoadListener);
            } else {
                ImageConfig.getInstance().loadDrawable(mContext, adBean.getImgUrl(),
                        ImageLoader.ImageOptions.defaultOptions(), imageLoadListener);
            }
            mAdTitleTxt.setText(adBean.getDesc());
            mAdTagImg.setImageResource(R.drawable.ic_small_ad_toutiao);
            mAdDownloadTxt.setText(adBean.isAPP() ? R.string.ad_download_install : R.string.ad_download_load);
            adBean.onExposured(mAdLayout);
        }
    }

    private void bindGdtFeed(GdtFeedBean adBean) {
        if (adBean != null) {
            if (!StringUtils.isNull(adBean.getImgUrl())) {
                ImageConfig.getInstance().loadDrawable(mContext, adBean.getImgUrl(),
                        ImageLoader.ImageOptions.defaultOptions(), imageLoadListener);
            } else {
                ImageConfig.getInstance().loadDrawable(mContext, adBean.getIconUrl(),
                        ImageLoader.ImageOptions.defaultOptions(), imageLoadListener);
            }
            mAdTitleTxt.setText(adBean.getDesc());
            mAdTagImg.setImageResource(R.drawable.ic_small_ad_guangdiantong);
            mAdDownloadTxt.setText(adBean.isAPP() ? R.string.ad_download_install : R.string.ad_download_load);
            NativeUnifiedADData adData = adBean.getAdBean();
            // The listener left by showSingleAd is removed so taps on mAdLayout go only through
            // the click views given to bindAdToView.
            if (adData != null) {
                mAdLayout.setOnClickListener(null);
                List<View> clickViews = new ArrayList<>();
                clickViews.add(mAdLayout);

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(0, 0);
                adData.bindAdToView(mContext, mAdContainer, params, clickViews);
                adData.setNativeAdEventListener(new IndexAdEventListener(this));
            }
        }
    }

    /**
     * A request in flight is not cancelled, and its onAdLoaded expands the card again through
     * resetAdLayout.
     */
    @OnClick({R.id.ad_close_img, R.id.ad_bottom_close_img})
    public void onViewClicked() {
        setAdCollapsed(true);
    }
}
