/*
 * Shows one city's weather page inside MainActivity. newInstance packs the city into the
 * arguments, onCreateView inflates and wires the views once, and initData hands the city to the
 * presenter. The presenter then calls back into showWeather, finishRefresh, the toast and error
 * methods and the loading hooks. showWeather stores today's and tomorrow's beans and the night
 * flag, then fills each section in turn, hiding most sections whose data is null or empty. The
 * background picture is tracked in currentPic and currentDrawable, and applyBackground and
 * sendWidgetRefresh touch shared state only when cityIndex matches MainActivity's current city
 * index.
 */
package cn.lannenia.weather.module.weather.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvitor.baselib.component.widget.ObservableScrollView;
import cn.ralvitor.baselib.component.widget.smartrefresh.WeRefreshLayout;
import cn.ralvitor.image.ImageConfig;
import cn.ralvitor.image.ImageLoader;
import cn.ralvitor.logger.Logger;
import cn.lannenia.weather.AppManager;
import cn.lannenia.weather.R;
import cn.lannenia.weather.advert.feed.WeatherAdForecastView;
import cn.lannenia.weather.advert.feed.WeatherAdIndexView;
import cn.lannenia.weather.advert.feed.WeatherFloatAdView;
import cn.lannenia.weather.advert.feed.WeatherTopAdView;
import cn.lannenia.weather.common.ui.AppBaseActivity;
import cn.lannenia.weather.common.ui.BaseMvpFragment;
import cn.lannenia.weather.common.utils.SpannableTextBuilder;
import cn.lannenia.weather.common.widget.SafeImageView;
import cn.lannenia.weather.common.widget.verticalbanner.RollingLayout;
import cn.lannenia.weather.module.city.model.bean.CityBean;
import cn.lannenia.weather.module.main.ui.MainActivity;
import cn.lannenia.weather.module.main.ui.VideoPlayerActivity;
import cn.lannenia.weather.module.picture.ui.BeautyPictureActivity;
import cn.lannenia.weather.module.term.ui.SolarTermActivity;
import cn.lannenia.weather.module.weather.component.adapter.CountryAlarmAdapter;
import cn.lannenia.weather.module.weather.component.adapter.LifeIndexAdapter;
import cn.lannenia.weather.module.weather.component.adapter.WeatherAlarmAdapter;
import cn.lannenia.weather.module.weather.component.adapter.WeatherForecastAdapter;
import cn.lannenia.weather.module.weather.component.adapter.WeatherHourAdapter;
import cn.lannenia.weather.module.weather.component.adapter.WeatherJqAdapter;
import cn.lannenia.weather.module.weather.component.dialog.RealtimeWeatherDialog;
import cn.lannenia.weather.module.weather.component.dialog.TodayWeatherDialog;
import cn.lannenia.weather.module.weather.component.widget.HourWeatherDialog;
import cn.lannenia.weather.module.weather.component.widget.Weather15DayView;
import cn.lannenia.weather.module.weather.component.widget.Weather24HourView;
import cn.lannenia.weather.module.weather.component.widget.Weather40DayView;
import cn.lannenia.weather.module.weather.component.widget.WeatherRainView;
import cn.lannenia.weather.module.weather.model.bean.WeatherAlarmBean;
import cn.lannenia.weather.module.weather.model.bean.WeatherBean;
import cn.lannenia.weather.module.weather.model.bean.WeatherForecastBean;
import cn.lannenia.weather.module.weather.model.bean.WeatherHourFc;
import cn.lannenia.weather.module.weather.model.bean.WeatherIndexBean;
import cn.lannenia.weather.module.weather.model.bean.WeatherJieQiBean;
import cn.lannenia.weather.module.weather.model.bean.WeatherObserveBean;
import cn.lannenia.weather.module.weather.model.bean.WeatherPicBean;
import cn.lannenia.weather.module.weather.model.bean.WeatherSourceBean;
import cn.lannenia.weather.module.weather.model.bean.WeatherVideoBean;
import cn.lannenia.weather.module.weather.model.bean.WeathersBean;
import cn.lannenia.weather.statistics.AnalyticsReporter;
import cn.lannenia.weather.statistics.ExposureTracker;
import cn.lannenia.weather.statistics.WeAdConstraintLayout;
import cn.lannenia.weather.statistics.WeAdLinearLayout;
import cn.lannenia.weather.widget.WidgetIntents;
import cn.lannenia.wlweather.adcache.AdCache;
import cn.lannenia.wlweather.stats.AppStats;
import cn.lannenia.wlweather.common.callback.PageLifecycleListener;
import cn.lannenia.wlweather.helper.FontHelper;
import cn.lannenia.wlweather.presenter2.WeatherPresenter;
import cn.lannenia.wlweather.repository.WeatherRepository;
import cn.lannenia.wlweather.util.DensityUtils;
import cn.lannenia.wlweather.util.StringUtils;
import cn.lannenia.wlweather.listener.WeatherFragmentListener;
import cn.lannenia.wlweather.thirdparty.ThirdPartyIntents;
import cn.lannenia.wlweather.toast.ToastManager;
import cn.lannenia.wlweather.view.WeatherView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.alterac.blurkit.BlurKit;

import java.util.List;

/**
 * Acts as the presenter's WeatherView and also as the refresh, item-click, scroll, page-lifecycle
 * and alarm-click listener, so every listener registered in initView and showAlarms calls back
 * into this same instance. Nearly every method first checks isAdded and getActivity, because
 * results and posted runnables may run after the fragment has left its activity; such calls then
 * do nothing.
 */
public class WeatherFragment extends BaseMvpFragment<WeatherPresenter, WeatherView> implements WeatherView, WeatherFragmentListener, ObservableScrollView.OnScrollListener, PageLifecycleListener, WeatherAlarmAdapter.OnAlarmClickListener {

    /**
     * The bound views below are set by ButterKnife.bind in onCreateView and cannot be used before
     * that call.
     */
    @BindView(R.id.img_base_bg)
    SafeImageView mWeatherBaseBgImg;
    @BindView(R.id.img_weather_pic)
    SafeImageView mWeatherPicImg;
    @BindView(R.id.img_weather_cover)
    SafeImageView mWeatherCoverImg;
    @BindView(R.id.img_over_top_bg)
    View mWeatherCoverTopImg;
    @BindView(R.id.scroll_view)
    ObservableScrollView mWeatherScrollView;
    @BindView(R.id.we_refresh_layout)
    WeRefreshLayout mWeatherRefreshLayout;
    @BindView(R.id.img_weather_type)
    ImageView mWeatherTypeImg;
    @BindView(R.id.txt_air_aqi)
    TextView mWeatherAqiTxt;
    @BindView(R.id.txt_weather_type)
    TextView mWeatherTypeTxt;
    @BindView(R.id.txt_air_tip)
    TextView mWeatherTipTxt;
    @BindView(R.id.txt_weather_tags)
    TextView mWeatherTagsTxt;
    @BindView(R.id.rv_hour_view)
    RecyclerView mWeatherHourRecyclerView;
    @BindView(R.id.txt_sunrise)
    TextView mWeatherSunriseTxt;
    @BindView(R.id.txt_sunset)
    TextView mWeatherSunSetTxt;
    @BindView(R.id.weather_rain_view)
    WeatherRainView mWeatherRainView;
    @BindView(R.id.txt_weather_rain)
    TextView mWeatherRainTxt;
    @BindView(R.id.recyclerview_forecast)
    RecyclerView mWeatherForecastRecyclerView;
    @BindView(R.id.layout_alarm_roll)
    RollingLayout mWeatherAlarmRollLayout;
    @BindView(R.id.rv_alarm)
    RecyclerView mWeatherAlarmRecyclerView;
    @BindView(R.id.recycler_life_index)
    RecyclerView mWeatherLifeRecyclerView;
    @BindView(R.id.jq_recyclerview)
    RecyclerView mWeatherJqRecyclerView;
    @BindView(R.id.img_video_cover)
    ImageView mWeatherVideoImg;
    @BindView(R.id.txt_video_title)
    TextView mWeatherVideoTitleTxt;
    @BindView(R.id.img_source_icon)
    ImageView mWeatherSourceImg;
    @BindView(R.id.txt_weather_source)
    TextView mWeatherSourceTxt;
    @BindView(R.id.fifteen_day_view)
    Weather15DayView mWeather15DayView;
    @BindView(R.id.weather_24_hour_condition_view)
    Weather24HourView mWeather24HourView;
    @BindView(R.id.img_weather_today_type)
    ImageView mWeatherTodayTypeImg;
    @BindView(R.id.txt_weather_today_type)
    TextView mWeatherTodayTypeTxt;
    @BindView(R.id.txt_weather_today_temp_rang)
    TextView mWeatherTodayTempRangTxt;
    @BindView(R.id.img_weather_today_aqi)
    ImageView mWeatherTodayAqiImg;
    @BindView(R.id.txt_weather_tom_type)
    TextView mWeatherTomTypeTxt;
    @BindView(R.id.img_weather_tom_type)
    ImageView mWeatherTomTypeImg;
    @BindView(R.id.txt_weather_tom_temp_rang)
    TextView mWeatherTomTempRangTxt;
    @BindView(R.id.img_weather_tom_aqi)
    ImageView mWeatherTomAqiImg;
    @BindView(R.id.forecast_40_day_view)
    Weather40DayView mWeather40DayView;
    @BindView(R.id.txt_weather_temp)
    TextView mWeatherTempTxt;
    @BindView(R.id.txt_forecast_change)
    TextView mWeatherChangeTxt;
    @BindView(R.id.pro_ad_forecast)
    WeatherAdForecastView mWeatherAdForecastView;
    @BindView(R.id.pro_ad_top)
    WeatherTopAdView mWeatherTopAdView;

    /**
     * These section layouts are prepared in initStatTasks, then passed to ExposureTracker in
     * reportExposure and to reportClickIfReady from the click handlers.
     */
    @BindView(R.id.layout_weather_observer)
    WeAdConstraintLayout mWeatherObserverLayout;
    @BindView(R.id.layout_weather_rain)
    WeAdConstraintLayout mWeatherRainLayout;
    @BindView(R.id.layout_weather_today_tom)
    WeAdConstraintLayout mWeatherTodayTomLayout;
    @BindView(R.id.pro_ad_index)
    WeatherAdIndexView mWeatherAdIndexView;
    @BindView(R.id.layout_weather_forecast_15)
    WeAdConstraintLayout mWeatherForecastLayout;
    @BindView(R.id.layout_weather_forecast_40)
    WeAdConstraintLayout mWeatherForecast40Layout;
    @BindView(R.id.layout_weather_day_hour)
    WeAdConstraintLayout mWeatherDayHourLayout;
    @BindView(R.id.layout_weather_jeqi)
    WeAdConstraintLayout mWeatherJieQiLayout;
    @BindView(R.id.pro_ad_float)
    WeatherFloatAdView mWeatherFloatAdView;
    @BindView(R.id.layout_alarm_content)
    WeAdConstraintLayout mWeatherAlarmContentLayout;
    @BindView(R.id.layout_weather_alarm)
    WeAdConstraintLayout mWeatherAlarmLayout;
    @BindView(R.id.layout_weather_video)
    WeAdConstraintLayout mWeatherVideoLayout;
    @BindView(R.id.layout_weather_life)
    WeAdConstraintLayout mWeatherLifeLayout;
    @BindView(R.id.txt_guide_tip)
    ImageView mWeatherGuideTipTxt;
    @BindView(R.id.layout_weather_source)
    WeAdLinearLayout mWeatherSourceLayout;

    /**
     * The adapters are created once in initView and kept; the show methods only replace their
     * data. alarmAdapter is the exception, because showAlarms builds a new one for each non-empty
     * alarm list.
     */
    private WeatherHourAdapter hourAdapter;
    private WeatherForecastAdapter forecastAdapter;
    private CountryAlarmAdapter countryAlarmAdapter;
    private LifeIndexAdapter lifeIndexAdapter;
    private WeatherJqAdapter jqAdapter;
    /**
     * Fades the picture view in from 0.1 to full opacity over 600 ms whenever applyBackground
     * runs.
     */
    private AlphaAnimation alphaAnimation;
    private WeatherAlarmAdapter alarmAdapter;
    /**
     * Built with this fragment at field initialisation, before any view exists; initAnimation
     * attaches it to the fade.
     */
    private Animation.AnimationListener animationListener = new BgAnimationListener(this);
    /**
     * Last background drawable applied for this city. resumeRefresh reuses it for the shared
     * background before it falls back to the image view's drawable. It is package-private, like
     * currentPic, so classes in the same package can read it.
     */
    Drawable currentDrawable;
    /**
     * Picture shown now. loadBackgroundPic compares its url to skip reloading the same picture,
     * and a non-null value stops cached data from replacing it.
     */
    WeatherPicBean.Pic currentPic;
    /**
     * Top bar height taken from MainActivity. It is the refresh layout's top margin, it is
     * subtracted from the first screen's height, and it is passed to the forecast ad's scroll
     * check.
     */
    private int statusBarHeight;
    /**
     * Computed from today's bean in showWeather, before showObserve picks the live icon.
     */
    private boolean isNight;
    /**
     * Set at the start of showWeather. Either can be null, and the today/tomorrow cards, the hour
     * adapter and the day dialogs check for that.
     */
    private WeatherBean todayWeather, tomorrowWeather;
    /**
     * Inflated once and kept, so a later onCreateView returns the same tree with its data instead
     * of building a new one.
     */
    private View rootView;
    /**
     * Position of this city among the pages, read from the arguments. It is compared with
     * MainActivity's current index to decide whether this page may touch shared state.
     */
    int cityIndex;
    private ViewStub hintViewStub;
    /**
     * A true value makes showGuideTip return at once. It defaults to true when the argument is
     * missing and becomes true after the tip has been shown.
     */
    private boolean showGuide; //新手引导标志

    /**
     * Shows the background guide tip at most once per fragment: only on the first city (index 0),
     * and only when the argument allowed it. MainActivity is told the tip was shown, and the tip
     * hides itself after 5000 ms. Each showWeather calls this, so the flag is what stops repeats.
     */
    private void showGuideTip() {
        if (!isAdded() || getActivity() == null) return;
        if (cityIndex != 0) return;
        if (showGuide) return;
        mWeatherGuideTipTxt.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).markWeatherBgGuideShown();
        showGuide = true;
        postDelayed(() -> mWeatherGuideTipTxt.setVisibility(View.GONE), 5000);
    }

    /**
     * Only the current city's page triggers a widget update, so several loaded pages do not each
     * broadcast. The 500 ms delay runs the start report and the refresh broadcast after
     * showWeather returns, and getActivity is read again inside the delayed task.
     */
    private void sendWidgetRefresh() {
        if (!isAdded() || getActivity() == null) return;
        if (cityIndex != ((MainActivity) getActivity()).getCurrentCityIndex()) return;
        postDelayed(() -> {
            AppStats.reportStart(AppManager.appContext);
            WidgetIntents.sendWidgetBroadcast(getActivity(), "cn.lannenia.weather.WEATHER.WIDGET.REFRESH");
        }, 500L);
    }

    /**
     * initView calls this before initData, so the listener and duration are set before
     * applyBackground can start the animation.
     */
    private void initAnimation() {
        alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
        alphaAnimation.setAnimationListener(animationListener);
        alphaAnimation.setDuration(600);
    }

    /**
     * Shows a cached background straight away, but only for the first city. It uses the drawable
     * AppManager already holds and the pic saved in WeatherRepository, so the page has a picture
     * while the presenter loads. The picture and base images get the same drawable; other cities
     * start without a picture until loadBackgroundPic finishes.
     */
    private void loadWeatherPic() {
        try {
            //首页展示缓存数据
            if (cityIndex == 0 && AppManager.getInstance().getBackgroundDrawable() != null) {
                currentPic = WeatherRepository.getWeatherPic();
                mWeatherPicImg.setImageDrawable(AppManager.getInstance().getBackgroundDrawable());
                mWeatherBaseBgImg.setImageDrawable(AppManager.getInstance().getBackgroundDrawable());
                // The blur is posted so it runs after the view has laid out with the new drawable.
                // The fragment is checked again inside because it may have detached in the
                // meantime, and a blur failure leaves the cover image as it was.
                mWeatherPicImg.post(() -> {
                    try {
                        if (isAdded() && getActivity() != null) {
                            //设置模糊背景
                            Bitmap bitmap = BlurKit.getInstance().fastBlur(mWeatherPicImg, 20, 0.2f);
                            mWeatherCoverImg.setImageBitmap(bitmap);

                            //统计
                            AnalyticsReporter.reportPageView(getActivity(), currentPic.pic_id, 2);
                        }
                    } catch (Exception ignored) {
                    }
                });
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Prepares each tracked section before any data arrives. The alarm content and source layouts
     * use prepare with a trailing 0; the others use prepareWithArgs with the task key and a
     * section name. initView runs this before initData, so no exposure or click report reaches an
     * unprepared layout.
     */
    private void initStatTasks() {
        mWeatherAlarmContentLayout.prepare(-102L, 2, 0);
        mWeatherObserverLayout.prepareWithArgs(-101L, 2, "task", "live_weather");
        mWeatherTodayTomLayout.prepareWithArgs(-101L, 2, "task", "today_tomorrow");
        mWeatherRainLayout.prepareWithArgs(-101L, 2, "task", "2hour");
        mWeatherDayHourLayout.prepareWithArgs(-101L, 2, "task", "24hour");
        mWeatherForecastLayout.prepareWithArgs(-101L, 2, "task", "15day");
        mWeatherForecast40Layout.prepareWithArgs(-101L, 2, "task", "40day");
        mWeatherJieQiLayout.prepareWithArgs(-101L, 2, "task", "24festival");
        mWeatherAlarmLayout.prepareWithArgs(-101L, 2, "task", "w_alarm");
        mWeatherVideoLayout.prepareWithArgs(-101L, 2, "task", "video");
        mWeatherSourceLayout.prepare(-107L, 2, 0);
    }

    /**
     * Passes each ad view and section layout to ExposureTracker with the same bounds, 0 and the
     * screen height. It is called from onPageShow and reportExposureOnly, and 500 ms after
     * resumeRefresh.
     */
    private void reportExposure() {
        if (!isAdded() || getActivity() == null) return;

        ExposureTracker.trackExposure(mWeatherAlarmContentLayout, 0, DensityUtils.getInstance().getScreenHeight());
        ExposureTracker.trackExposure(mWeatherObserverLayout, 0, DensityUtils.getInstance().getScreenHeight());
        ExposureTracker.trackExposure(mWeatherTodayTomLayout, 0, DensityUtils.getInstance().getScreenHeight());
        ExposureTracker.trackExposure(mWeatherRainLayout, 0, DensityUtils.getInstance().getScreenHeight());
        ExposureTracker.trackExposure(mWeatherDayHourLayout, 0, DensityUtils.getInstance().getScreenHeight());
        ExposureTracker.trackExposure(mWeatherAdIndexView, 0, DensityUtils.getInstance().getScreenHeight());

        ExposureTracker.trackExposure(mWeatherForecastLayout, 0, DensityUtils.getInstance().getScreenHeight());
        ExposureTracker.trackExposure(mWeatherForecast40Layout, 0, DensityUtils.getInstance().getScreenHeight());
        ExposureTracker.trackExposure(mWeatherAdForecastView, 0, DensityUtils.getInstance().getScreenHeight());
        ExposureTracker.trackExposure(mWeatherTopAdView, 0, DensityUtils.getInstance().getScreenHeight());
        ExposureTracker.trackExposure(mWeatherFloatAdView, 0, DensityUtils.getInstance().getScreenHeight());
        ExposureTracker.trackExposure(mWeatherJieQiLayout, 0, DensityUtils.getInstance().getScreenHeight());
        ExposureTracker.trackExposure(mWeatherAlarmLayout, 0, DensityUtils.getInstance().getScreenHeight());
        ExposureTracker.trackExposure(mWeatherVideoLayout, 0, DensityUtils.getInstance().getScreenHeight());
        ExposureTracker.trackExposure(mWeatherLifeRecyclerView, 0, DensityUtils.getInstance().getScreenHeight());
        ExposureTracker.trackExposure(mWeatherLifeLayout, 0, DensityUtils.getInstance().getScreenHeight());
        ExposureTracker.trackExposure(mWeatherSourceLayout, 0, DensityUtils.getInstance().getScreenHeight());
    }

    /**
     * Fills the rolling banner from the combined alarm and anomaly list. Rolling is stopped first
     * so a previous start does not carry over, and it is restarted only when the adapter holds
     * more than one item. For example, two alarms roll, while a single alarm stays still with
     * auto-start off. A null or empty list hides the whole alarm content block.
     */
    private void showAlarms(List<WeatherAlarmBean> alarmBeans) {
        if (!isAdded() || getActivity() == null) return;
        if (alarmBeans != null && !alarmBeans.isEmpty()) {
            // Each non-empty list gets a new adapter, so a refresh shows its own alarms.
            alarmAdapter = new WeatherAlarmAdapter(getActivity(), alarmBeans);
            alarmAdapter.setOnAlarmClickListener(this);
            mWeatherAlarmRollLayout.setAdapter(alarmAdapter);
            mWeatherAlarmContentLayout.setVisibility(View.VISIBLE);
            mWeatherAlarmRollLayout.stopRolling();
            if (alarmAdapter.getCount() > 1) {
                mWeatherAlarmRollLayout.startRolling();
            } else {
                mWeatherAlarmRollLayout.setAutoStart(false);
            }
        } else {
            mWeatherAlarmContentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The same list feeds the horizontal day adapter and the 15-day chart, so both show one data
     * set; a null or empty list hides the section.
     */
    private void show15DayForecast(List<WeatherBean> forecast15) {
        if (!isAdded() || getActivity() == null) return;
        if (forecast15 != null && !forecast15.isEmpty()) {
            forecastAdapter.setData(forecast15);
            mWeather15DayView.setWeatherData(forecast15);
            mWeatherForecastLayout.setVisibility(View.VISIBLE);
        } else {
            mWeatherForecastLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reads todayWeather, which showWeather sets first. The adapter gets the day bean before the
     * hour list. Sunrise and sunset are written only when todayWeather is not null; otherwise the
     * earlier text stays.
     */
    private void showHourForecast(List<WeatherHourFc> hourfc) {
        if (!isAdded() || getActivity() == null) return;
        if (hourfc != null && !hourfc.isEmpty()) {
            hourAdapter.setWeather(todayWeather);
            hourAdapter.setData(hourfc);
            mWeather24HourView.setWeatherData(hourfc);
            mWeatherDayHourLayout.setVisibility(View.VISIBLE);
            if (todayWeather != null) {
                mWeatherSunriseTxt.setText(todayWeather.sunrise);
                mWeatherSunSetTxt.setText(todayWeather.sunset);
            }
        } else {
            mWeatherDayHourLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty solar term list hides the section; otherwise the adapter takes the whole
     * list.
     */
    private void showJieQi(List<WeatherJieQiBean> jqBeans) {
        if (!isAdded() || getActivity() == null) return;
        if (jqBeans != null && !jqBeans.isEmpty()) {
            jqAdapter.setData(jqBeans);
            mWeatherJieQiLayout.setVisibility(View.VISIBLE);
        } else {
            mWeatherJieQiLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the today and tomorrow cards from the fields set in showWeather; the weathersBean
     * argument is only null-checked. The type text is one value when day and night weather match.
     * Otherwise it is the day value, the string_to text, then the night value; for example, rain
     * by day and cloud by night give rain + string_to + cloud. A card whose bean is null keeps its
     * old content.
     */
    private void showTodayTomorrow(WeathersBean weathersBean) {
        if (!isAdded() || getActivity() == null || weathersBean == null) return;
        if (todayWeather != null) {
            if (StringUtils.equals(todayWeather.getDayWeather(), todayWeather.getNightWeather())) {
                mWeatherTodayTypeTxt.setText(todayWeather.getDayWeather());
            } else {
                mWeatherTodayTypeTxt.setText(todayWeather.getDayWeather() + getString(R.string.string_to) + todayWeather.getNightWeather());
            }
            // The icon array index comes from getWeatherIconIdPosition with true as the third
            // argument for both days. The live icon in showObserve passes isNight instead.
            mWeatherTodayTypeImg.setImageResource(WeathersBean.WeatherIcon[WeathersBean.getWeatherIconIdPosition(todayWeather.getWeatherType(true), todayWeather.getWeatherDesc(true), true)]);
            mWeatherTodayTempRangTxt.setText(WeathersBean.getTemperatureRangeText(String.valueOf(todayWeather.high), String.valueOf(todayWeather.low)));
            // The AQI image is replaced only when aqi_level_name is not empty; otherwise the
            // previous image remains.
            if (!StringUtils.isNull(todayWeather.aqi_level_name)) {
                mWeatherTodayAqiImg.setImageResource(WeathersBean.getWeatherEnvAqiImg(todayWeather.aqi_level));
            }
        }
        if (tomorrowWeather != null) {
            if (StringUtils.equals(tomorrowWeather.getDayWeather(), tomorrowWeather.getNightWeather())) {
                mWeatherTomTypeTxt.setText(tomorrowWeather.getDayWeather());
            } else {
                mWeatherTomTypeTxt.setText(tomorrowWeather.getDayWeather() + getString(R.string.string_to) + tomorrowWeather.getNightWeather());
            }
            mWeatherTomTempRangTxt.setText(WeathersBean.getTemperatureRangeText(String.valueOf(tomorrowWeather.high), String.valueOf(tomorrowWeather.low)));
            if (!StringUtils.isNull(tomorrowWeather.aqi_level_name)) {
                mWeatherTomAqiImg.setImageResource(WeathersBean.getWeatherEnvAqiImg(tomorrowWeather.aqi_level));
            }
            mWeatherTomTypeImg.setImageResource(WeathersBean.WeatherIcon[WeathersBean.getWeatherIconIdPosition(tomorrowWeather.getWeatherType(true), tomorrowWeather.getWeatherDesc(true), true)]);
        }
    }

    /**
     * The index list and the life_index layout ad go to appendAds together; a null or empty list
     * hides the life section.
     */
    private void showLifeIndex(List<WeatherIndexBean> indexBeans) {
        if (!isAdded() || getActivity() == null) return;
        if (indexBeans != null && !indexBeans.isEmpty()) {
            lifeIndexAdapter.appendAds(indexBeans, AdCache.getLayoutAd("life_index"));
            mWeatherLifeLayout.setVisibility(View.VISIBLE);
        } else {
            mWeatherLifeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the arguments written by newInstance; cityName and cityLocate are stored there but not
     * read here. showGuide falls back to true, which suppresses the tip. The cached background
     * loads before the presenter gets the city, so a quick callback finds currentPic already set
     * for the first city. Without arguments, the presenter is never called and the page stays
     * empty.
     */
    private void initData() {
        if (getActivity() == null) return;
        Bundle bundle = getArguments();
        if (bundle != null) {
            String cityKey = bundle.getString("cityKey");
            String cityTag = bundle.getString("cityTag");
            cityIndex = bundle.getInt("cityIndex");
            showGuide = bundle.getBoolean("showGuide", true);
            loadWeatherPic();
            mPresenter.initWeatherCity(cityKey, cityTag);
        }
    }

    /**
     * Builds every view-side object the show methods use. The refresh layout is pushed down by the
     * top bar height, and the first section is sized to fill the rest of the screen: a 1920 px
     * screen with a 120 px bar gives it 1800 px. All five adapters report item clicks to
     * onItemClick, which tells them apart by their parent RecyclerView.
     */
    private void initView() {
        if (getActivity() == null) return;
        mWeatherRefreshLayout.setEnableRefresh(true);
        mWeatherRefreshLayout.setEnableLoadMore(false);
        mWeatherRefreshLayout.setOnRefreshListener(this);
        //刷新布局留出顶部栏高度
        statusBarHeight = ((MainActivity) getActivity()).getTopBarHeight();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mWeatherRefreshLayout.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
        mWeatherRefreshLayout.setLayoutParams(layoutParams);

        //第一屏内容布局设置
        LinearLayout.LayoutParams headerViewParams = (LinearLayout.LayoutParams) mWeatherObserverLayout.getLayoutParams();
        headerViewParams.height = DensityUtils.getInstance().getScreenHeight() - statusBarHeight;
        mWeatherObserverLayout.setLayoutParams(headerViewParams);

        initStatTasks();
        initAnimation();

        mWeatherTempTxt.setTypeface(FontHelper.getDinBoldTypeface(getActivity()));
        mWeatherTagsTxt.setTypeface(FontHelper.getFrounderTypeface(getActivity()));
        mWeatherTypeTxt.setTypeface(FontHelper.getFrounderTypeface(getActivity()));
        mWeatherTipTxt.setTypeface(FontHelper.getFrounderTypeface(getActivity()));
        mWeatherAqiTxt.setTypeface(FontHelper.getFrounderTypeface(getActivity()));

        mWeatherScrollView.setOnScrollListener(this);

        mWeatherHourRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mWeatherHourRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        hourAdapter = new WeatherHourAdapter(getActivity());
        hourAdapter.setOnItemClickListener(this);
        mWeatherHourRecyclerView.setAdapter(hourAdapter);

        mWeatherForecastRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mWeatherForecastRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        forecastAdapter = new WeatherForecastAdapter(getActivity());
        forecastAdapter.setOnItemClickListener(this);
        mWeatherForecastRecyclerView.setAdapter(forecastAdapter);

        mWeatherAlarmRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mWeatherAlarmRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        countryAlarmAdapter = new CountryAlarmAdapter(getActivity());
        countryAlarmAdapter.setOnItemClickListener(this);
        mWeatherAlarmRecyclerView.setAdapter(countryAlarmAdapter);

        // Life indexes are laid out four per row.
        mWeatherLifeRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mWeatherLifeRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        lifeIndexAdapter = new LifeIndexAdapter(getActivity());
        lifeIndexAdapter.setOnItemClickListener(this);
        mWeatherLifeRecyclerView.setAdapter(lifeIndexAdapter);

        mWeatherJqRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mWeatherJqRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        jqAdapter = new WeatherJqAdapter(getActivity());
        jqAdapter.setOnItemClickListener(this);
        mWeatherJqRecyclerView.setAdapter(jqAdapter);
    }

    /**
     * Making the ViewStub visible inflates its layout in its place. Later setVisibility calls on
     * the stub object are forwarded to the inflated view, which is how the 5000 ms hide and the
     * hide in onClick reach it. After inflation the stub leaves the tree, so a later call finds no
     * stub unless the inflated layout reuses its id; it then shows nothing and does not mark the
     * push prompt.
     */
    public void showHintView() {
        if (!isAdded() || getActivity() == null) return;
        hintViewStub = (ViewStub) rootView.findViewById(R.id.weather_hint_view_stub);
        if (hintViewStub != null) {
            hintViewStub.invalidate();
            hintViewStub.setVisibility(View.VISIBLE);
            postDelayed(() -> hintViewStub.setVisibility(View.GONE), 5000);
            WeatherRepository.markPushPrompted();
        }
    }

    @OnClick({R.id.txt_weather_temp, R.id.txt_air_tip, R.id.txt_weather_type, R.id.img_weather_type,
            R.id.layout_weather_video, R.id.layout_low_battery, R.id.layout_update, R.id.layout_weather_source,
            R.id.txt_weather_tags, R.id.layout_weather_day_hour, R.id.txt_air_aqi, R.id.btn_weather_pic_more
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_update:
            case R.id.layout_low_battery: {
                if (!isAdded() || getActivity() == null) return;
                // The low-battery layout opens the dialog for todayWeather and the update layout
                // opens it for tomorrowWeather. A null bean opens nothing and reports no click.
                WeatherBean dayBean = view.getId() == R.id.layout_low_battery ? todayWeather : tomorrowWeather;
                if (dayBean != null) {
                    showTodayDialog(dayBean);
                    mWeatherTodayTomLayout.reportClickIfReady();
                }
                break;
            }

            case R.id.layout_weather_source: {
                if (!isAdded() || getActivity() == null) return;
                // The third-party page opens only when the presenter's bean has a source with a
                // non-empty third_city_key; that key is parsed as an int for the intent.
                if (mPresenter.getWeathersBean() != null && mPresenter.getWeathersBean().source != null && !StringUtils.isNull(mPresenter.getWeathersBean().source.third_city_key)) {
                    startActivity(ThirdPartyIntents.createIntent(getActivity(), Integer.parseInt(mPresenter.getWeathersBean().source.third_city_key)));
                    mWeatherSourceLayout.reportClickIfReady();
                }
                break;
            }

            case R.id.layout_weather_video: {
                if (!isAdded() || getActivity() == null) return;
                WeatherVideoBean videoBean = mPresenter.getWeatherVideoBean();
                if (videoBean != null) {
                    VideoPlayerActivity.start(getActivity(), videoBean.video_url, videoBean.cover, videoBean.title);
                    mWeatherVideoLayout.reportClickIfReady();
                }
                break;
            }

            case R.id.txt_air_aqi: {
                if (!isAdded() || getActivity() == null) return;
                // The AQI screen opens only once the presenter holds a weather bean. This click is
                // reported with AnalyticsReporter directly, not through a prepared layout.
                if (mPresenter.getWeathersBean() != null) {
                    Intent intent = new Intent(getActivity(), WeatherAqiActivity.class);
                    intent.putExtra("cityTag", mPresenter.getWeatherCityKey());
                    startActivity(intent);
                    AnalyticsReporter.reportClickSimple((Context) getActivity(), -108L, 2);
                }
                break;
            }

            // Opens nothing. onItemClick also calls onClick with this layout, so a tap on an hour
            // row is counted as a click on the section.
            case R.id.layout_weather_day_hour: {
                if (isAdded() && getActivity() != null) {
                    mWeatherDayHourLayout.reportClickIfReady();
                }
                break;
            }

            // Five parts of the live block open the same realtime dialog with whatever bean the
            // presenter currently holds, then report both a view event and a section click.
            case R.id.txt_weather_temp:
            case R.id.txt_air_tip:
            case R.id.txt_weather_type:
            case R.id.img_weather_type:
            case R.id.txt_weather_tags: {
                if (!isAdded() || getActivity() == null) return;
                RealtimeWeatherDialog dialog = new RealtimeWeatherDialog(getActivity());
                dialog.setWeathersBean(mPresenter.getWeathersBean());
                dialog.show(getActivity());
                AnalyticsReporter.reportViewEvent((Context) getActivity(), -10101L, 2);
                mWeatherObserverLayout.reportClickIfReady();
                break;
            }
            case R.id.btn_weather_pic_more: {
                if (!isAdded() || getActivity() == null) return;
                //查看天气背景图
                if (hintViewStub != null) {
                    hintViewStub.setVisibility(View.GONE);
                }
                BeautyPictureActivity.start(getActivity());
                break;
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup
            container, @Nullable Bundle savedInstanceState) {
        // On later calls the cached tree is reused. A view can have only one parent, so it is
        // detached from its old container first; adding it again while still attached would throw.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_weather, container, false);
            ButterKnife.bind(this, rootView);
            // initView must run before initData. The presenter set up there can call showWeather,
            // which needs the adapters, animation and stat layouts that initView creates.
            initView();
            initData();
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        return rootView;
    }

    /**
     * Republishes this city's background to AppManager, saves and reports its pic, asks the
     * presenter to check the weather and restarts the alarm banner. After 500 ms it reports
     * exposure and refreshes the ads.
     */
    public void resumeRefresh() {
        if (!isAdded() || getActivity() == null) return;
        //设置模糊背景
        if (currentDrawable != null) {
            AppManager.getInstance().setBackgroundDrawable(currentDrawable);
        } else if (mWeatherPicImg.getDrawable() != null) {
            currentDrawable = mWeatherPicImg.getDrawable();
            AppManager.getInstance().setBackgroundDrawable(currentDrawable);
            try {
                Bitmap bitmap = BlurKit.getInstance().fastBlur(mWeatherPicImg, 20, 0.2f);
                mWeatherCoverImg.setImageBitmap(bitmap);
            } catch (Exception ignored) {
                Logger.e(ignored.getMessage());
            }
        }
        if (currentPic != null) {
            WeatherRepository.saveWeatherPic(currentPic);
            AnalyticsReporter.reportPageView(getActivity(), currentPic.pic_id, 2);
        }
        mPresenter.checkCurrentWeather(false);
        // Follows the rolling rule in showAlarms for a visible banner: more than one alarm rolls,
        // and a single alarm stays stopped with auto-start off.
        if (mWeatherAlarmContentLayout.getVisibility() == View.VISIBLE) {
            mWeatherAlarmRollLayout.stopRolling();
            if (alarmAdapter.getCount() > 1) {
                mWeatherAlarmRollLayout.startRolling();
            } else {
                mWeatherAlarmRollLayout.stopRolling();
                mWeatherAlarmRollLayout.setAutoStart(false);
            }
        }
        postDelayed(() -> {
            reportExposure();
            if (mWeatherAdIndexView != null) {
                mWeatherAdIndexView.loadFeedAd();
            }
            if (mWeatherTopAdView != null) {
                mWeatherTopAdView.refreshAd();
            }

            // The forecast ad's ready state is cleared first, so loadAdIfVisible decides afresh on
            // this resume.
            if (mWeatherAdForecastView != null) {
                mWeatherAdForecastView.clearAdReady();
                mWeatherAdForecastView.loadAdIfVisible(getActivity());
            }
        }, 500);
    }

    /**
     * Runs the same presenter check as resumeRefresh, but passes true and waits 500 ms;
     * resumeRefresh and refreshAndReport pass false.
     */
    public void refreshWeatherDelayed() {
        if (!isAdded() || getActivity() == null) return;
        postDelayed(() -> mPresenter.checkCurrentWeather(true), 500);
    }

    public void reportExposureOnly() {
        if (!isAdded() || getActivity() == null) return;
        reportExposure();
    }

    /**
     * The presenter check is started first and exposure is reported straight after, without
     * waiting for new data.
     */
    public void refreshAndReport() {
        if (!isAdded() || getActivity() == null) return;
        mPresenter.checkCurrentWeather(false);
        reportExposureOnly();
    }

    /**
     * Together with getViewClass, this must match the WeatherPresenter and WeatherView generic
     * arguments given to BaseMvpFragment.
     */
    @Override
    protected Class<WeatherPresenter> getPresenterClass() {
        return WeatherPresenter.class;
    }

    @Override
    protected Class<WeatherView> getViewClass() {
        return WeatherView.class;
    }

    /**
     * 更新天气实况
     */
    private void showObserve(WeathersBean weathersBean, boolean isCache) {
        // Returns with no change when the bean or its observe part is null, so the live block
        // keeps its previous content.
        if (!isAdded() || getActivity() == null) return;
        if (weathersBean == null) return;
        WeatherObserveBean observeBean = weathersBean.observe;
        if (observeBean == null) return;
        mWeatherTempTxt.setText(getString(R.string.string_temperature_format, String.valueOf(observeBean.temp)));
        mWeatherTypeTxt.setText(weathersBean.observe.wthr);
        // The minute rain section shows only when isRain holds and minute_precipitation exists.
        // Its text falls back to the weather_rain_prompt string when short_desc is empty.
        if (weathersBean.isRain() && weathersBean.minute_precipitation != null) {
            mWeatherRainView.setData(weathersBean.minute_precipitation.datas, isCache);
            mWeatherRainTxt.setText(!StringUtils.isNull(weathersBean.minute_precipitation.short_desc) ? weathersBean.minute_precipitation.short_desc : getString(R.string.weather_rain_prompt));
            mWeatherRainLayout.setVisibility(View.VISIBLE);
        } else {
            mWeatherRainLayout.setVisibility(View.GONE);
        }
        mWeatherTipTxt.setText(weathersBean.observe.tg_tip);
        // Uses isNight from showWeather, so the night flag must be computed before this method
        // runs.
        mWeatherTypeImg.setImageResource(WeathersBean.WeatherIcon[WeathersBean.getWeatherIconIdPosition(observeBean.type, observeBean.wthr, isNight)]);
        // Builds the tag line, with two spaces after each part except the UV part. With shidu 60%,
        // wd E, wp 3 and uv_level 2, it reads weather_hum text + 60%, two spaces, E3, two spaces,
        // then weather_uv text + 2. wp is appended only when wd is present.
        StringBuilder tagBuilder = new StringBuilder();
        if (!StringUtils.isNull(weathersBean.observe.shidu)) {
            tagBuilder.append(getString(R.string.weather_hum)).append(weathersBean.observe.shidu).append(" ").append(" ");
        }
        if (!StringUtils.isNull(weathersBean.observe.wd)) {
            tagBuilder.append(weathersBean.observe.wd).append(weathersBean.observe.wp).append(" ").append(" ");
        }
        if (!StringUtils.isNull(weathersBean.observe.uv_level)) {
            tagBuilder.append(getString(R.string.weather_uv)).append(weathersBean.observe.uv_level);
        }
        mWeatherTagsTxt.setText(tagBuilder.toString());

        // The AQI label is hidden when evn is missing or has no level name.
        if (weathersBean.evn != null && !StringUtils.isNull(weathersBean.evn.aqi_level_name)) {
            mWeatherAqiTxt.setText(weathersBean.evn.aqi_level_name);
            mWeatherAqiTxt.setVisibility(View.VISIBLE);
        } else {
            mWeatherAqiTxt.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Sets the index ad's need-refresh flag and resumes the forecast ad before asking the
        // presenter to refresh; finishRefresh stops the refreshing state.
        if (!isAdded() || getActivity() == null) return;
        if (mWeatherAdIndexView != null) {
            mWeatherAdIndexView.setNeedRefreshLoadAd(true);
        }
        if (mWeatherAdForecastView != null) {
            mWeatherAdForecastView.resumeAd(getActivity());
        }
        mPresenter.refreshWeather(false); //刷新天气
    }

    public static WeatherFragment newInstance(CityBean item, int cityIndex, boolean showGuide) {
        // The arguments are the only way the city reaches the fragment, and initData reads
        // cityKey, cityTag, cityIndex and showGuide from them. item must not be null.
        WeatherFragment weatherFragment = new WeatherFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cityKey", item.cityKey);
        bundle.putString("cityName", item.city);
        bundle.putInt("cityLocate", item.isLocate);
        bundle.putString("cityTag", item.getCityTag());
        bundle.putInt("cityIndex", cityIndex);
        bundle.putBoolean("showGuide", showGuide);
        weatherFragment.setArguments(bundle);
        return weatherFragment;
    }

    private void showTodayDialog(WeatherBean weatherBean) {
        // Shared by the today/tomorrow cards and the 15-day rows; a null bean shows no dialog and
        // reports no view event.
        if (!isAdded() || getActivity() == null) return;
        if (weatherBean != null) {
            TodayWeatherDialog dialog = new TodayWeatherDialog(getActivity());
            dialog.setWeatherBean(weatherBean);
            dialog.show(getActivity());
            AnalyticsReporter.reportViewEvent((Context) getActivity(), -10102L, 2);
        }
    }

    @Override
    public void showWeather(WeathersBean weathersBean, boolean isCache) {
        // Order matters here. todayWeather, tomorrowWeather and isNight must be set before
        // showObserve, showTodayTomorrow and showHourForecast read them. updateAds follows the
        // hour and 15-day sections whose lists it checks, and the background, guide tip and widget
        // refresh come last. isCache reaches only the live block and the background. A null bean
        // changes nothing.
        if (!isAdded() || getActivity() == null) return;
        if (weathersBean != null) {
            todayWeather = weathersBean.getTodayWeather();
            // Tomorrow is looked up relative to today's bean, so a null today is passed through as
            // it is.
            tomorrowWeather = weathersBean.getTomorrowWeather(todayWeather);
            isNight = WeathersBean.checkIsDateOrNight(todayWeather);
            showObserve(weathersBean, isCache);
            showAlarms(weathersBean.getAlarmAndAnomalyList());
            showTodayTomorrow(weathersBean);
            showHourForecast(weathersBean.hourfc);
            show15DayForecast(weathersBean.forecast15);
            updateAds(weathersBean.indexes, weathersBean.hourfc, weathersBean.forecast15);
            show40DayForecast(weathersBean.forecast40_v2);
            showJieQi(weathersBean.jieqi);
            showCountryAlarms(weathersBean.alarms_country);
            showVideo(weathersBean.video_fc);
            showLifeIndex(weathersBean.indexes);
            showSource(weathersBean.source);
            loadBackgroundPic(weathersBean.observe, isCache);
            showGuideTip();
            sendWidgetRefresh();
        }
    }

    private void showCountryAlarms(List<WeatherAlarmBean> alarms_country) {
        // Country alarms go to the fixed list, separate from the rolling banner in showAlarms; a
        // null or empty list hides that section.
        if (!isAdded() || getActivity() == null) return;
        if (alarms_country != null && !alarms_country.isEmpty()) {
            countryAlarmAdapter.setData(alarms_country);
            mWeatherAlarmLayout.setVisibility(View.VISIBLE);
        } else {
            mWeatherAlarmLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        if (!isAdded() || getActivity() == null) return;
        if (v == null || v.getParent() == null) return;
        if (v.getParent() == mWeatherForecastRecyclerView) {
            WeatherBean weatherBean = forecastAdapter.getItem(position);
            showTodayDialog(weatherBean);
            mWeatherForecastLayout.reportClickIfReady();
        } else if (v.getParent() == mWeatherHourRecyclerView) {
            WeatherHourFc hourFc = hourAdapter.getItem(position);
            openHourDialog(hourFc);
            // Reuses the day-hour branch of onClick, so the section click is reported along one
            // path.
            onClick(mWeatherDayHourLayout);
        } else if (v.getParent() == mWeatherAlarmRecyclerView) {
            WeatherAlarmBean alarmBean = countryAlarmAdapter.getItem(position);
            WeatherAlarmDetailActivity.start(getActivity(), alarmBean, null);
            mWeatherAlarmLayout.reportClickIfReady();
        } else if (v.getParent() == mWeatherJqRecyclerView) {
            WeatherJieQiBean jieQiBean = jqAdapter.getItem(position);
            SolarTermActivity.start(getActivity(), jieQiBean.date, jieQiBean.name);
            mWeatherJieQiLayout.reportClickIfReady();
        }
    }

    private void updateAds(List<WeatherIndexBean> indexes, List<WeatherHourFc> hourfc, List<WeatherBean> forecast15) {
        // With isNewFeature on, the index, forecast and top ads are hidden and nothing is loaded;
        // the float ad is left as it is. Otherwise each slot takes its layout ad from AdCache by
        // name, and the index and top ads are told whether this city is the current page. The
        // index ad needs hour data and the forecast ad needs 15-day data; without that data they
        // are hidden.
        if (!isAdded() || getActivity() == null) return;
        if (AppManager.getInstance().isNewFeature()) {
            mWeatherAdIndexView.setVisibility(View.GONE);
            mWeatherAdForecastView.setVisibility(View.GONE);
            mWeatherTopAdView.setVisibility(View.GONE);
        } else {
            if (hourfc != null && !hourfc.isEmpty()) {
                mWeatherAdIndexView.bindAds(indexes, AdCache.getLayoutAd("weather_24_hour"), AdCache.getLayoutAd("weather_24_hour_icon"),
                        cityIndex == ((MainActivity) getActivity()).getCurrentCityIndex());
            } else {
                mWeatherAdIndexView.setVisibility(View.GONE);
            }

            mWeatherFloatAdView.showAd(getActivity(), AdCache.getLayoutAd("weather_small_icon_right"));
            mWeatherTopAdView.loadAd(getActivity(), AdCache.getLayoutAd("weather_top"), cityIndex == ((MainActivity) getActivity()).getCurrentCityIndex());

            if (forecast15 != null && !forecast15.isEmpty()) {
                mWeatherAdForecastView.setAdData(indexes, AdCache.getLayoutAd("weather_15_day"));
                mWeatherAdForecastView.clearAdReady();
            } else {
                mWeatherAdForecastView.setVisibility(View.GONE);
            }
        }
    }

    private void show40DayForecast(WeatherForecastBean weatherForecastBean) {
        // Builds the summary line from day counts, with rain and snow days added into one number.
        // For example, up 5, down 3, rain 4 and snow 1 give 5 + weather_2_hot, 3 + weather_2_cold,
        // then 5 + weather_2_rain. The datas list must be present; otherwise the section hides.
        if (!isAdded() || getActivity() == null) return;
        if (weatherForecastBean != null && weatherForecastBean.datas != null) {
            SpannableTextBuilder textBuilder = new SpannableTextBuilder();
            appendColoredNumber(textBuilder, weatherForecastBean.up_days);
            textBuilder.append(getText(R.string.weather_2_hot));
            appendColoredNumber(textBuilder, weatherForecastBean.down_days);
            textBuilder.append(getText(R.string.weather_2_cold));
            appendColoredNumber(textBuilder, weatherForecastBean.rain_days + weatherForecastBean.snow_days);
            textBuilder.append(getText(R.string.weather_2_rain));
            mWeatherChangeTxt.setText(textBuilder.create());
            mWeather40DayView.setWeatherData(weatherForecastBean.datas);
            mWeatherForecast40Layout.setVisibility(View.VISIBLE);
        } else {
            mWeatherForecast40Layout.setVisibility(View.GONE);
        }
    }

    private void appendColoredNumber(SpannableTextBuilder textBuilder, int number) {
        // The styling calls come right after the number and before the next label is appended,
        // which gives each number the orange colour, size 23 with the flag true, the DIN bold
        // typeface and bold. When the fragment is detached, nothing is appended and the number is
        // missing from the line.
        if (!isAdded() || getActivity() == null) return;
        textBuilder.append(String.valueOf(number));
        textBuilder.setForegroundColor(ContextCompat.getColor(getActivity(), R.color.qjyColorOrange));
        textBuilder.setAbsoluteSize(23, true);
        textBuilder.setTypeface(FontHelper.getDinBoldTypeface(getActivity()));
        textBuilder.bold();
    }

    private void showVideo(WeatherVideoBean videoBean) {
        // The cover loads through ImageConfig. The video click in onClick reads the presenter's
        // bean, not the one shown here.
        if (!isAdded() || getActivity() == null) return;
        if (videoBean != null) {
            mWeatherVideoTitleTxt.setText(videoBean.title);
            ImageConfig.getInstance().displayImage(getActivity(), mWeatherVideoImg, videoBean.cover);
            mWeatherVideoLayout.setVisibility(View.VISIBLE);
        } else {
            mWeatherVideoLayout.setVisibility(View.GONE);
        }
    }

    private void showSource(WeatherSourceBean sourceBean) {
        // A null source leaves the previous text and icon in place and does not hide the source
        // row.
        if (!isAdded() || getActivity() == null) return;
        if (sourceBean != null) {
            mWeatherSourceTxt.setText(getString(R.string.weather_source_prompt, sourceBean.title));
            ImageConfig.getInstance().displayImage(getActivity(), mWeatherSourceImg, sourceBean.icon);
        }
    }

    private void loadBackgroundPic(WeatherObserveBean observeBean, boolean isCache) {
        // Cached data does not replace a picture already chosen, and the same url is not loaded
        // twice. For example, cached data with url A sets A; fresh data with A then returns at the
        // url check, while fresh data with B loads B. currentPic changes before the load finishes,
        // so a repeat of B during loading also returns.
        if (!isAdded() || getActivity() == null) return;
        if (observeBean != null && observeBean.getWeatherPic() != null) {
            if (isCache && currentPic != null) return;
            if (currentPic != null && StringUtils.equals(currentPic.url, observeBean.getWeatherPic().url))
                return;
            currentPic = observeBean.getWeatherPic();
            Logger.d("Current pic is [" + currentPic.url + "]");
            // The load is asynchronous; its callback gets this fragment and the observe bean.
            ImageConfig.getInstance().loadImage(getActivity(), currentPic.url, ImageLoader.ImageOptions.defaultOptions(),
                    new WeatherBgLoadCallback(this, observeBean));
        }
    }

    /**
     * Package-private so that classes in the same package can apply a loaded picture. A null
     * drawable keeps the view's old picture but clears currentDrawable, so resumeRefresh later
     * falls back to the view's drawable. The fade and the posted blur run on every call.
     */
    void applyBackground(WeatherPicBean.Pic pic, Drawable drawable) {
        try {
            if (!isAdded() || getActivity() == null) return;
            if (drawable != null) {
                mWeatherPicImg.setImageDrawable(drawable);
            }
            currentDrawable = drawable;
            //设置背景图
            mWeatherPicImg.startAnimation(alphaAnimation);
            mWeatherPicImg.post(() -> {
                try {
                    //设置模糊背景
                    Bitmap bitmap = BlurKit.getInstance().fastBlur(mWeatherPicImg, 20, 0.2f);
                    mWeatherCoverImg.setImageBitmap(bitmap);
                } catch (Exception ignored2) {
                }
            });
            // Only the current city publishes its drawable as the app-wide background and saves
            // its pic, so pages that load in the background do not overwrite the visible city's
            // picture. The page-view report uses currentPic's id, not the pic argument.
            if (cityIndex == ((MainActivity) getActivity()).getCurrentCityIndex()) {
                AppManager.getInstance().setBackgroundDrawable(drawable);
                WeatherRepository.saveWeatherPic(pic);
                AnalyticsReporter.reportPageView(getActivity(), currentPic.pic_id, 2);
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * 打开小时的天气
     */
    private void openHourDialog(WeatherHourFc weatherHour) {
        if (!isAdded() || getActivity() == null) return;
        // A null hour item shows no dialog.
        if (weatherHour != null) {
            HourWeatherDialog hourDialog = new HourWeatherDialog(getActivity());
            hourDialog.showWeather(getActivity(), weatherHour);
        }
    }

    @Override
    public void finishRefresh() {
        if (!isAdded() || getActivity() == null) return;
        mWeatherRefreshLayout.finishRefresh();
    }

    @Override
    public void showToast(String msg) {
        // Null or empty messages are dropped without a toast.
        if (!isAdded() || getActivity() == null || StringUtils.isNull(msg)) return;
        ToastManager.getInstance().showToast(getActivity(), msg);
    }

    @Override
    public void showNetworkError() {
        if (!isAdded() || getActivity() == null) return;
        ToastManager.getInstance().showToast(getActivity(), R.string.weather_network_error);
    }

    @Override
    public void showServerError() {
        if (!isAdded() || getActivity() == null) return;
        ToastManager.getInstance().showToast(getActivity(), R.string.weather_server_error);
    }

    /**
     * Nothing was ever loaded for this city: the live block says so, and a pull retries.
     */
    @Override
    public void showErrorPage() {
        if (!isAdded() || getActivity() == null) return;
        mWeatherTypeTxt.setText(R.string.weather_load_failed);
    }

    /**
     * The first load of a city without cached weather shows the host's loading dialog.
     */
    @Override
    public void showLoading() {
        // When the host is not an AppBaseActivity, or there is no host, nothing is shown;
        // hideLoading uses the same check, so showing and hiding stay paired.
        if (getActivity() instanceof AppBaseActivity) {
            ((AppBaseActivity) getActivity()).showLoading(0L);
        }
    }

    @Override
    public void hideLoading() {
        if (getActivity() instanceof AppBaseActivity) {
            ((AppBaseActivity) getActivity()).hideLoading();
        }
    }

    @Override
    public void onScroll(int scrollY) {
        // Over the first 800 px of scroll, the blurred cover and top bar fade in, and the picture
        // and cover grow by up to 20%. At scrollY 400, alpha is 0.5 and scale is 1.1. From 800 on,
        // both alphas are fixed at 1 and the scale keeps its last value. These view changes run
        // before the attach check.
        if (scrollY < 800) {
            mWeatherCoverImg.setAlpha((scrollY * 1.0f) / 800);
            mWeatherCoverTopImg.setAlpha((scrollY * 1.0f) / 800);
            float scale = 1 + ((scrollY * 0.2f) / 800);
            mWeatherCoverImg.setScaleY(scale);
            mWeatherCoverImg.setScaleX(scale);
            mWeatherPicImg.setScaleY(scale);
            mWeatherPicImg.setScaleX(scale);
        } else {
            mWeatherCoverImg.setAlpha(1.0f);
            mWeatherCoverTopImg.setAlpha(1.0f);
        }

        if (!isAdded() || getActivity() == null) return;
        // Passes the 15-day section's top and measured height, with the bar height, so the
        // forecast ad can check its visibility at this scroll position.
        mWeatherAdForecastView.checkVisibleOnScroll(getActivity(), scrollY, mWeatherForecastLayout.getTop(),
                mWeatherForecastLayout.getMeasuredHeight(), statusBarHeight);
    }

    @Override
    public void onPageShow() {
        // Reports exposure only; this callback does not refresh anything.
        if (!isAdded() || getActivity() == null) return;
        reportExposure();
    }

    @Override
    public void onPageSelected() {
        // Forwards to the base class only for the current city, so selection events from other
        // pages do nothing here.
        if (!isAdded() || getActivity() == null) return;
        if (cityIndex == ((MainActivity) getActivity()).getCurrentCityIndex()) {
            super.onPageSelected();
        }
    }

    @Override
    public void onViewDestroyed() {

    }

    public WeatherPicBean.Pic getCurrentPic() {
        // Returns null while the fragment is detached, even if a pic was chosen.
        if (!isAdded() || getActivity() == null) return null;
        return currentPic;
    }

    public void translateBackground(int offset) {
        // Moves the three background layers together by 60% of the offset; for example, an offset
        // of 100 shifts each layer by 60 px.
        if (!isAdded() || getActivity() == null) return;
        mWeatherPicImg.setTranslationX(offset * 0.6f);
        mWeatherCoverImg.setTranslationX(offset * 0.6f);
        mWeatherBaseBgImg.setTranslationX(offset * 0.6f);
    }

    @Override
    public void onAlarmClick(WeatherAlarmBean alarmBean) {
        // alarmBean must not be null. A showType of 0 opens the alarm detail with the presenter's
        // weather index. Any other value opens the anomaly page, but only when the presenter has a
        // non-empty anomaly url. The click is reported in both branches, even when no page opened.
        if (!isAdded() || getActivity() == null) return;
        //跳转到预警详情
        if (alarmBean.showType == 0) {
            WeatherAlarmDetailActivity.start(getActivity(), alarmBean, mPresenter.getWeatherIndex());
        } else {
            //跳转到异常详情
            String anomalyUrl = mPresenter.getWeathersAnomaly();
            if (!StringUtils.isNull(anomalyUrl)) {
                WeatherAnomalyActivity.start(getActivity(), anomalyUrl, mPresenter.getWeatherCityKey(), mPresenter.getWeatherIndex());
            }
        }
        mWeatherAlarmContentLayout.reportClickIfReady();
    }
}
