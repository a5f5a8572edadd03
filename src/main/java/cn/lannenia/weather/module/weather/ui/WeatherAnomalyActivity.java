/*
 * Shows the detail page for one weather anomaly. start packs the anomaly JSON, a city tag and the
 * weather index list into an Intent, and onCreate binds the views and has initView decode those
 * extras. initView fills the city title, passes the decoded anomaly to renderAnomaly and stores
 * the index list, which loadBigAd hands to the big ad view on every onResume. renderAnomaly also
 * keeps anomalyUrl, the single page that both the weekly anomaly items and the check-more row
 * open, so nothing opens until an anomaly has been rendered.
 */
package cn.lannenia.weather.module.weather.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import cn.ralvitor.image.ImageConfig;
import cn.ralvitor.logger.Logger;
import cn.lannenia.weather.statistics.ExposureTracker;
import cn.lannenia.weather.advert.feed.WeatherBigAdView;
import cn.lannenia.weather.advert.model.bean.AdDexListBean;
import cn.lannenia.weather.common.ui.AppBaseActivity;
import cn.lannenia.weather.module.city.model.bean.CityBean;
import cn.lannenia.weather.module.weather.component.adapter.WeatherAnomalyAdapter;
import cn.lannenia.weather.module.weather.component.adapter.WeatherDefenseAdapter;
import cn.lannenia.weather.module.weather.component.dialog.SharePictureDialog;
import cn.lannenia.weather.module.weather.model.bean.WeatherAnomalyBean;
import cn.lannenia.weather.module.weather.model.bean.WeatherIndexBean;
import cn.lannenia.weather.statistics.AnalyticsReporter;
import cn.lannenia.weather.AppManager;
import cn.lannenia.weather.R;
import cn.lannenia.wlweather.adcache.AdCache;
import cn.lannenia.wlweather.helper.FontHelper;
import cn.lannenia.wlweather.statusbar.ImmersiveUtils;
import cn.lannenia.wlweather.presenter.AqiPresenter;
import cn.lannenia.wlweather.view.AqiView;
import cn.lannenia.wlweather.util.DensityUtils;
import cn.lannenia.wlweather.util.JsonUtil;
import cn.lannenia.wlweather.util.ScreenUtil;
import cn.lannenia.wlweather.util.StringUtils;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class WeatherAnomalyActivity extends AppBaseActivity<AqiPresenter, AqiView> implements AqiView {
    /**
     * 天气异常详情页
     */
    @BindView(R.id.ll_main)
    LinearLayout mAnomalyMainLayout;
    @BindView(R.id.cl_weather_top)
    ConstraintLayout mWeatherTopLayout;
    @BindView(R.id.riv_big_icon)
    RoundedImageView mBigIconImg;
    @BindView(R.id.tv_title)
    TextView mTitleTxt;
    @BindView(R.id.ll_share_title)
    LinearLayout mShareTitleLayout;
    /**
     * Set only from the extra_index extra in initView and passed as-is to the big ad view in
     * loadBigAd.
     */
    private List<WeatherIndexBean> weatherIndexList;
    @BindView(R.id.tv_share_title)
    TextView mShareTitleTxt;
    @BindView(R.id.tv_anomaly_description)
    TextView mAnomalyDescTxt;
    @BindView(R.id.tv_anomaly_detail)
    TextView mAnomalyDetailTxt;
    @BindView(R.id.rv_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.rv_other_anomaly)
    RecyclerView mOtherAnomalyRv;
    @BindView(R.id.weather_big_ad_view)
    WeatherBigAdView mWeatherBigAdView;
    @BindView(R.id.cl_check_more)
    ConstraintLayout mCheckMoreLayout;
    @BindView(R.id.tv_current_time)
    TextView mCurrentTimeTxt;
    @BindView(R.id.fl_parent)
    FrameLayout mParentLayout;
    @BindView(R.id.sv_page_container)
    ScrollView mPageContainerLayout;
    /**
     * 天气异常预警网页
     */
    private String anomalyUrl;

    @Override
    protected Class<AqiPresenter> getPresenterClass() {
        return AqiPresenter.class;
    }

    @Override
    protected Class<AqiView> getViewClass() {
        return AqiView.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_weather_anomaly_detail);
        // setContentView must come before bind so the ids resolve, and bind must come before
        // initView because initView writes to the bound views.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so coming back to this page reloads the ad and
        // calls the exposure tracker again; weatherIndexList is already set by then because
        // initView ran in onCreate.
        loadBigAd();
        reportAdExposure();
        // The same -10201 value is given to the share dialog as its source type.
        AnalyticsReporter.reportPageViewStart(this, -10201L, 2);
    }

    /**
     * The index list travels as a JSON string extra; initView reads back the same three keys, so
     * renaming a key here means renaming it there too.
     */
    public static void start(Context context, String anomalyJson, String cityTag, List<WeatherIndexBean> indexList) {
        Intent intent = new Intent(context, WeatherAnomalyActivity.class);
        intent.putExtra("extra_anomaly", anomalyJson);
        intent.putExtra("cityTag", cityTag);
        intent.putExtra("extra_index", JsonUtil.toJson(indexList));
        context.startActivity(intent);
    }

    private void initView() {
        Intent intent = getIntent();
        // With no Intent nothing is filled from extras and weatherIndexList stays null, but the
        // layout setup below still runs.
        if (intent != null) {
            String cityTag = intent.getStringExtra("cityTag");
            // A blank tag, or one with no matching city, leaves both title views with their layout
            // text.
            if (!StringUtils.isNull(cityTag)) {
                CityBean cityBean = AppManager.getInstance().getCityByTag(cityTag);
                if (cityBean != null) {
                    mTitleTxt.setText(cityBean.getCityTitle());
                    mShareTitleTxt.setText(cityBean.getCityTitle());
                    mShareTitleTxt.setTypeface(FontHelper.getFrounderTypeface(this));
                }
            }
            String json = intent.getStringExtra("extra_anomaly");
            // When the extra is missing or fromJson gives null, renderAnomaly is skipped,
            // anomalyUrl stays null and both open-page handlers do nothing.
            if (json != null) {
                WeatherAnomalyBean anomalyBean = JsonUtil.fromJson(json, WeatherAnomalyBean.class);
                if (anomalyBean != null) {
                    renderAnomaly(anomalyBean);
                }
            }
            String indexListJson = intent.getStringExtra("extra_index");
            weatherIndexList = (List<WeatherIndexBean>) JsonUtil.fromJsonWithType(indexListJson,
                    new TypeToken<List<WeatherIndexBean>>() {
                    }.getType());
        }

        ImmersiveUtils.setTranslucentStatus(this);
        // In immersive mode the top block is padded by the status bar height, and the share
        // title's top margin becomes that height minus normal_margin; for example, a 72px bar with
        // a 24px margin gives a 48px margin.
        if (ImmersiveUtils.isImmersiveEnabled()) {
            mWeatherTopLayout.setPadding(0, ScreenUtil.getStatusBarHeight(this), 0, 0);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mShareTitleLayout.getLayoutParams();
            layoutParams.topMargin = ScreenUtil.getStatusBarHeight(this) - getResources().getDimensionPixelSize(R.dimen.normal_margin);
        }
        // Defense items use a four-column grid and other anomalies a three-column grid; nested
        // scrolling is off on the latter so the outer ScrollView does the scrolling.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mOtherAnomalyRv.setLayoutManager(new GridLayoutManager(this, 3));
        mOtherAnomalyRv.setNestedScrollingEnabled(false);
        mOtherAnomalyRv.setHasFixedSize(true);
    }

    private void renderAnomaly(WeatherAnomalyBean anomalyBean) {
        anomalyUrl = anomalyBean.anomaly_url;
        mAnomalyDescTxt.setText(anomalyBean.desc);
        mAnomalyDetailTxt.setText(anomalyBean.detail);
        ImageConfig.getInstance().loadImage(this, mBigIconImg, anomalyBean.big_icon);
        List<WeatherAnomalyBean.Defense> defenses = anomalyBean.defenses;
        // Without defenses this grid gets no adapter and stays empty, but unlike the weekly list
        // it is not hidden.
        if (defenses != null && !defenses.isEmpty()) {
            WeatherDefenseAdapter defenseAdapter = new WeatherDefenseAdapter(anomalyBean.defenses);
            mRecyclerView.setAdapter(defenseAdapter);
        }
        List<WeatherAnomalyBean.WeeklyAnomaly> weeklyAnomalyList = anomalyBean.weekly_anomaly;
        if (weeklyAnomalyList != null && !weeklyAnomalyList.isEmpty()) {
            WeatherAnomalyAdapter anomalyAdapter = new WeatherAnomalyAdapter(anomalyBean.weekly_anomaly);
            // Every weekly item opens the same anomalyUrl; the clicked position is ignored.
            anomalyAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (anomalyUrl != null) {
                    openWebPage(anomalyUrl);
                }
            });
            mOtherAnomalyRv.setAdapter(anomalyAdapter);
        } else {
            // With no weekly anomalies the check-more row is hidden together with the list, since
            // there is nothing more to show.
            mCheckMoreLayout.setVisibility(View.GONE);
            mOtherAnomalyRv.setVisibility(View.GONE);
        }
    }

    private void loadBigAd() {
        // Only a cached layout ad under the weather_anomaly key is shown; without one the ad view
        // is left as it was.
        AdDexListBean adDexListBean = AdCache.getLayoutAd("weather_anomaly");
        if (adDexListBean != null) {
            mWeatherBigAdView.loadAd(this, weatherIndexList, adDexListBean, 4);
            mWeatherBigAdView.setTitleTextColor(R.color.color_CFB09F);
            mWeatherBigAdView.setIconBackground(R.drawable.shape_normal_corner_fff5f0, 0);
        }
    }

    /**
     * 上报广告曝光事件
     */
    public void reportAdExposure() {
        try {
            // Tracking is run over mParentLayout for the range 0 to the screen height; any
            // exception is only logged, so a tracking failure cannot stop onResume.
            if (mWeatherBigAdView != null) {
                ExposureTracker.trackExposure(mParentLayout, 0, DensityUtils.getInstance().getScreenHeight());
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }


    @OnClick(R.id.iv_back)
    public void onToolbarBackImgClicked() {
        closePage();
    }

    @OnClick(R.id.cl_check_more)
    public void onCheckMoreLayoutClicked() {
        if (anomalyUrl != null) {
            openWebPage(anomalyUrl);
        }
    }

    @OnClick(R.id.iv_share_img)
    public void onShareImgClicked() {
        SharePictureDialog sharePictureDialog = new SharePictureDialog(this);
        // The dialog is given the scroll container, which holds the page content.
        sharePictureDialog.bindTo(mPageContainerLayout);
        sharePictureDialog.setSourceType(-10201);
        sharePictureDialog.show(WeatherAnomalyActivity.this);
    }
}
