/*
 * Shows one feed ad card with a randomly chosen weather index entry, kept GONE until an ad binds.
 * loadAd checks its input, builds a fresh AdFeedLoader with this view as callback, prepares
 * mAdLayout and requests the target and backup items; onAdLoaded binds the ad by type, which makes
 * the view visible, then fills the index part. The loading flag blocks overlapping requests, and
 * adShown keeps a shown ad visible through later reloads and failures. Callers can restyle the
 * title colors and the index icon.
 */
package cn.lannenia.weather.advert.feed;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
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
import cn.lannenia.weather.advert.model.bean.AdDexListBean;
import cn.lannenia.weather.advert.model.bean.GdtFeedBean;
import cn.lannenia.weather.advert.model.bean.TtFeedBean;
import cn.lannenia.weather.module.weather.model.bean.WeatherIndexBean;
import cn.lannenia.weather.statistics.WeAdConstraintLayout;
import cn.lannenia.wlweather.ad.BaseFeedAd;
import cn.lannenia.wlweather.ad.AdItem;
import cn.lannenia.wlweather.target.DrawableTarget;
import cn.lannenia.wlweather.util.StringUtils;

import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * @Description:大广告View
 */

public class WeatherBigAdView extends LinearLayout implements AdFeedLoader.AdLoadCallback {

    @BindView(R.id.ad_index_img)
    ImageView mAdIndexImg;
    @BindView(R.id.ad_close_img)
    ImageView mAdCloseImg;
    @BindView(R.id.ad_bottom_close_img)
    ImageView mAdBottomCloseImg;
    @BindView(R.id.ad_index_title_txt)
    TextView mAdIndexTitleTxt;
    @BindView(R.id.ad_pic_img)
    ImageView mAdPicImg;
    @BindView(R.id.ad_tag_img)
    ImageView mAdTagImg;
    @BindView(R.id.ad_download_txt)
    TextView mAdDownloadTxt;
    @BindView(R.id.ad_title_txt)
    TextView mAdTitleTxt;
    @BindView(R.id.ad_layout)
    WeAdConstraintLayout mAdLayout;
    @BindView(R.id.ad_container)
    NativeAdContainer mAdContainer;

    private AdFeedLoader adLoader;
    private Context mContext;
    private List<WeatherIndexBean> weatherIndexList;
    /**
     * Receives the drawable from each ad image load; the index icon loads straight into its
     * ImageView instead.
     */
    private DrawableTarget imageLoadListener = new BigAdImageTarget(this);
    private boolean loading;
    private boolean adShown;

    public WeatherBigAdView(Context context) {
        this(context, null);
    }

    public WeatherBigAdView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Starts hidden so nothing shows before an ad is bound.
     */
    public WeatherBigAdView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        View mView = LayoutInflater.from(mContext).inflate(R.layout.weather_ad_big_layout, this, true);
        ButterKnife.bind(this, mView);
        setVisibility(GONE);
    }

    /**
     * Does nothing under the new-feature flag, when the list, its single ad or the activity is
     * null, or while a request is in flight. Each accepted call builds a new loader; slotId goes
     * to prepareWithContent. With no target item no request is made and loading stays false.
     */
    public void loadAd(Activity activity, List<WeatherIndexBean> weatherIndexList,
                       AdDexListBean adDexListBean, int slotId) {
        if (AppManager.getInstance().isNewFeature()) {
            return;
        }
        if (adDexListBean == null
                || adDexListBean.getSingleAdDexBean() == null
                || activity == null
                || loading) {
            return;
        }
        this.weatherIndexList = weatherIndexList;
        adLoader = new AdFeedLoader(activity);
        adLoader.setCallback(this);
        // A view already showing an ad stays visible while the next one loads.
        if (!adShown) {
            setVisibility(GONE);
        }
        mAdLayout.prepareWithContent(adDexListBean.getSingleAdDexBean().id, slotId, 0, true);
        AdItem targetAd = adDexListBean.getSingleAdDexBean().getTargetAdInfoBean();
        AdItem backupAd = adDexListBean.getSingleAdDexBean().getBackupAdInfoBean();
        if (targetAd != null) {
            adLoader.loadAds(targetAd, backupAd);
            loading = true;
        }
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
        loading = false;
        adShown = true;
    }

    @Override
    public void onFeedError(String code, String message) {
        // A failure hides the view only if no ad was ever shown.
        if (!adShown) {
            setVisibility(GONE);
        }
        loading = false;
        Logger.w("Get feed ad failed code=" + code + " msg=" + message);
    }

    @OnClick({R.id.ad_close_img, R.id.ad_bottom_close_img})
    public void onViewClicked() {
        setVisibility(GONE);
    }

    /**
     * 绑定指数广告
     */
    private void bindIndexAd() {
        // No entries: the index icon and top close button are hidden and the bottom close button
        // shown.
        if (weatherIndexList == null || weatherIndexList.isEmpty()) {
            mAdIndexImg.setVisibility(GONE);
            mAdCloseImg.setVisibility(GONE);
            mAdBottomCloseImg.setVisibility(VISIBLE);
            return;
        }
        int offSet;
        // Random pick among the first five entries. Example: 8 entries give nextInt(5), 0 to 4; 3
        // entries give nextInt(3), 0 to 2.
        if (weatherIndexList.size() > 5) {
            offSet = new Random().nextInt(5);
        } else {
            offSet = new Random().nextInt(weatherIndexList.size());
        }
        if (offSet >= 0 && offSet < weatherIndexList.size()) {
            WeatherIndexBean weatherIndexBean = weatherIndexList.get(offSet);
            if (weatherIndexBean != null && weatherIndexBean.ext != null) {
                ImageConfig.getInstance().load(mContext, mAdIndexImg, weatherIndexBean.ext.icon,
                        new ImageLoader.ImageOptions(ImageView.ScaleType.FIT_CENTER));
                mAdIndexTitleTxt.setText(weatherIndexBean.desc);
            }
        }
        // Only the bottom close button is hidden here; the index icon and top close keep the
        // visibility they had.
        mAdBottomCloseImg.setVisibility(GONE);
    }

    private void bindTtFeed(TtFeedBean ttFeedBean) {
        if (ttFeedBean != null) {
            List<String> imgList = ttFeedBean.getImageArray();
            // Prefers the first image of the array, falling back to getImgUrl when it is null or
            // empty.
            if (null != imgList && !imgList.isEmpty()) {
                ImageConfig.getInstance().loadDrawable(mContext, imgList.get(0),
                        ImageLoader.ImageOptions.defaultOptions(), imageLoadListener);
            } else {
                ImageConfig.getInstance().loadDrawable(mContext, ttFeedBean.getImgUrl(),
                        ImageLoader.ImageOptions.defaultOptions(), imageLoadListener);
            }
            mAdTitleTxt.setText(ttFeedBean.getDesc());
            mAdTagImg.setImageResource(R.drawable.ic_small_ad_toutiao);
            mAdDownloadTxt.setText(ttFeedBean.isAPP() ? R.string.ad_download_install : R.string.ad_download_load);
            ttFeedBean.onExposured(mAdLayout);
            setVisibility(VISIBLE);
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
            // Clearing the click listener leaves taps on mAdLayout to the click views given to
            // bindAdToView; the view becomes visible even when the ad data is null.
            if (adData != null) {
                mAdLayout.setOnClickListener(null);
                List<View> clickViews = new ArrayList<>();
                clickViews.add(mAdLayout);

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(0, 0);
                adData.bindAdToView(mContext, mAdContainer, params, clickViews);
                adData.setNativeAdEventListener(new BigAdEventListener(this));
            }
            setVisibility(VISIBLE);
        }
    }

    /**
     * resId is a color resource, resolved against the context and applied to both the ad title and
     * the index title.
     */
    public void setTitleTextColor(@ColorRes int resId) {
        mAdTitleTxt.setTextColor(ContextCompat.getColor(mContext, resId));
        mAdIndexTitleTxt.setTextColor(ContextCompat.getColor(mContext, resId));
    }

    /**
     * Padding is in pixels and applied equally on all four sides of the index icon.
     */
    public void setIconBackground(int resId, int padding) {
        mAdIndexImg.setBackgroundResource(resId);
        mAdIndexImg.setPadding(padding, padding, padding, padding);
    }
}
