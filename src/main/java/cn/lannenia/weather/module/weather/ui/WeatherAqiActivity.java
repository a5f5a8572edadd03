/*
 * Shows the air-quality detail screen for one city, filled from weather data already cached in
 * AppManager. onCreate binds the views, initView sets status-bar spacing, fonts and the
 * three-column health grid, then loadCityAqi reads the "cityTag" extra and fills the header, six
 * pollutant tiles, an hourly strip and a seven-day strip. Each section hides itself when its list
 * is too short or contains a zero AQI. The share button hands the whole scroll container to
 * SharePictureDialog, and the page and the share use the same -10801 id.
 */
package cn.lannenia.weather.module.weather.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvitor.logger.Logger;
import cn.lannenia.weather.R;
import cn.lannenia.weather.common.ui.AppBaseActivity;
import cn.lannenia.weather.AppManager;
import cn.lannenia.weather.module.city.model.bean.CityBean;
import cn.lannenia.weather.module.weather.component.adapter.WeatherSuggestAdapter;
import cn.lannenia.weather.module.weather.component.dialog.SharePictureDialog;
import cn.lannenia.weather.module.weather.component.widget.Aqi24HourView;
import cn.lannenia.weather.module.weather.component.widget.AqiTextView;
import cn.lannenia.weather.module.weather.component.widget.EnvironmentCircleView;
import cn.lannenia.weather.module.weather.model.bean.WeatherAqiBean;
import cn.lannenia.weather.module.weather.model.bean.WeatherBean;
import cn.lannenia.weather.module.weather.model.bean.WeatherHourFc;
import cn.lannenia.weather.module.weather.model.bean.WeathersBean;
import cn.lannenia.weather.statistics.AnalyticsReporter;
import cn.lannenia.wlweather.statusbar.ImmersiveUtils;
import cn.lannenia.wlweather.helper.FontHelper;
import cn.lannenia.wlweather.presenter.AqiPresenter;
import cn.lannenia.wlweather.view.AqiView;
import cn.lannenia.wlweather.util.DateUtils;
import cn.lannenia.wlweather.util.DensityUtils;
import cn.lannenia.wlweather.util.ScreenUtil;
import cn.lannenia.wlweather.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The screen's data is read in loadCityAqi through AppManager. The presenter and view types are
 * passed to the base class only through getPresenterClass and getViewClass.
 */
public class WeatherAqiActivity extends AppBaseActivity<AqiPresenter, AqiView> implements AqiView {


    /**
     * This is the view given to SharePictureDialog.bindTo when sharing, so everything inside it is
     * what the share is built from.
     */
    @BindView(R.id.page_container_layout)
    ScrollView mPageContainerLayout;
    /**
     * Its top margin is changed in initView when immersive mode is on.
     */
    @BindView(R.id.share_title_layout)
    LinearLayout mShareTitleLayout;
    @BindView(R.id.top_layout)
    ConstraintLayout mTopLayout;
    @BindView(R.id.env_circle_view)
    EnvironmentCircleView mEnvCircleView;
    @BindView(R.id.title_txt)
    TextView mTitleTxt;
    @BindView(R.id.share_title_txt)
    TextView mShareTitleTxt;
    @BindView(R.id.env_aqi_num_txt)
    TextView mEnvAqiNumTxt;
    @BindView(R.id.env_aqi_type_txt)
    TextView mEnvAqiTypeTxt;
    @BindView(R.id.env_aqi_sort_txt)
    TextView mEnvAqiSortTxt;
    @BindView(R.id.env_aqi_msg_txt)
    TextView mEnvAqiMsgTxt;
    @BindView(R.id.env_prams_layout)
    LinearLayout mEnvPramsLayout;
    @BindView(R.id.env_health_recycler_view)
    RecyclerView mEnvHealthRecyclerView;
    @BindView(R.id.env_health_layout)
    LinearLayout mEnvHealthLayout;
    @BindView(R.id.env_aqi_hour_view)
    Aqi24HourView mEnvAqiHourView;
    @BindView(R.id.env_hour_layout)
    RelativeLayout mEnvHourLayout;
    @BindView(R.id.env_day_layout)
    RelativeLayout mEnvDayLayout;
    @BindView(R.id.env_day_info_layout)
    LinearLayout mEnvDayInfoLayout;
    @BindView(R.id.env_hour_info_layout)
    LinearLayout mEnvHourInfoLayout;

    /**
     * This is created in initView, and loadCityAqi calls setData on it, so initView must run
     * first.
     */
    private WeatherSuggestAdapter mAdapter;
    /**
     * Treats the string as a yyyyMMdd integer. The year is n/10000, the month is the hundreds left
     * after removing the year, and the day is the last two digits. For example, last four digits
     * 0315 give month 3 and day 15, each passed through formatTwoDigits and joined with "/".
     */
    private String formatMonthDay(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        try {
            int today = Integer.parseInt(date);
            int year = today / 10000;
            int month = (today - (year * 10000)) / 100;
            int day = today - (year * 10000) - (month * 100);
            return StringUtils.formatTwoDigits(month) + "/" + StringUtils.formatTwoDigits(day);
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * Splits a yyyyMMdd string the same way as formatMonthDay, then rebuilds it unpadded as y-M-d.
     * SimpleDateFormat accepts single-digit fields when parsing with a "yyyy-MM-dd" pattern. The
     * weekday is then read from a Calendar set to that date.
     */
    private String getWeekDay(String today) {
        try {
            int intToday = Integer.parseInt(today);
            int year = intToday / 10000;
            int month = (intToday - (year * 10000)) / 100;
            int day = intToday - (year * 10000) - (month * 100);
            String  dateStr = year +"-"+ month +"-"+ day;
            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(dateStr);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            int weekDay = cal.get(Calendar.DAY_OF_WEEK);
            String weekDayStr;
            // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so the default branch
            // covers Saturday.
            switch (weekDay) {
                case 1:
                    weekDayStr = "周日";
                    break;
                case 2:
                    weekDayStr = "周一";
                    break;
                case 3:
                    weekDayStr = "周二";
                    break;
                case 4:
                    weekDayStr = "周三";
                    break;
                case 5:
                    weekDayStr = "周四";
                    break;
                case 6:
                    weekDayStr = "周五";
                    break;
                default:
                    weekDayStr = "周六";
            }
            return weekDayStr;
        } catch (Throwable ignored) {

        }
        return "";
    }

    /**
     * Builds one column for each of the first seven forecast days. The result needs at least seven
     * entries, and any entries after the seventh are ignored.
     */
    private void addDayInfoViews(List<WeatherBean> forecast15) {
        if (forecast15 == null || forecast15.isEmpty() || forecast15.size() < 7) {
            mEnvDayInfoLayout.setVisibility(View.GONE);
            return;
        }
        List<WeatherBean> forecastEnv = forecast15.subList(0, 7);
        // Clears earlier columns so a repeated call does not append a second set.
        mEnvDayInfoLayout.removeAllViews();
        Calendar calendar = Calendar.getInstance();
        // Builds today as a yyyyMMdd string so it can be compared with forecast dates.
        // Calendar.MONTH is zero-based, which is why 1 is added.
        String today = calendar.get(Calendar.YEAR)
                + StringUtils.formatTwoDigits((calendar.get(Calendar.MONTH) + 1))
                + StringUtils.formatTwoDigits((calendar.get(Calendar.DAY_OF_MONTH)));
        // Each column is (screen width − dp_45)/6 wide with weight 1. For example, a 1080 px
        // screen with dp_45 = 135 px gives 157 px per column before weighting.
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                (DensityUtils.getInstance().getScreenWidth() - getResources().getDimensionPixelSize(R.dimen.dp_45)) / 6, LinearLayout.LayoutParams.WRAP_CONTENT);
        itemParams.weight = 1.0f;
        for (WeatherBean forecastEnvBean : forecastEnv) {
            View convertView = LayoutInflater.from(this).inflate(R.layout.item_weather_env_day, null);
            TextView weekTxt = convertView.findViewById(R.id.week_txt);
            TextView dateTxt = convertView.findViewById(R.id.day_info_txt);
            AqiTextView envTypeTxt = convertView.findViewById(R.id.env_type_txt);
            TextView envNumTxt = convertView.findViewById(R.id.env_num_txt);
            // Today is labelled and shown at full opacity. Yesterday is labelled and dimmed to
            // 0.4. Every other day shows its weekday name.
            if (StringUtils.equals(forecastEnvBean.date, today)) {
                weekTxt.setText(R.string.air_today);
                weekTxt.setAlpha(1.0f);
                dateTxt.setAlpha(1.0f);
                envTypeTxt.setAlpha(1.0f);
                envNumTxt.setAlpha(1.0f);
            } else if (StringUtils.equals(forecastEnvBean.date, DateUtils.yesterdayDate())) {
                weekTxt.setText(R.string.air_yesterday);
                weekTxt.setAlpha(0.4f);
                dateTxt.setAlpha(0.4f);
                envTypeTxt.setAlpha(0.4f);
                envNumTxt.setAlpha(0.4f);
            } else {
                weekTxt.setText(getWeekDay(forecastEnvBean.date));
                weekTxt.setAlpha(1.0f);
                dateTxt.setAlpha(1.0f);
                envTypeTxt.setAlpha(1.0f);
                envNumTxt.setAlpha(1.0f);
            }
            dateTxt.setText(formatMonthDay(forecastEnvBean.date));
            envTypeTxt.setAqiText(forecastEnvBean.aqi_level, forecastEnvBean.aqi_level_name);
            envNumTxt.setText(String.valueOf(forecastEnvBean.aqi));
            mEnvDayInfoLayout.addView(convertView, itemParams);
        }
    }

    /**
     * Fills the seven-day columns, then scans the first seven AQI values. If any value is 0, the
     * whole day section is hidden. For example, values 50, 60, 0, … set the flag at index 2.
     */
    private void updateDayLayout(List<WeatherBean> forecastEnv) {
        if (forecastEnv == null || forecastEnv.isEmpty() || forecastEnv.size() < 7) {
            mEnvDayLayout.setVisibility(View.GONE);
            return;
        }
        addDayInfoViews(forecastEnv);
        try {
            int weekMax = forecastEnv.get(0).aqi;
            int weekMin = forecastEnv.get(0).aqi;
            int[] aqiTemperatures = new int[7];
            boolean isEmpty = false;
            for (int i = 0; i < 7; i++) {
                aqiTemperatures[i] = forecastEnv.get(i).aqi;
                if (aqiTemperatures[i] > weekMax) {
                    weekMax = aqiTemperatures[i];
                }
                if (aqiTemperatures[i] < weekMin) {
                    weekMin = aqiTemperatures[i];
                }
                // The guard makes the flag sticky. Once a zero is found, later non-zero values
                // cannot reset it.
                if (!isEmpty) {
                    isEmpty = aqiTemperatures[i] == 0;
                }
            }
            if (isEmpty) {
                mEnvDayLayout.setVisibility(View.GONE);
            } else {
                mEnvDayLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            mEnvDayLayout.setVisibility(View.GONE);
            Logger.e(e.getMessage());
        }
    }

    /**
     * Adds one fixed-size hour label per entry to mEnvHourInfoLayout and copies each AQI value
     * into a 24-slot array for Aqi24HourView. With fewer than 24 entries, the trailing slots stay
     * 0. A 25th entry overflows the array and lands in the catch.
     */
    private void addHourViews(List<WeatherHourFc> hourFcs) {
        if (hourFcs == null || hourFcs.isEmpty()) {
            mEnvHourLayout.setVisibility(View.GONE);
            return;
        }
        try {
            int[] aqiTemperatures = new int[24];
            int weekMax = hourFcs.get(0).aqi;
            int weekMin = hourFcs.get(0).aqi;
            boolean isEmpty = false;
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                    getResources().getDimensionPixelSize(R.dimen.dp_32), getResources().getDimensionPixelSize(R.dimen.dp_18));
            for (int i = 0; i < hourFcs.size(); i++) {
                if (hourFcs.get(i).aqi > weekMax) {
                    weekMax = hourFcs.get(i).aqi;
                }
                if (hourFcs.get(i).aqi < weekMin) {
                    weekMin = hourFcs.get(i).aqi;
                }
                aqiTemperatures[i] = hourFcs.get(i).aqi;

                TextView convertView = new TextView(this);
                convertView.setText(formatHour(hourFcs.get(i).time));
                convertView.setTextColor(ContextCompat.getColor(this, R.color.white_fff));
                // The dimension is given in pixels, so the dp_12 value is applied exactly instead
                // of being scaled again as sp.
                convertView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dp_12));
                convertView.setGravity(Gravity.CENTER);
                mEnvHourInfoLayout.addView(convertView, itemParams);

                if (!isEmpty) {
                    isEmpty = hourFcs.get(i).aqi == 0;
                }
            }
            // A single zero-AQI hour hides the hourly section. The chart only receives data when
            // every entry is non-zero.
            if (isEmpty) {
                mEnvHourLayout.setVisibility(View.GONE);
            } else {
                mEnvHourLayout.setVisibility(View.VISIBLE);
                mEnvAqiHourView.setTempData(aqiTemperatures);
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Shows six pollutant tiles in a fixed order, each with its numeric value, a code, a name and
     * a colour bar chosen by its level.
     */
    private void addPollutants(WeatherAqiBean mAirQuality) {
        if (mAirQuality == null) {
            return;
        }

        List<AqiItem> items = new ArrayList<>();
        items.add(new AqiItem(mAirQuality.pm25, mAirQuality.pm25_level, "PM2.5", "细颗粒物"));
        items.add(new AqiItem(mAirQuality.o3, mAirQuality.o3_level, "O3", "臭氧"));
        items.add(new AqiItem(mAirQuality.no2, mAirQuality.no2_level, "NO2", "二氧化氮"));
        items.add(new AqiItem(mAirQuality.pm10, mAirQuality.pm10_level, "PM10", "可吸入颗粒物"));
        items.add(new AqiItem(mAirQuality.so2, mAirQuality.so2_level, "SO2", "二氧化硫"));
        items.add(new AqiItem(mAirQuality.co, mAirQuality.co_level, "CO", "一氧化碳"));

        mEnvPramsLayout.removeAllViews();
        // Each tile is screen width / 4.6. For example, 1080 px gives 234 px after the int cast,
        // so about 4.6 tiles fill one screen width.
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                (int) (DensityUtils.getInstance().getScreenWidth() * 1.0f / 4.6f), LinearLayout.LayoutParams.WRAP_CONTENT);
        for (AqiItem item : items) {
            View convertView = LayoutInflater.from(this).inflate(R.layout.item_aqi_prams, null);
            TextView txtWindLevel = convertView.findViewById(R.id.num_txt);
            TextView txtWindLevelInfo = convertView.findViewById(R.id.type_txt);
            TextView txtWindLevelDesc = convertView.findViewById(R.id.const_txt);
            View markDrawTxt = convertView.findViewById(R.id.color_view);
            txtWindLevel.setText(String.valueOf(item.value));
            txtWindLevelInfo.setText(item.type);
            txtWindLevelDesc.setText(item.desc);
            // The colour bar's background resource is looked up from the pollutant's level, not
            // from its value.
            markDrawTxt.setBackgroundResource(WeathersBean.getWeatherEnvAqiRes((item.level)));
            mEnvPramsLayout.addView(convertView, itemParams);
        }
    }

    /**
     * Sets up static view state that does not depend on the weather data. It must run after
     * ButterKnife.bind, because it uses the bound views.
     */
    private void initView() {
        ScreenUtil.initStatusBar(this);

        if (ImmersiveUtils.isImmersiveEnabled()) {
            // In immersive mode the top layout is pushed down by the status bar height. The share
            // title margin becomes the status bar height minus dp_35, which is negative when the
            // bar is shorter than dp_35.
            mTopLayout.setPadding(0, ScreenUtil.getStatusBarHeight(this), 0, 0);
            LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) mShareTitleLayout.getLayoutParams();
            titleParams.topMargin = ScreenUtil.getStatusBarHeight(this) - getResources().getDimensionPixelSize(R.dimen.dp_35);
        }
        mEnvAqiNumTxt.setTypeface(FontHelper.getDinBoldTypeface(this));
        mEnvHealthRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mEnvHealthRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mAdapter = new WeatherSuggestAdapter(this);
        mEnvHealthRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Looks up the city and its cached weather by the "cityTag" extra. A missing tag or missing
     * environment data shows the empty view. Otherwise the header, pollutants, hourly strip, day
     * strip and health grid are filled in that order.
     */
    private void loadCityAqi() {
        try {
            WeathersBean weathers = null;
            Intent intent = getIntent();
            if (intent != null) {
                String cityTag = intent.getStringExtra("cityTag");
                if (!StringUtils.isNull(cityTag)) {
                    CityBean mCityBean = AppManager.getInstance().getCityByTag(cityTag);
                    weathers = AppManager.getInstance().getWeatherByCityTag(cityTag);
                    if (mCityBean != null) {
                        mTitleTxt.setText(mCityBean.getCityTitle());
                        mShareTitleTxt.setText(mCityBean.getCityTitle());
                        // The share title gets its own typeface because it appears only in the
                        // shared picture header.
                        mShareTitleTxt.setTypeface(FontHelper.getFrounderTypeface(this));
                    }
                }
            }

            if (weathers == null || weathers.evn == null) {
                showEmptyView();
                return;
            }
            WeatherAqiBean mAirPollute = weathers.evn;
            // aqi is a string. A non-numeric value throws here, before any text is set, and the
            // outer catch logs it, leaving every section below unfilled.
            mEnvCircleView.setAqi(Integer.parseInt(mAirPollute.aqi));
            mEnvAqiNumTxt.setText(mAirPollute.aqi);
            mEnvAqiTypeTxt.setText(mAirPollute.aqi_level_full_name);
            mEnvAqiMsgTxt.setText(mAirPollute.suggest);
            // The ranking line appears only for a positive ranking. INVISIBLE keeps its space, so
            // the layout does not shift.
            if (mAirPollute.ranking > 0) {
                mEnvAqiSortTxt.setText(getString(R.string.air_sort_msg, String.valueOf(mAirPollute.ranking)));
                mEnvAqiSortTxt.setVisibility(View.VISIBLE);
            } else {
                mEnvAqiSortTxt.setVisibility(View.INVISIBLE);
            }
            addPollutants(mAirPollute);

            addHourViews(weathers.hourfc);
            updateDayLayout(weathers.forecast15);

            // Visibility depends on the single suggest text, while the grid itself is fed the
            // suggests list.
            if (mAirPollute.suggest == null || mAirPollute.suggest.isEmpty()) {
                mEnvHealthLayout.setVisibility(View.GONE);
            } else {
                mAdapter.setData(mAirPollute.suggests);
                mEnvHealthLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Takes the two characters that sit four and three places from the end, so a time ending in
     * "0800" gives "08:00". Strings shorter than four characters throw, and addHourViews catches
     * that.
     */
    private String formatHour(String time) {
        String hour = time.substring(time.length() - 4, time.length() - 2);
        if (hour.length() <= 1) {
            hour = "0" + hour + ":00";
        } else {
            hour = hour + ":00";
        }
        return hour;
    }

    /**
     * The order matters: the layout must be set before ButterKnife.bind, and initView must run
     * before loadCityAqi because loadCityAqi uses mAdapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_aqi);
        ButterKnife.bind(this);

        initView();
        loadCityAqi();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page id here matches the source type passed to the share dialog.
        AnalyticsReporter.reportPageViewStart(this, -10801L, 2);
    }

    @OnClick(R.id.back_view)
    public void onViewClicked() {
        onBackPressed();
    }

    @OnClick(R.id.share_view)
    public void onShareImgClicked() {
        // The dialog is bound to the scroll container, so the shared picture comes from the whole
        // page content.
        SharePictureDialog dialog = new SharePictureDialog(this);
        dialog.bindTo(mPageContainerLayout);
        dialog.setSourceType(-10801);
        dialog.show(this);
    }

    @Override
    protected Class<AqiPresenter> getPresenterClass() {
        return AqiPresenter.class;
    }

    @Override
    protected Class<AqiView> getViewClass() {
        return AqiView.class;
    }

    /**
     * Holds the data for one pollutant tile: value is the number shown, level chooses the colour
     * bar, type is the short code and desc is the readable name.
     */
    private class AqiItem {
        public int value;
        public int level;
        public String type;
        public String desc;
        public AqiItem(int value, int level, String type, String desc) {
            this.value = value;
            this.level = level;
            this.type = type;
            this.desc = desc;
        }
    }
}
