/*
 * Builds a city weather home page whose layout is chosen by a remote ad configuration and then
 * filled piece by piece from presenter callbacks. Nothing is bound at start: initData asks for the
 * ad config, and its callback picks either the app-bar layout with category tabs or the inflated
 * scroll layout. Each setup path binds the widgets, wires the adapters and sends the weather
 * requests. Each HomeCityView callback then writes into those widgets. Fields such as unusualData,
 * ad2Data, ad3Data, twoHourRainData and alarms carry results between callbacks, so visibility
 * decisions depend on which responses have already arrived. A city picked in the search screen
 * resets part of that state and repeats the ad-config request.
 */
package com.belvelor.xingkong.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lannenia.wlweather.adapter.MultiItemAdapter;
import cn.lannenia.wlweather.adsdk.AdSdkInitializer;
import cn.lannenia.wlweather.ad.NativeAdLoader;
import cn.lannenia.wlweather.common.DefaultConfig;
import cn.lannenia.wlweather.ad.AdDialog;
import cn.lannenia.wlweather.adconfig.AdConfigHolder;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.belvelor.xingkong.base.BaseFragment;
import com.belvelor.xingkong.moduel.mvp.bean.response.AdCloudResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CategoryResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityCurrentResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityDailyResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityFortyForecastResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityFortyResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityHourlyResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityLifeIndexPartResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityNowResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CitySunMoonResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityUnusualResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityWarnTipResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.TopicResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.TwoHourRainResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.TyphoonResponse;
import com.belvelor.xingkong.moduel.mvp.presenter.HomeCityPresenter;
import com.belvelor.xingkong.moduel.mvp.view.HomeCityView;
import com.belvelor.xingkong.myweather.R;
import com.belvelor.xingkong.utils.DisplayUtils;
import com.belvelor.xingkong.utils.GsonUtils;
import cn.ralvitor.logger.Logger;
import com.belvelor.xingkong.utils.RecyclerViewUtils;
import com.belvelor.xingkong.utils.SharedPrefUtils;
import com.belvelor.xingkong.widget.animationView.RainView;
import com.belvelor.xingkong.widget.chartView.LineChartRainView;
import com.belvelor.xingkong.widget.chartView.LineChartView;
import com.belvelor.xingkong.widget.chartView.TemperatureItemView;
import com.belvelor.xingkong.widget.recyclerviewempty.RecyclerViewEmptySupport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as both the fragment and the view interface its presenter reports to; BaseFragment is
 * parameterised with that view and presenter pair, and createPresenter supplies the presenter.
 */
public class HomeCityFragment extends BaseFragment<HomeCityView, HomeCityPresenter> implements HomeCityView {
    /**
     * Used as the tag for the one Log.e call in getAdCacheCloudData; other logging goes through
     * Logger.
     */
    private final static String TAG = "MainFragment";
    /**
     * Container that showAdBanner9 passes to NativeAdLoader as the place to render the loaded ad.
     */
    FrameLayout ll_ad_9_content;
    /**
     * Container that showAdBanner5 passes to NativeAdLoader as the place to render the loaded ad.
     */
    FrameLayout ll_ad_5_content;
    /**
     * Created once in initView from the hosting activity and passed to every NativeAdLoader.load
     * call, so ad loads need initView to have run first.
     */
    private TTAdNative adNative;
    private FrameLayout ll_ad_153_content, ll_ad_155_content;
    /**
     * Released in onDestroyView, each only if non-null.
     */
    private TTNativeExpressAd expressAd1, expressAd2, expressAd3, expressAd4;
    private long startTime = 0;
    /**
     * Both adapters are built in setupAdapters and are given the dailyData and adItems lists
     * themselves, so callbacks refresh them by editing those lists in place and then notifying.
     */
    private MultiItemAdapter dailyAdapter, adListAdapter;
    MultiItemAdapter topicAdapter;
    private LinearLayout ll_main_bg, ll_40_day;
    /**
     * The hourly callbacks take their own list parameter with this same name, and inside them that
     * parameter hides this field.
     */
    private List<CityHourlyResponse.DataBean> hourlyData = new ArrayList<>();
    /**
     * The same list instance handed to dailyAdapter; getCityDailyDataCompleted and
     * onActivityResult clear it in place rather than replacing it, which keeps the adapter
     * pointing at live data.
     */
    private List<CityDailyResponse.DataBean> dailyData = new ArrayList<>();
    /**
     * Shared with adListAdapter; showAD10 replaces its contents in place.
     */
    List<AdCloudResponse.Result3Bean> adItems = new ArrayList<>();
    /**
     * Shared with topicAdapter; getTopicDataCompleted replaces its contents in place.
     */
    List<TopicResponse.DataBean> topicData = new ArrayList<>();
    /**
     * Created in initView with the activity; showAd12 dismisses it.
     */
    private AdDialog adDialog;
    TextView tv_ll_ad_2, tv_ad_3, tv_ad_6, tv_home_day, tv_topic_more;
    ImageView iv_ft_icon, iv_weather_icon, iv_left_back, iv_main_bg, iv_home_unusual_more, iv_typhoon, iv_rain_minute, iv_warn_tip1, iv_warn_tip2;
    LineChartView temperatureChart;
    LineChartRainView lcv_two_hour;

    LinearLayout ll_hour_rain, ll_forty_all, goCompare, aqiLayout;
    LinearLayout ll_two_rain, ll_minute_rain, ll_typhoon, ll_home_two_rain_hour_forecast, layout_24hour;//两小时降雨
    LinearLayout layout_topWarn, layout_rightWarn, ll_15day_txt, ll_wind, ll_15day_quality, layout_15day, layout_rightWarn2;
    TextView tv_two_rain, tv_40_day_rain, tv_40_day_weather, tv_aqi, tv_thw_number, tv_thwDesc, tv_forty_tem_number, tv_forty_rain_number;
    TextView tv_rain_descrip, home_city, tv_main_wind, tv_WIND, tv_WIND_number;
    LinearLayout ll_ad_2, ll_ad_3, ll_ad_8, ll_ad_4, ll_ad_10, ll_ad_11, ll_ad_12;//广告
    LinearLayout ll_ad_7, ll_ad_5, ll_ad_9, ll_ad_6;//广告
    TextView tv_temp, tv_conditiontext, tv_24hour, tv_warn_tip, tv_warn_tip1, tv_warn_tip2, tv_forty_rain, tv_forty_tem, tv_aqi_number;//实况
    RecyclerViewEmptySupport gv_ad_list, rv_air_topic_list;
    RecyclerViewEmptySupport daily_recyclerview, hourly_recyclerview;//15日预报
    TabLayout tab_layout;
    HorizontalScrollView ll_every_hour_forecast;
    RainView rv_two_rain1;
    /**
     * This list and the two below are rebuilt together by fillHourlyViews, one entry per hourly
     * item, so they always end up the same length after that method runs.
     */
    List<WeatherStatusHolder> hourlyBottomViews = new ArrayList<>();//底部天气状态视图
    List<WindStatusHolder> hourlyWindViews = new ArrayList<>();//风速
    List<TemperatureItemView> temperatureItemViews = new ArrayList<>();//温度曲线顶部视图
    private LinearLayout ll_ad_153, ll_ad_155;
    ImageView close_ad_3, close_ad_6;
    AppBarLayout appBar;
    ViewPager viewPager;

    /**
     * Starts at 3, then init replaces it with the "cityId" argument and onActivityResult replaces
     * it with the picked city; setUserVisibleHint reads this field, while requestData reads the id
     * stored in SharedPrefUtils.
     */
    int cityId = 3;
    /**
     * Only the value "CN" turns on the minute-rain chart and ad 8; it is replaced from the "area"
     * extra when a new city is picked.
     */
    private String areaCode = "CN";
    String cityName = "";
    CityNowResponse.DataBean cityNowData = null;
    /**
     * Collects alarms from warn-tip results plus one synthetic entry per non-empty typhoon result;
     * only onActivityResult clears it, so repeated callbacks for the same city append duplicates.
     */
    List<CityWarnTipResponse.DataBean.AlarmsBean> alarms = new ArrayList<>();
    private CityWarnTipResponse.DataBean warnTipData;//预警提示
    /**
     * Kept so updateTopWarnVisibility can decide between the warning strip and the top ad.
     */
    private CityUnusualResponse.DataBean unusualData;//异常天气
    /**
     * Kept so refreshTwoHourRain can redraw from the last result without a new request.
     */
    private TwoHourRainResponse.DataBean twoHourRainData = null;//两小时降水
    /**
     * Set the first time the minute-rain chart animates; onActivityResult does not clear it, so
     * the animation plays at most once per fragment instance.
     */
    boolean rainChartDrawn = false;
    /**
     * The last ad configuration list received, from either the cloud or the cached callback.
     */
    List<AdCloudResponse.DspInfosBean> dspInfos = null;
    /**
     * Non-null once the scroll_layout stub has been inflated; the two setup methods use it to stay
     * on whichever layout was chosen first.
     */
    View scrollLayoutView = null;
    /**
     * Consulted by updateTopWarnVisibility; with unusualData present and an empty brief, a
     * non-null value here is what makes ll_ad_2 visible.
     */
    private AdCloudResponse.Result2Bean ad2Data = null;
    /**
     * Together with ad3Closed this decides in refreshTwoHourRain whether ll_ad_3 takes the slot of
     * ll_hour_rain.
     */
    private AdCloudResponse.Result2Bean ad3Data = null;
    /**
     * Reset to false when a new city is picked, so a closed rain-slot ad can appear again for the
     * next city.
     */
    private boolean ad3Closed = false;
    List<AdCloudResponse.Result0Bean> bannerAds = null;
    /**
     * Lets setUserVisibleHint ignore its first call.
     */
    private boolean firstVisibility = true;


    /**
     * Looks every widget up from mRootView, so it has to run after the setup methods have removed
     * the app bar or the scroll stub. Both setup paths call it, and the results depend on which
     * layout remains. It also wires the back arrow and the title area to their click listeners.
     */
    private void bindViews() {
        ll_main_bg = mRootView.findViewById(R.id.ll_main_bg);
        iv_main_bg = mRootView.findViewById(R.id.iv_main_bg);

        iv_home_unusual_more = mRootView.findViewById(R.id.iv_home_unusual_more);
        tv_thw_number = mRootView.findViewById(R.id.tv_thw_number);
        tv_thwDesc = mRootView.findViewById(R.id.tv_thwDesc);

        tv_WIND_number = mRootView.findViewById(R.id.tv_WIND_number);
        tv_WIND = mRootView.findViewById(R.id.tv_WIND);

        tv_aqi_number = mRootView.findViewById(R.id.tv_aqi_number);
        tv_aqi = mRootView.findViewById(R.id.tv_aqi);

        ll_40_day = mRootView.findViewById(R.id.ll_40_day);
        goCompare = mRootView.findViewById(R.id.goCompare);

        layout_topWarn = mRootView.findViewById(R.id.layout_topWarn);
        tv_warn_tip = mRootView.findViewById(R.id.tv_warn_tip);
        daily_recyclerview = mRootView.findViewById(R.id.daily_recyclerview);
        hourly_recyclerview = mRootView.findViewById(R.id.hourly_recyclerview);
        aqiLayout = mRootView.findViewById(R.id.aqi_layout);

        ll_ad_2 = mRootView.findViewById(R.id.ll_ad_2);
        tv_ll_ad_2 = mRootView.findViewById(R.id.tv_ll_ad_2);
        ll_ad_3 = mRootView.findViewById(R.id.ll_ad_3);
        tv_ad_3 = mRootView.findViewById(R.id.tv_ad_3);
        close_ad_3 = mRootView.findViewById(R.id.close_ad_3);

        ll_ad_4 = mRootView.findViewById(R.id.ll_ad_4);
        ll_ad_7 = mRootView.findViewById(R.id.ll_ad_7);

        ll_ad_8 = mRootView.findViewById(R.id.ll_ad_8);
        ll_ad_11 = mRootView.findViewById(R.id.ll_ad_11);
        ll_ad_12 = mRootView.findViewById(R.id.ll_ad_12);
        ll_ad_6 = mRootView.findViewById(R.id.ll_ad_6);
        tv_ad_6 = mRootView.findViewById(R.id.tv_ad_6);
        close_ad_6 = mRootView.findViewById(R.id.close_ad_6);
        ll_ad_5 = mRootView.findViewById(R.id.ll_ad_5);
        ll_ad_5_content = mRootView.findViewById(R.id.ll_ad_5_content);

        ll_ad_9 = mRootView.findViewById(R.id.ll_ad_9);
        ll_ad_9_content = mRootView.findViewById(R.id.ll_ad_9_content);

        ll_ad_10 = mRootView.findViewById(R.id.ll_ad_10);

        tv_temp = mRootView.findViewById(R.id.tv_temp);
        tv_conditiontext = mRootView.findViewById(R.id.tv_conditiontext);
        tv_24hour = mRootView.findViewById(R.id.tv_24hour);
        layout_24hour = mRootView.findViewById(R.id.layout_24hour);

        layout_rightWarn = mRootView.findViewById(R.id.layout_rightWarn);
        tv_forty_tem = mRootView.findViewById(R.id.tv_forty_tem);
        tv_forty_rain = mRootView.findViewById(R.id.tv_forty_rain);
        layout_15day = mRootView.findViewById(R.id.layout_15day);

        iv_warn_tip1 = mRootView.findViewById(R.id.iv_warn_tip1);
        tv_warn_tip1 = mRootView.findViewById(R.id.tv_warn_tip1);

        iv_warn_tip2 = mRootView.findViewById(R.id.iv_warn_tip2);
        tv_warn_tip2 = mRootView.findViewById(R.id.tv_warn_tip2);

        layout_rightWarn2 = mRootView.findViewById(R.id.layout_rightWarn2);

        ll_minute_rain = mRootView.findViewById(R.id.ll_minute_rain);
        ll_forty_all = mRootView.findViewById(R.id.ll_forty_all);
        tv_two_rain = mRootView.findViewById(R.id.tv_two_rain);
        lcv_two_hour = mRootView.findViewById(R.id.lcv_two_hour);
        ll_two_rain = mRootView.findViewById(R.id.ll_two_rain);
        ll_every_hour_forecast = mRootView.findViewById(R.id.ll_every_hour_forecast);//小时预报
        rv_two_rain1 = mRootView.findViewById(R.id.rv_two_rain1);
        tv_rain_descrip = mRootView.findViewById(R.id.tv_rain_descrip);

        iv_rain_minute = mRootView.findViewById(R.id.iv_rain_minute);
        ll_hour_rain = mRootView.findViewById(R.id.ll_hour_rain);

        ll_typhoon = mRootView.findViewById(R.id.ll_typhoon);
        iv_typhoon = mRootView.findViewById(R.id.iv_typhoon);

        gv_ad_list = mRootView.findViewById(R.id.gv_ad_list);
        home_city = mRootView.findViewById(R.id.home_city);

        tv_home_day = mRootView.findViewById(R.id.tv_home_day);
        tv_main_wind = mRootView.findViewById(R.id.tv_main_wind);

        rv_air_topic_list = mRootView.findViewById(R.id.rv_air_topic_list);
        tab_layout = mRootView.findViewById(R.id.tab_layout);
        tv_topic_more = mRootView.findViewById(R.id.tv_topic_more);

        iv_ft_icon = mRootView.findViewById(R.id.iv_ft_icon);
        tv_forty_tem_number = mRootView.findViewById(R.id.tv_forty_tem_number);
        tv_forty_rain_number = mRootView.findViewById(R.id.tv_forty_rain_number);

        //小时预报
        ll_home_two_rain_hour_forecast = mRootView.findViewById(R.id.ll_home_two_rain_hour_forecast);
        iv_weather_icon = mRootView.findViewById(R.id.iv_weather_icon);
        temperatureChart = mRootView.findViewById(R.id.line_chart_view);
        ll_15day_txt = mRootView.findViewById(R.id.ll_15day_txt);
        ll_15day_quality = mRootView.findViewById(R.id.ll_15day_quality);
        ll_wind = mRootView.findViewById(R.id.ll_wind);

        //40日预报
        tv_40_day_weather = mRootView.findViewById(R.id.tv_40_day_weather);
        tv_40_day_rain = mRootView.findViewById(R.id.tv_40_day_rain);

        //信息流广告
        ll_ad_153 = mRootView.findViewById(R.id.ll_ad_153);
        ll_ad_155 = mRootView.findViewById(R.id.ll_ad_155);
        ll_ad_153_content = mRootView.findViewById(R.id.ll_ad_153_content);
        ll_ad_155_content = mRootView.findViewById(R.id.ll_ad_155_content);


        iv_left_back = mRootView.findViewById(R.id.iv_left_back);
        // Both listeners receive this fragment, so their actions run against the current instance.
        iv_left_back.setOnClickListener(new FinishClickListener(this));
        mRootView.findViewById(R.id.ll_title_info).setOnClickListener(new CitySearchClickListener(this));
    }


    /**
     * 设置所有Adapter
     */
    private void setupAdapters() {
        // Each MultiItemAdapter maps one bean class to one item adapter and is handed the field
        // list itself. Clearing and refilling that list and then calling notifyDataSetChanged is
        // how every later update reaches the screen.
        dailyAdapter = new MultiItemAdapter();
        dailyAdapter.register(CityDailyResponse.DataBean.class, new DailyForecastAdapter());
        dailyAdapter.setItems(dailyData);
        RecyclerViewUtils.setupHorizontalLinearLayout(getContext(), daily_recyclerview, false, dailyAdapter, false);

        adListAdapter = new MultiItemAdapter();
        adListAdapter.register(AdCloudResponse.Result3Bean.class, new AdCardAdapter());
        adListAdapter.setItems(adItems);
        RecyclerViewUtils.setupNonScrollGrid(mContext, gv_ad_list, adListAdapter, 4);
        // Item and topic clicks are handed to listener objects that hold this fragment.
        adListAdapter.setOnItemClickListener(new AdItemClickListener(this));

        topicAdapter = new MultiItemAdapter();
        topicAdapter.register(TopicResponse.DataBean.class, new TopicItemAdapter());
        topicAdapter.setItems(topicData);
        RecyclerViewUtils.setupHorizontalLinearLayout(getContext(), rv_air_topic_list, false, topicAdapter, false);
        topicAdapter.setOnItemClickListener(new TopicItemClickListener(this));
    }

    /**
     * 绑定点击事件
     */
    private void bindClickListeners(View rootView) {
        tv_topic_more.setOnClickListener(new TopicMoreClickListener(this));
        iv_home_unusual_more.setOnClickListener(new NewsDetailClickListener(this));
    }

    /**
     * 请求数据
     */
    private void requestData(boolean isNeedLayout) {
        // This local hides the cityId field and comes from SharedPrefUtils. onActivityResult
        // stores the new id there before asking for the ad config again, so a city change reaches
        // these requests through the stored value.
        int cityId = SharedPrefUtils.getCityId(mContext);
        mPresenter.getCityNowData(cityId);
        mPresenter.getCityUnusualData(cityId);
        mPresenter.getCityWarnTipsData(cityId);
        mPresenter.getCityHourlyData(cityId);
        mPresenter.getCityDailyData(cityId);
        mPresenter.getFortyForecastData(cityId);
        mPresenter.getTwoHourRainData(cityId);
        mPresenter.getTopic(cityId);

        // setupNormalLayout passes false and setupInflatedLayout passes true, so category tabs are
        // requested only for the app-bar layout.
        if (!isNeedLayout) {
            mPresenter.getCategory();
        }
    }

    /**
     * Replaces whatever behavior the app bar had with a new AppBarLayout.Behavior whose drag
     * callback gets flag and this fragment; appBar must already be looked up.
     */
    private void setAppBarDragBehavior(boolean flag) {
        // 设置 AppBarLayout 拖拽行为
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
        AppBarLayout.Behavior behavior = new AppBarLayout.Behavior();
        behavior.setDragCallback(new DragEnabledCallback(this, flag));
        layoutParams.setBehavior(behavior);
    }

    /**
     * 设置正常的布局
     */
    private void setupNormalLayout() {
        // Once the scroll layout has been inflated the app bar is gone, so that layout is kept.
        if (scrollLayoutView != null) {
            // The two setup methods hand off to each other without looping: this branch runs only
            // when scrollLayoutView is set, and with it set setupInflatedLayout's own guard is
            // false, so it carries on.
            setupInflatedLayout();
            return;
        }
        // The requests go out before bindViews below; their callbacks write into the views bound
        // there.
        requestData(false);

        //移除 scroll_layout
        View tempView = mRootView.findViewById(R.id.scroll_layout);
        // On a second pass, for example after a city change, the stub is already gone, hence the
        // null check.
        if (tempView != null) {
            ViewGroup parent = (ViewGroup) tempView.getParent();
            parent.removeView(tempView);
        }
        tab_layout = mRootView.findViewById(R.id.tab_layout);
        viewPager = mRootView.findViewById(R.id.rv_tab_view_pager);

        appBar = mRootView.findViewById(R.id.app_bar);
        // Only this layout installs the drag behavior, called with true.
        setAppBarDragBehavior(true);

        bindViews();
        bindClickListeners(mRootView);
        setupAdapters();
    }

    /**
     * 设置填充的布局
     */
    private void setupInflatedLayout() {
        // Once the normal layout has removed the scroll stub, that layout is kept.
        if (scrollLayoutView == null && mRootView.findViewById(R.id.scroll_layout) == null) {
            // Reached when the normal layout already removed the stub and nothing was inflated.
            // setupNormalLayout then proceeds because scrollLayoutView is still null.
            setupNormalLayout();
            return;
        }
        requestData(true);
        View tempView = mRootView.findViewById(R.id.app_bar);
        // On repeat calls the app bar is already removed, so the lookup returns null and nothing
        // happens.
        if (tempView != null) {
            ViewGroup parent = (ViewGroup) tempView.getParent();
            parent.removeView(tempView);
        }

        ViewStub scrollLayout = mRootView.findViewById(R.id.scroll_layout);
        // A ViewStub removes itself from its parent when inflated and cannot be inflated a second
        // time, so the inflated view is cached and reused.
        if (scrollLayoutView == null) {
            scrollLayoutView = scrollLayout.inflate();
        }
        viewPager = mRootView.findViewById(R.id.rv_tab_view_pager);

        bindViews();
        bindClickListeners(mRootView);
        setupAdapters();
    }

    /**
     * 更新顶部警告和广告显示
     */
    private void updateTopWarnVisibility() {
        // An empty brief hides the warning strip; any brief entries show it in place of the top
        // ad.
        if (unusualData != null && ad2Data != null) {
            if (unusualData.getBrief() == null || unusualData.getBrief().size() == 0) {
                if (ad2Data != null) {
                    layout_topWarn.setVisibility(View.GONE);
                    ll_ad_2.setVisibility(View.VISIBLE);
                }
            } else if (unusualData.getBrief() != null && unusualData.getBrief().size() > 0) {
                layout_topWarn.setVisibility(View.VISIBLE);
                ll_ad_2.setVisibility(View.GONE);
            }
        } else if (unusualData != null) {
            if (unusualData.getBrief() == null || unusualData.getBrief().size() == 0) {
                layout_topWarn.setVisibility(View.GONE);
                ll_ad_2.setVisibility(View.GONE);
            } else if (unusualData.getBrief() != null && unusualData.getBrief().size() > 0) {
                layout_topWarn.setVisibility(View.VISIBLE);
                ll_ad_2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Goes through every source entry; each one with sourceId 3 triggers AdSdkInitializer.init
     * with the application context and that entry's app id. The cache and cloud callbacks both
     * call this, so init can run more than once.
     */
    private void initAdSdk(List<AdCloudResponse.SourceInfosBean> adCodes) {
        for (AdCloudResponse.SourceInfosBean sourceInfosBean : adCodes) {
            if (sourceInfosBean.getSourceId() == 3) {
                //广告sdk初始化
                AdSdkInitializer.init(mContext.getApplicationContext(), sourceInfosBean.getAppId());
            }
        }
    }

    /**
     * 填充小时数据视图
     */
    private void fillHourlyViews(List<CityHourlyResponse.DataBean> hourlyData) {
        // The three holder lists and the three row containers are emptied first so a repeated
        // hourly result replaces the columns instead of appending to them.
        temperatureItemViews.clear();
        hourlyBottomViews.clear();
        this.hourlyWindViews.clear();
        ll_15day_txt.removeAllViews();
        ll_15day_quality.removeAllViews();
        ll_wind.removeAllViews();
        // Each hour adds one column to each of the three rows. Every view also gets the total hour
        // count, so all columns in a row are built with the same count.
        for (int i = 0; i < hourlyData.size(); i++) {
            CityHourlyResponse.DataBean hourItem = hourlyData.get(i);

            /**
             * 构建temperatureItem对象
             */
            TemperatureItemView temperatureItem = new TemperatureItemView(mContext, R.layout.hfsdk_view_24hours_top, hourlyData.size());
            temperatureItemViews.add(temperatureItem);
            ll_15day_txt.addView(temperatureItem.getView());
            temperatureItem.setTemperature(hourItem.getTemp() + "℃");

            /**
             * 构建底部天气布局视图对象
             */
            WeatherStatusHolder hourWeatherStatusHolder = new WeatherStatusHolder(mContext, R.layout.hfsdk_view_24hours_bottom, hourlyData.size());
            hourlyBottomViews.add(hourWeatherStatusHolder);
            ll_15day_quality.addView(hourWeatherStatusHolder.getView());
            // Takes characters 11 through 15 of the time string. For a value shaped like
            // yyyy-MM-dd HH:mm:ss that is the HH:mm part; a string shorter than 16 characters
            // throws StringIndexOutOfBoundsException.
            hourWeatherStatusHolder.setStatus(hourItem.getTime().substring(11, 16), hourItem.getIconUrl());

            /**
             * 构建风速信息视图对象
             */
            WindStatusHolder hourWindStatusHolder = new WindStatusHolder(mContext, R.layout.hfsdk_view_24hours_wind, hourlyData.size());
            this.hourlyWindViews.add(hourWindStatusHolder);
            ll_wind.addView(hourWindStatusHolder.getView());
            hourWindStatusHolder.setWindStatus(hourItem.getWinp() + "级", hourItem.getWindIcon());
        }
    }

    /**
     * 绘制温度曲线
     */
    private void drawTemperatureChart(List<CityHourlyResponse.DataBean> hourlyData) {
        // This step of 58 is overwritten by the computed stepSpace a few lines below.
        temperatureChart.setStepSpace(58);
        temperatureChart.setBezierLine(true);
        temperatureChart.setCubePoint(false);
        // Screen width minus 30dp, in pixels. Dividing by 6 and by density gives a step in density
        // units, while the start step is multiplied back to pixels. Example: 1080px wide at
        // density 3 gives 1080 − 90 = 990, so stepSpace = 990 / 6 / 3 = 55, and the start step is
        // (55 / 2) × 3 = 27 × 3 = 81, since the integer division happens before the multiply.
        int width = DisplayUtils.getScreenWidth(mContext) - DisplayUtils.dip2px(mContext, 30f);
        float scale = DisplayUtils.getDensity(mContext);
        int stepSpace = (int) (width / 6.0 / scale);
        temperatureChart.setTablePadding(0);
        temperatureChart.setStartStep((int) ((stepSpace / 2) * scale));
        temperatureChart.setStepSpace(stepSpace);
        temperatureChart.setLineColors("#E9EBEF", "#E9EBEF");
        temperatureChart.setDotStyle("#E9EBEF", 5);
        List<LineChartView.LineChartPoint> list = new ArrayList<>();
        // One chart point per hourly item, in list order, so the chart points line up with the
        // columns that fillHourlyViews builds.
        for (CityHourlyResponse.DataBean item : hourlyData) {
            list.add(new LineChartView.LineChartPoint(item.getTemp()));
        }
        temperatureChart.setData(list);
    }

    /**
     * Stores the city id under "cityId" in the arguments bundle, which init reads back.
     */
    public static HomeCityFragment getInstance(int cityId) {
        Bundle arguments = new Bundle();
        arguments.putInt("cityId", cityId);
        HomeCityFragment fragment = new HomeCityFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Builds a new pager adapter from the category list each time. TabLayout is linked to the
     * ViewPager before the adapter is set, and with that link it follows adapter changes, so the
     * tabs fill in when the adapter arrives.
     */
    private void setupTabs(List<CategoryResponse.DataBean> data) {
        CategoryPagerAdapter adapter = new CategoryPagerAdapter(getChildFragmentManager(), data);
        tab_layout.setupWithViewPager(viewPager);
        viewPager.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hfsdk_fragment_main;
    }

    @Override
    protected void init(View view) {
        super.init(view);
        // getArguments() is expected to be non-null here, which holds when the fragment comes from
        // getInstance. DefaultConfig.cityId is used only when the "cityId" key is absent.
        cityId = getArguments().getInt("cityId", DefaultConfig.cityId);
    }

    @Override
    protected void initData() {
        // Layout setup and all weather requests wait for the ad-config callback, so until it
        // arrives no views are bound.
        super.initData();
        //发起请求获取广告配置
        requestAdCloud(cityId);
    }

    @Override
    protected void initView() {
        super.initView();
        adDialog = new AdDialog(getActivity());
        // Must run before any showAd* loader call, because those pass adNative along.
        adNative = NativeAdLoader.createAdNative(getActivity());
    }

    /**
     * Asks the presenter for the ad configuration; the result arrives through getAdCloudCompleted
     * or getAdCacheCloudData.
     */
    private void requestAdCloud(int cityId) {
        mPresenter.getAdCloud();
    }


    @Override
    public void getAdCloudCompleted(List<AdCloudResponse.DspInfosBean> dspInfos) {
        //首页    预置点位 :  4012
        this.dspInfos = dspInfos;

        // Only the first entry with site id 4012 counts, and its open flag picks the layout. If no
        // entry matches, neither layout is set up and no weather data is requested. A second call,
        // for example cached data followed by cloud data, is routed by the guards in the setup
        // methods back to the layout already in use.
        for (AdCloudResponse.DspInfosBean dspInfo : this.dspInfos) {
            if (dspInfo.getSiteId() == 4012) {
                if (dspInfo.isOpen()) {
                    setupNormalLayout();
                } else {
                    setupInflatedLayout();
                }
                break;
            }
        }
    }


    @Override
    public void getAdCloudFailed(AdCloudResponse response) {
    }

    @Override
    public void getAdCacheCloudData(List<AdCloudResponse.DspInfosBean> dspInfos) {
        Log.e(TAG, "getAdCacheCloudData: ");
        this.dspInfos = dspInfos;
        // Same layout choice as getAdCloudCompleted, applied to the cached configuration.
        for (AdCloudResponse.DspInfosBean dspInfo : this.dspInfos) {
            if (dspInfo.getSiteId() == 4012) {
                if (dspInfo.isOpen()) {
                    setupNormalLayout();
                } else {
                    setupInflatedLayout();
                }
                break;
            }
        }
    }

    @Override
    public void getAdInitCacheCompleted(List<AdCloudResponse.SourceInfosBean> cacheAdCodes) {
        // Both the cached and the cloud source lists go through initAdSdk.
        initAdSdk(cacheAdCodes);
    }

    @Override
    public void getAdInitCloudCompleted(List<AdCloudResponse.SourceInfosBean> cloudAdCodes) {
        initAdSdk(cloudAdCodes);
    }

    @Override
    public void getCategoryCompleted(List<CategoryResponse.DataBean> data) {
        // Reached only after requestData(false), which is the app-bar layout's path.
        setupTabs(data);
    }


    @Override
    public void getCategoryFailed(CategoryResponse response) {
    }

    @Override
    public void getCityCurrentDataCompleted(CityCurrentResponse.DataBean res) {
        Logger.debug("获取首页当前数据成功res：" + GsonUtils.toJsonOrThrow(res));
        // Writes the same two views as getCityNowDataCompleted, so whichever result arrives last
        // decides what they show.
        tv_temp.setText(res.getTemp() + "");
        tv_conditiontext.setText(res.getConditiontext());
    }

    @Override
    public void getCityDailyDataCompleted(List<CityDailyResponse.DataBean> res) {
        Logger.debug("获取城市15日成功res：" + GsonUtils.toJsonOrThrow(res));

        // Each day gets a running maximum, not the maximum of the whole list. Example: max temps
        // 20, 25, 22 give top values 20, 25, 25. Collections.max rescans the growing list on every
        // pass.
        List<Integer> maxTemps = new ArrayList<>();
        for (int i = 0; i < res.size(); i++) {
            maxTemps.add(res.get(i).getMaxTemp());
            res.get(i).setOutsideTopHight(Collections.max(maxTemps));
        }

        // Same running scheme for minimums. Example: min temps 10, 8, 12 give bottom values 10, 8,
        // 8.
        List<Integer> minTemps = new ArrayList<>();
        for (int j = 0; j < res.size(); j++) {
            minTemps.add(res.get(j).getMinTemp());
            res.get(j).setOutsideBottomHight(Collections.min(minTemps));
        }

        // Copies into the shared list rather than replacing it, so dailyAdapter sees the new days
        // on notify.
        dailyData.clear();
        dailyData.addAll(res);
        dailyAdapter.notifyDataSetChanged();
    }

    @Override
    public void getCityFortyDataCompleted(List<CityFortyResponse.DataBean> res) {
        // Only logs the result; no view changes.
        Logger.debug("获取40日城市详情成功res：" + GsonUtils.toJsonOrThrow(res));
    }

    @Override
    public void getCityFortyForecastCompleted(CityFortyForecastResponse.DataBean data) {
        Logger.debug("获取40日预报成功res：" + GsonUtils.toJsonOrThrow(data));
        // With no rises and no drops, the context text goes into tv_forty_tem. Otherwise a
        // non-zero drop count wins over the rise count; for example up 2, down 1 shows "1次降温". The
        // rain count is written in every case.
        if (data.getUpTemp() == 0 & data.getDownTemp() == 0) {
            tv_forty_tem.setText(data.getContext());
        } else if (data.getDownTemp() != 0) {
            tv_40_day_weather.setText(data.getDownTemp() + "次降温");
        } else {
            tv_40_day_weather.setText(data.getUpTemp() + "次升温");
        }
        tv_40_day_rain.setText(data.getRainCount() + "次降水");
    }

    @Override
    public void getCityHourlyDataCompleted(List<CityHourlyResponse.DataBean> hourlyData) {
        Logger.debug("获取城市24小时成功res：" + GsonUtils.toJsonOrThrow(hourlyData));
        // The chart and the three hourly rows are both built from the same list, so their counts
        // match.
        drawTemperatureChart(hourlyData);
        fillHourlyViews(hourlyData);
    }


    @Override
    public void getCityNowDataCompleted(CityNowResponse.DataBean res) {
        cityNowData = res;
        Logger.debug("获取首页实况数据：" + GsonUtils.toJsonOrThrow(res));
        // Both images go through AdConfigHolder.loadImage into the background and the icon views.
        AdConfigHolder.getInstance().loadImage(mContext, res.getBgImageMask(), iv_main_bg);
        AdConfigHolder.getInstance().loadImage(mContext, res.getIconUrl(), iv_weather_icon);
        cityName = res.getCityName();

        home_city.setText(res.getCityName());
        // Stores the city name as the city area; onActivityResult writes the picked city's
        // "result" extra under the same key.
        SharedPrefUtils.setCityArea(getContext(), res.getCityName());
        // The date line joins solar date, week and lunar date with single spaces.
        tv_home_day.setText(res.getFormatSolarDate() + " " + res.getFormatWeek() + " " + res.getFormatLunarDate());
        tv_temp.setText(res.getTEMP() + "");
        tv_conditiontext.setText(res.getCONDITIONSTEXT());
        tv_aqi.setText(String.valueOf(res.getQuality()));
        tv_aqi_number.setText(String.valueOf(res.getAqi()));
        // tv_main_wind receives getHUMI with a percent sign, and the next two views get getWINP
        // with "级" and getWIND as text.
        tv_main_wind.setText(res.getHUMI() + "%");
        tv_WIND_number.setText(res.getWINP() + "级");
        tv_WIND.setText(res.getWIND() + "");
        tv_thw_number.setText(res.getThwindex() + "°");
        // The background gradient comes from the response's bgColor through the shared
        // GradientBackgroundManager instance.
        GradientBackgroundManager.getInstance().setGradientBackground(mContext, ll_main_bg, res.getBgColor());
    }

    @Override
    public void getCitySunMoonTimeCompleted(CitySunMoonResponse.DataBean data) {
        // Only logs the result; no view changes.
        Logger.debug("获取城市日出日落数据：" + GsonUtils.toJsonOrThrow(data));
    }

    @Override
    public void getCityUnusualDataCompleted(CityUnusualResponse.DataBean data) {
        Logger.debug("获取城市异常数据：" + GsonUtils.toJsonOrThrow(data));
        // Saved before the views change so updateTopWarnVisibility, called last, can apply the
        // final strip/ad choice.
        unusualData = data;


        StringBuilder tips = new StringBuilder();

        if (data.getBrief() == null || data.getBrief().size() == 0) {
            Logger.debug("获取城市异常数据为空：");
            layout_topWarn.setVisibility(View.GONE);
        } else {
            // Only the first entry is bracketed and the rest follow without a separator. Example:
            // ["A", "B", "C"] becomes "【A】BC".
            for (int i = 0; i < data.getBrief().size(); i++) {
                if (i == 0) {
                    tips.append("【");
                    tips.append(data.getBrief().get(0));
                    tips.append("】");
                } else {
                    tips.append(data.getBrief().get(i));
                }
            }
            tv_warn_tip.setText(tips.toString());
        }

        // Runs on both branches, so an empty brief can still bring up ll_ad_2 when top-ad data is
        // present.
        updateTopWarnVisibility();
    }

    @Override
    public void getCityUnusualDataCompletedFailed() {
        // Only hides the strip; unusualData keeps its earlier value.
        layout_topWarn.setVisibility(View.GONE);
    }

    @Override
    public void getCityWarnTipsDataCompleted(CityWarnTipResponse.DataBean res) {
        Logger.debug("获取城市预警提示res：" + GsonUtils.toJsonOrThrow(res));
        warnTipData = res;
        // layout_rightWarn is hidden in both branches. Non-empty alarms are appended to the alarms
        // list rather than replacing it.
        if (res.getAlarms().size() == 0) {
            layout_rightWarn.setVisibility(View.GONE);
            layout_rightWarn2.setVisibility(View.GONE);
        } else {
            layout_rightWarn.setVisibility(View.GONE);
            alarms.addAll(res.getAlarms());
        }
        // The typhoon request is sent only after warn tips arrive, whatever they hold, so the
        // synthetic typhoon alarm is always appended after that city's warn-tip alarms.
        mPresenter.getTyphoonData();
    }

    @Override
    public void getLifeIndexPartDataCompleted(CityLifeIndexPartResponse.DataBean data) {

    }

    @Override
    public void getTopicDataCompleted(List<TopicResponse.DataBean> data) {
        //防止平台端出现空的情况
        if (data == null || data.size() == 0) {
            // An empty or missing list hides the topic section; a non-empty list does not show it
            // here, since showAd11 does that.
            ll_ad_11.setVisibility(View.GONE);
        }
        if (topicData != null) {
            topicData.clear();
        }
        if (data != null) {
            topicData.addAll(data);
        }
        // setItems gets the same list instance it already holds, so the refresh is carried by
        // notifyDataSetChanged.
        topicAdapter.setItems(topicData);
        topicAdapter.notifyDataSetChanged();
    }

    @Override
    public void getTopicFailed(TopicResponse response) {

    }

    @Override
    public void getTwoHourRainDataCompleted(TwoHourRainResponse.DataBean res) {
        twoHourRainData = res;
        // Stores first so refreshTwoHourRain, which is public and can be called again later, works
        // from the saved result.
        refreshTwoHourRain();
        Logger.debug("获取城市两小时降水提示res：" + GsonUtils.toJsonOrThrow(res));
    }

    /**
     * 显示两小时降水
     */
    public void refreshTwoHourRain() {
        // The section is shown and the toggle listener rebound on every call. When there is no
        // data or no precipitation list, nothing else in the section changes.
        ll_home_two_rain_hour_forecast.setVisibility(View.VISIBLE);
        tv_two_rain.setOnClickListener(new RainToggleClickListener(this));
        if (twoHourRainData != null && twoHourRainData.getPrecipitation() != null) {
            drawRainChart(twoHourRainData);
            showRainDescription(twoHourRainData);
            if ("CN".equals(areaCode)) {
                if (twoHourRainData.isIsSunny()) {
                    // Sunny in CN: the hourly forecast shows and the minute chart is hidden. An
                    // available, unclosed rain-slot ad takes the place of ll_hour_rain; otherwise
                    // ll_hour_rain shows.
                    if (ad3Data != null && !ad3Closed) {
                        ll_ad_3.setVisibility(View.VISIBLE);
                        ll_two_rain.setVisibility(View.GONE);
                        ll_every_hour_forecast.setVisibility(View.VISIBLE);
                        ll_hour_rain.setVisibility(View.GONE);
                        tv_24hour.setText("小时预报");
                    } else {
                        ll_ad_3.setVisibility(View.GONE);
                        ll_hour_rain.setVisibility(View.VISIBLE);
                        ll_two_rain.setVisibility(View.GONE);
                        ll_every_hour_forecast.setVisibility(View.VISIBLE);
                        tv_24hour.setText("小时预报");
                    }
                } else {
                    // Rain in CN: the minute chart shows instead of the hourly forecast and the
                    // two labels swap texts. The ad replaces ll_hour_rain only when available and
                    // not closed, and otherwise their visibility is left as it was.
                    ll_two_rain.setVisibility(View.VISIBLE);
                    ll_every_hour_forecast.setVisibility(View.GONE);
                    tv_two_rain.setText("小时预报");
                    tv_24hour.setText("逐分钟降水");
                    if (!rainChartDrawn) {
                        lcv_two_hour.animateChart();
                        rainChartDrawn = true;
                    }
                    if (ad3Data != null && !ad3Closed) {
                        ll_ad_3.setVisibility(View.VISIBLE);
                        ll_hour_rain.setVisibility(View.GONE);
                    }
                }
            } else {
                // Outside CN the minute chart never shows and ll_hour_rain is hidden whether or
                // not the ad appears.
                ll_two_rain.setVisibility(View.GONE);
                ll_every_hour_forecast.setVisibility(View.VISIBLE);
                tv_24hour.setText("小时预报");
                if (ad3Data != null && !ad3Closed) {
                    ll_ad_3.setVisibility(View.VISIBLE);
                    ll_hour_rain.setVisibility(View.GONE);
                } else {
                    ll_ad_3.setVisibility(View.GONE);
                    ll_hour_rain.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void getTyphoonDataCompleted(List<TyphoonResponse.DataBean> data) {
        // Each non-empty result appends one alarm with event type "10000" and level 10. Because
        // alarms is cleared only on a city change, repeated typhoon results add more than one.
        if (data.size() > 0) {
            CityWarnTipResponse.DataBean.AlarmsBean t = new CityWarnTipResponse.DataBean.AlarmsBean();
            t.setEventType("10000");
            t.setLevel(10);
            alarms.add(t);
        }
    }

    @Override
    public void getTyphoonDataFailed(TyphoonResponse response) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 1 with RESULT_OK; data must then be non-null. alarms is
        // cleared before the same-city check, so picking the current city again still empties it.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            alarms.clear();
            int cityId = data.getIntExtra("id", DefaultConfig.cityId);
            String citycn = data.getStringExtra("citycn");
            String namecn = data.getStringExtra("namecn");
            String result = data.getStringExtra("result");
            if (cityId == this.cityId) {
                return;
            }
            this.cityId = cityId;
            this.areaCode = data.getStringExtra("area");
            // dailyData is cleared here without a notify; the daily adapter shows the new days
            // when getCityDailyDataCompleted notifies.
            dailyData.clear();
            // The new id is stored before requestAdCloud so that requestData, which reads
            // SharedPrefUtils, fetches the new city.
            SharedPrefUtils.setCityId(getContext(), cityId);
            SharedPrefUtils.setCityArea(getContext(), result);
            if ("CN".equals(areaCode)) {
                ll_minute_rain.setVisibility(View.GONE);
                ll_ad_8.setVisibility(View.VISIBLE);
                ll_hour_rain.setVisibility(View.VISIBLE);
            } else {
                ll_minute_rain.setVisibility(View.GONE);
                ll_ad_8.setVisibility(View.GONE);
                ll_hour_rain.setVisibility(View.INVISIBLE);
            }
            ad3Closed = false;
            cityNowData = null;
            hourly_recyclerview.setNestedScrollingEnabled(false);
            daily_recyclerview.setNestedScrollingEnabled(false);
            // The new ad config goes back through the layout guards, which keep the existing
            // layout and send requestData again.
            requestAdCloud(cityId);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each ad is destroyed only if it was created; this runs after the base class has torn
        // down the view.
        if (expressAd1 != null) {
            expressAd1.destroy();
        }
        if (expressAd4 != null) {
            expressAd4.destroy();
        }
        if (expressAd2 != null) {
            expressAd2.destroy();
        }
        if (expressAd3 != null) {
            expressAd3.destroy();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only logs the new hidden state.
        Logger.debug("是否可见:" + hidden + ":" + HomeCityFragment.class.getName());
    }


    @Override
    public void onResume() {
        super.onResume();
        Logger.debug("生命onResume");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first call is skipped; later calls that report visible refresh only the live
        // conditions, using the cityId field.
        if (firstVisibility) {
            firstVisibility = false;
            return;
        }
        // Guards calls that arrive before the presenter exists.
        if (mPresenter == null) return;
        if (isVisibleToUser) {
            Logger.info("---HomeCityFragment是否可见：" + isVisibleToUser);
            mPresenter.getCityNowData(cityId);
        }
    }


    @Override
    public void showAD1(AdCloudResponse.Result1Bean result1) {

    }

    @Override
    public void showAD2(AdCloudResponse.Result2Bean result2) {
    }

    @Override
    public void showAD10(List<AdCloudResponse.Result3Bean> result3) {
        // A null or empty list leaves the grid and its visibility unchanged; otherwise the shared
        // list is replaced in place and the adapter notified.
        if (result3 != null && result3.size() > 0) {
            ll_ad_10.setVisibility(View.VISIBLE);
            if (adItems != null) {
                adItems.clear();
            }
            adItems.addAll(result3);
            adListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showAd11() {
        ll_ad_11.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAd12() {
        ll_ad_12.setVisibility(View.VISIBLE);
        // Showing this section also dismisses adDialog.
        adDialog.dismiss();
    }

    @Override
    public void showAd153(List<AdCloudResponse.Result0Bean> result0) {
        // The ad width is the screen width converted to dp minus 20 and minus 30. Example: 1080px
        // at density 3 gives 360 − 50 = 310. A new NativeAdLoader is created for each load.
        if (result0 != null && result0.size() > 0) {
            ll_ad_153.setVisibility(View.VISIBLE);
            ll_ad_153_content.setVisibility(View.VISIBLE);
            int width = DisplayUtils.getScreenWidth(getActivity());
            int wid = DisplayUtils.px2dip(getActivity(), width) - 20 - 30;
            new NativeAdLoader().load(adNative, result0, wid, ll_ad_153_content, new HomeFragmentCallbackTwo(this));
        }
    }

    @Override
    public void showAd155(List<AdCloudResponse.Result0Bean> result0) {
        // Same width calculation as showAd153, with ll_ad_155_content as the target and its own
        // callback.
        if (result0 != null && result0.size() > 0) {
            ll_ad_155.setVisibility(View.VISIBLE);
            ll_ad_155_content.setVisibility(View.VISIBLE);
            int width = DisplayUtils.getScreenWidth(getActivity());
            int wid = DisplayUtils.px2dip(getActivity(), width) - 20 - 30;
            new NativeAdLoader().load(adNative, result0, wid, ll_ad_155_content, new HomeFragmentCallbackThree(this));
        }
    }

    @Override
    public void showAd3(AdCloudResponse.Result2Bean result2) {
    }


    @Override
    public void showAd38() {
    }


    @Override
    public void showAd4(AdCloudResponse.DspInfosBean dspInfosBean) {
    }

    @Override
    public void showAd7(AdCloudResponse.DspInfosBean dspInfosBean) {
    }

    @Override
    public void showAd8(AdCloudResponse.DspInfosBean adBean) {

        // This method only hides ll_ad_8, outside CN; onActivityResult is where it is made visible
        // for CN cities.
        if (!"CN".equals(areaCode)) {
            ll_ad_8.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAd6(AdCloudResponse.Result2Bean result2) {
        // Shows the scrolling text and gives the close icon and the whole strip their own
        // listeners; the strip's listener also receives the ad bean.
        if (result2 != null) {
            ll_ad_6.setVisibility(View.VISIBLE);
            tv_ad_6.setText(result2.rollText);
            close_ad_6.setOnClickListener(new HideAdClickListener(this));
            ll_ad_6.setOnClickListener(new AdClickListener(this, result2));
        }
    }


    @Override
    public void showAdBanner5(List<AdCloudResponse.Result0Bean> bannerAds) {
        // Same width calculation and load sequence as showAd153, into ll_ad_5_content.
        if (bannerAds != null && bannerAds.size() > 0) {
            ll_ad_5.setVisibility(View.VISIBLE);
            ll_ad_5_content.setVisibility(View.VISIBLE);
            int width = DisplayUtils.getScreenWidth(getActivity());
            int wid = DisplayUtils.px2dip(getActivity(), width) - 20 - 30;
            new NativeAdLoader().load(adNative, bannerAds, wid, ll_ad_5_content, new HomeListener(this));
        }
    }

    @Override
    public void showAdBanner9(List<AdCloudResponse.Result0Bean> bannerAds) {
        // Keeps the list in the bannerAds field, then loads into ll_ad_9_content with the same
        // width calculation as the other native slots.
        this.bannerAds = bannerAds;
        if (this.bannerAds != null && this.bannerAds.size() > 0) {
            ll_ad_9.setVisibility(View.VISIBLE);
            ll_ad_9_content.setVisibility(View.VISIBLE);
            int width = DisplayUtils.getScreenWidth(getActivity());
            int wid = DisplayUtils.px2dip(getActivity(), width) - 20 - 30;
            int height = wid * 300 / 600;
            new NativeAdLoader().load(adNative, this.bannerAds, wid, ll_ad_9_content, new HomeFragmentCallbackOne(this));
        }
    }

    /**
     * 设置降雨提示
     */
    private void showRainDescription(TwoHourRainResponse.DataBean result) {
        // The rain animation is shown only when the period is not sunny; the description text is
        // set either way.
        tv_rain_descrip.setText(result.getDescription());
        if (result.isIsSunny()) {
            rv_two_rain1.setVisibility(View.GONE);
        } else {
            rv_two_rain1.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected HomeCityPresenter createPresenter() {
        // The presenter receives this fragment as its view, which is how every callback above is
        // reached.
        return new HomeCityPresenter(this);
    }

    private void drawRainChart(TwoHourRainResponse.DataBean twoHourRainData) {
        // The step of 58 is replaced by the computed value two lines below.
        lcv_two_hour.setRulerYSpace(20);
        lcv_two_hour.setStepSpace(58);
        lcv_two_hour.setBezierLine(true);
        // Unlike the temperature chart, the step here stays in pixels: screen width minus 65dp,
        // divided by the number of points with integer division. Example: 1080px at density 3
        // gives 1080 − 195 = 885, and 120 points give a step of 7. An empty precipitation list
        // would divide by zero.
        int width = DisplayUtils.getScreenWidth(mContext) - DisplayUtils.dip2px(mContext, 65f);
        float scale = DisplayUtils.getDensity(mContext);
        Logger.info("-------------长度：" + twoHourRainData.getPrecipitation().size());
        int stepSpace = (int) (width / twoHourRainData.getPrecipitation().size());
        lcv_two_hour.setStepSpace(stepSpace);
        lcv_two_hour.setLineColors("#FFB6D1FF", "#FF5DCAFF");
        List<LineChartRainView.RainChartPoint> list = new ArrayList<>();
        for (String item : twoHourRainData.getPrecipitation()) {
            // 降水量放大100倍，最大取48
            int floatData = (int) (Float.parseFloat(item) * 100);
            if (floatData > 48) {
                floatData = 48;
            }
            list.add(new LineChartRainView.RainChartPoint(floatData));
        }
        lcv_two_hour.setData(list);
        lcv_two_hour.setTablePadding(0);
        // Start offset of 10dp, converted to pixels by density.
        lcv_two_hour.setStartStep((int) (10 * scale));
    }

}
