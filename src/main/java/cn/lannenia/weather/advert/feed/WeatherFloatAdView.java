/*
 * Floating image ad on the index page that shows the first entry of an AdDexListBean. The view
 * starts GONE and becomes visible only after showAd passes every guard. showAd then loads the
 * entry's icon and registers the entry id through prepareWithContent of the inherited layout. It
 * also wires an image click that reports and opens the ad, and a close button that hides the view
 * for good.
 */
package cn.lannenia.weather.advert.feed;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvitor.image.ImageConfig;
import cn.lannenia.weather.AppManager;
import cn.lannenia.weather.R;
import cn.lannenia.weather.advert.model.bean.AdDexBean;
import cn.lannenia.weather.advert.model.bean.AdDexListBean;
import cn.lannenia.weather.statistics.WeAdConstraintLayout;
import cn.lannenia.wlweather.helper.AdClickHelper;

import java.util.List;

/**
 * 首页浮动窗口广告
 */
public class WeatherFloatAdView extends WeAdConstraintLayout {

    public WeatherFloatAdView(Context context) {
        this(context, null);
    }

    @BindView(R.id.ad_img)
    ImageView mAdImg;
    @BindView(R.id.ad_close_img)
    ImageView mAdCloseImg;

    private Context mContext;
    /**
     * Set by the close button and never cleared, so every later showAd on this instance returns
     * early.
     */
    private boolean closed;

    public WeatherFloatAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeatherFloatAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_index_float_ad, this, true);
        // Fills mAdImg and mAdCloseImg through WeatherFloatAdView_ViewBinding; showAd relies on
        // them being non-null.
        ButterKnife.bind(this, inflate);
        setVisibility(GONE);
    }

    public void showAd(Activity activity, AdDexListBean adBean) {
        if (AppManager.getInstance().isNewFeature()) {
            return;
        }
        if (adBean == null) {
            return;
        }
        List<AdDexBean> ads = adBean.ads;
        if (ads == null || ads.isEmpty() || adBean.getSingleAdDexBean() == null) {
            return;
        }
        // DSP ads are not shown by this view even when the list has entries.
        if (adBean.isDspAd()) {
            return;
        }
        if (closed) {
            return;
        }
        AdDexBean bean = adBean.ads.get(0);
        ImageConfig.getInstance().loadImage(mContext, mAdImg, bean.icon);
        prepareWithContent(bean.id, 4, 0, true);
        setVisibility(VISIBLE);
        // Both listeners are replaced on each successful showAd; the click lambda captures this
        // call's activity and bean, so it opens the latest ad.
        mAdImg.setOnClickListener(v -> {
            reportClickIfReady();
            AdClickHelper.handleAdClick(activity, bean);
        });
        mAdCloseImg.setOnClickListener(v -> {
            setVisibility(GONE);
            closed = true;
        });
    }

}
