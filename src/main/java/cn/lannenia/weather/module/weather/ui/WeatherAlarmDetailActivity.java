/*
 * Shows the details of one weather alarm that arrives as JSON in the launching Intent, with an ad
 * and a share option. start serializes the alarm, and optionally the index list, into extras.
 * onCreate inflates the layout and binds the view fields, and only then runs initView and
 * initData; those steps touch bound fields that are still null before ButterKnife.bind. initData
 * decodes the extras, keeps the index list in indexList and fills the views through bindAlarm.
 * Each onResume reloads the cached ad with indexList, tracks its exposure and reports the page
 * view.
 */
package cn.lannenia.weather.module.weather.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvitor.image.ImageConfig;
import cn.ralvitor.logger.Logger;
import cn.lannenia.weather.statistics.ExposureTracker;
import cn.lannenia.weather.R;
import cn.lannenia.weather.advert.feed.WeatherBigAdView;
import cn.lannenia.weather.advert.model.bean.AdDexListBean;
import cn.lannenia.weather.common.ui.AppBaseActivity;
import cn.lannenia.weather.module.weather.component.dialog.SharePictureDialog;
import cn.lannenia.weather.module.weather.model.bean.WeatherAlarmBean;
import cn.lannenia.weather.module.weather.model.bean.WeatherIndexBean;
import cn.lannenia.weather.statistics.AnalyticsReporter;
import cn.lannenia.wlweather.adcache.AdCache;
import cn.lannenia.wlweather.helper.FontHelper;
import cn.lannenia.wlweather.statusbar.ImmersiveUtils;
import cn.lannenia.wlweather.presenter.AqiPresenter;
import cn.lannenia.wlweather.util.DensityUtils;
import cn.lannenia.wlweather.util.JsonUtil;
import cn.lannenia.wlweather.util.StringUtils;
import cn.lannenia.wlweather.view.AqiView;

import java.util.List;

/**
 * The activity is its own AqiView. getPresenterClass and getViewClass tell AppBaseActivity which
 * presenter and view types to pair.
 */
public class WeatherAlarmDetailActivity extends AppBaseActivity<AqiPresenter, AqiView> implements AqiView {
    @BindView(R.id.detail_alarm_clock_txt)
    TextView mDetailAlarmClockTxt;
    @BindView(R.id.detail_alarm_desc_txt)
    TextView mDetailAlarmDescTxt;
    @BindView(R.id.detail_alarm_img)
    ImageView mDetailAlarmImg;
    @BindView(R.id.detail_alarm_info_txt)
    TextView mDetailAlarmInfoTxt;
    @BindView(R.id.detail_alarm_tag_img)
    ImageView mDetailAlarmTagImg;
    @BindView(R.id.detail_alarm_time_txt)
    TextView mDetailAlarmTimeTxt;
    @BindView(R.id.detail_alarm_title_txt)
    TextView mDetailAlarmTitleTxt;
    @BindView(R.id.detail_alarm_type_txt)
    TextView mDetailAlarmTypeTxt;
    @BindView(R.id.page_container_layout)
    ScrollView mPageContainerLayout;
    @BindView(R.id.parent_view_group)
    FrameLayout mParentLayout;
    @BindView(R.id.share_title_txt)
    TextView mShareTitleTxt;
    @BindView(R.id.weather_big_ad)
    WeatherBigAdView mWeatherBigAdView;

    /**
     * Set in initData from the "indexData" extra. start leaves that extra out for a null or empty
     * list. The list is handed unchanged to the ad view on every resume.
     */
    private List<WeatherIndexBean> indexList;

    /**
     * Returns without launching when context or bean is null. The alarm always travels as JSON
     * under "alarmData". The index list is added under "indexData" only when it has at least one
     * entry, so the receiving side must cope with that extra being absent.
     */
    public static void start(Context context, WeatherAlarmBean bean, List<WeatherIndexBean> mIndexList) {
        if (context == null || bean == null) {
            return;
        }
        Intent intent = new Intent(context, WeatherAlarmDetailActivity.class);
        intent.putExtra("alarmData", JsonUtil.toJson(bean));
        if (mIndexList != null && !mIndexList.isEmpty()) {
            intent.putExtra("indexData", JsonUtil.toJson(mIndexList));
        }
        context.startActivity(intent);
    }

    /**
     * Copies the alarm's icon, titles, type, descriptions, tag offset, publish time and location
     * into the bound views. It runs once, from initData.
     */
    private void bindAlarm(WeatherAlarmBean bean) {
        ImageConfig.getInstance().loadImage(this, mDetailAlarmImg, bean.icon_big);
        mDetailAlarmTitleTxt.setText(bean.short_title);
        mDetailAlarmDescTxt.setText(bean.desc);
        mDetailAlarmTypeTxt.setText(getString(R.string.alarm_type, bean.type));
        mDetailAlarmInfoTxt.setText(bean.short_desc);

        // The cast assumes the tag image sits in a RelativeLayout in the layout. Any other parent
        // would throw ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mDetailAlarmTagImg.getLayoutParams();
        layoutParams.rightMargin = bean.getTagMargin(this);
        mDetailAlarmTagImg.setLayoutParams(layoutParams);

        // pub_time holds the date and the clock time separated by a space
        if (!StringUtils.isNull(bean.pub_time)) {
            // For a value of the form "A B", the time view gets "A" through the alarm_time format
            // and the clock view gets "B". Without a space, only the time view is set, and pieces
            // after the second are dropped. A string of only spaces splits to an empty array,
            // hence the length checks.
            String[] timeArray = bean.pub_time.split(" ");
            if (timeArray.length > 0) {
                mDetailAlarmTimeTxt.setText(getString(R.string.alarm_time, timeArray[0]));
            }
            if (timeArray.length > 1) {
                mDetailAlarmClockTxt.setText(timeArray[1]);
            }
        }

        // The location serves both as the page title and as the title shown on the shareable
        // content.
        setPageTitle(bean.location);
        mShareTitleTxt.setText(bean.location);
        mShareTitleTxt.setTypeface(FontHelper.getFrounderTypeface(this));
    }

    /**
     * With no Intent, or an alarm that fails to decode, nothing is bound and the views keep their
     * layout defaults. indexList is still assigned from the extras.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            WeatherAlarmBean bean = JsonUtil.fromJson(intent.getStringExtra("alarmData"),
                    WeatherAlarmBean.class);
            // AlarmIndexListTypeToken supplies the generic list type, because a plain Class cannot
            // carry List<WeatherIndexBean>.
            indexList = JsonUtil.fromJsonByType(intent.getStringExtra("indexData"),
                    new AlarmIndexListTypeToken(this).getType());
            if (bean != null) {
                bindAlarm(bean);
            }
        }
    }


    private void initView() {
        ImmersiveUtils.setImmersive(this);
        setPageBackground(R.drawable.bg_weather);
        // The common toolbar's share button (hidden by default) leads to onShareClick.
        findViewById(R.id.iv_common_toolbar_share).setVisibility(View.VISIBLE);
    }

    /**
     * Runs on every return to the foreground, so the ad is reloaded and its exposure tracked each
     * time, not just once after creation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadAd();
        trackAdExposure();
        AnalyticsReporter.reportPageViewStart(this, -10201L, 2);
    }

    /**
     * Looks up the cached ad for the "weather_alarm" slot. When none is cached, the ad view is
     * left untouched.
     */
    private void loadAd() {
        AdDexListBean adDexListBean = AdCache.getLayoutAd("weather_alarm");
        if (adDexListBean != null) {
            mWeatherBigAdView.loadAd(this, indexList, adDexListBean, 4);
            mWeatherBigAdView.setTitleTextColor(R.color.color_weather_ad_title);
        }
    }

    /**
     * The dialog is bound to the scroll container, so the shared picture is built from the page
     * content. Source type -10201 is the same id the page view report uses.
     */
    @Override
    public void onShareClick() {
        SharePictureDialog sharePictureDialog = new SharePictureDialog(this);
        sharePictureDialog.bindTo(mPageContainerLayout);
        sharePictureDialog.setSourceType(-10201);
        sharePictureDialog.show(this);
    }

    /**
     * Checks exposure within the parent layout over the vertical range from 0 to the screen
     * height. Any exception is logged and swallowed, so onResume carries on to the page view
     * report.
     */
    public void trackAdExposure() {
        try {
            if (mWeatherBigAdView != null) {
                ExposureTracker.trackExposure(
                        mParentLayout,
                        0,
                        DensityUtils.getInstance().getScreenHeight());
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * setContentView must precede ButterKnife.bind, and bind must precede initView and initData,
     * because both use the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weather_alarm_detail_layout);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected Class<AqiPresenter> getPresenterClass() {
        return AqiPresenter.class;
    }

    @Override
    protected Class<AqiView> getViewClass() {
        return AqiView.class;
    }
}
