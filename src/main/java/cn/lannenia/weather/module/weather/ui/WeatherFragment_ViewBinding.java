/*
 * Connects a weather screen's layout to a WeatherFragment in the Butter Knife Unbinder style, so
 * the fragment can use its views as fields and receive their clicks. The constructor looks up
 * every required id under the given root view, casts it to the field's type and assigns it into
 * the fragment. For views that take clicks, it keeps the view in a private field of this binding
 * and attaches a listener built from both this binding and the fragment. unbind undoes all of that
 * once: it clears the target, nulls every fragment field, and removes and drops each stored click
 * view, so it must follow a finished constructor and can run only once.
 */
package cn.lannenia.weather.module.weather.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvitor.baselib.component.widget.ObservableScrollView;
import cn.ralvitor.baselib.component.widget.smartrefresh.WeRefreshLayout;
import cn.lannenia.weather.R;
import cn.lannenia.weather.advert.feed.WeatherAdForecastView;
import cn.lannenia.weather.advert.feed.WeatherAdIndexView;
import cn.lannenia.weather.advert.feed.WeatherFloatAdView;
import cn.lannenia.weather.advert.feed.WeatherTopAdView;
import cn.lannenia.weather.common.widget.SafeImageView;
import cn.lannenia.weather.common.widget.verticalbanner.RollingLayout;
import cn.lannenia.weather.module.weather.component.widget.Weather15DayView;
import cn.lannenia.weather.module.weather.component.widget.Weather24HourView;
import cn.lannenia.weather.module.weather.component.widget.Weather40DayView;
import cn.lannenia.weather.module.weather.component.widget.WeatherRainView;
import cn.lannenia.weather.statistics.WeAdConstraintLayout;
import cn.lannenia.weather.statistics.WeAdLinearLayout;

/**
 * Holds two kinds of state. The first is the fragment being bound, in target. The second is every
 * view that got a click listener, which is kept here so unbind can remove that listener later.
 * Views that only fill a fragment field are not kept here, because the fragment field already
 * refers to them and unbind clears it directly.
 */
public class WeatherFragment_ViewBinding implements Unbinder {
    /**
     * Each of these View fields refers to the same object as the matching fragment field, typed as
     * plain View. They exist only so that unbind can call setOnClickListener(null) on them. Each
     * is non-null from the end of the constructor until unbind runs.
     */
    private View aqiTxtView;
    /**
     * Non-null while the bindings are live. unbind sets it to null, and that null is the only
     * marker that the bindings are cleared, so a second unbind call throws instead of running
     * again.
     */
    private WeatherFragment target;
    private View tagsTxtView;
    private View tempTxtView;
    private View tipTxtView;
    private View typeImgView;
    private View typeTxtView;
    private View dayHourLayoutView;
    private View videoLayoutView;
    private View sourceLayoutView;

    /**
     * These three views have click listeners but no matching fragment field. This binding
     * therefore keeps the only reference to them, and unbind still has to detach their listeners.
     */
    private View clickViewOne;
    private View clickViewTwo;
    private View clickViewThree;

    /**
     * Must run on the UI thread. Every lookup is "required": Butter Knife's Utils throws
     * IllegalStateException if an id is missing under view or if the found view is not of the
     * requested class. The quoted description text goes into that error message. Because of this,
     * a layout that drops or renames any of these ids fails here at bind time rather than later
     * with a null field.
     */
    @UiThread
    public WeatherFragment_ViewBinding(final WeatherFragment weatherFragment, View view) {
        // Reused for each clickable view. That view is needed twice, once as a plain View for the
        // stored field and the listener, and once cast to the fragment field's type.
        View findRequiredView;
        this.target = weatherFragment;
        weatherFragment.mWeatherScrollView = Utils.findRequiredViewAsType(view, R.id.scroll_view, "field 'mWeatherScrollView'", ObservableScrollView.class);
        weatherFragment.mWeatherRefreshLayout = Utils.findRequiredViewAsType(view, R.id.we_refresh_layout, "field 'mWeatherRefreshLayout'", WeRefreshLayout.class);
        weatherFragment.mWeatherObserverLayout = Utils.findRequiredViewAsType(view, R.id.layout_weather_observer, "field 'mWeatherObserverLayout'", WeAdConstraintLayout.class);
        // Clickable views are bound in two steps, findRequiredView and then castView, and not with
        // findRequiredViewAsType. The untyped View is kept for the listener and for unbind, and
        // the typed result goes to the fragment. The description names both the field and onClick,
        // so a missing id reports both.
        findRequiredView = Utils.findRequiredView(view, R.id.txt_weather_temp, "field 'mWeatherTempTxt' and method 'onClick'");
        weatherFragment.mWeatherTempTxt = Utils.castView(findRequiredView, R.id.txt_weather_temp, "field 'mWeatherTempTxt'", TextView.class);
        this.tempTxtView = findRequiredView;
        // The listener receives this binding and the fragment. While it stays attached, the view
        // keeps both objects reachable, which is why unbind detaches it.
        findRequiredView.setOnClickListener(new WeatherFragmentTempClickListener(this, weatherFragment));
        findRequiredView = Utils.findRequiredView(view, R.id.txt_weather_type, "field 'mWeatherTypeTxt' and method 'onClick'");
        weatherFragment.mWeatherTypeTxt = Utils.castView(findRequiredView, R.id.txt_weather_type, "field 'mWeatherTypeTxt'", TextView.class);
        this.typeTxtView = findRequiredView;
        findRequiredView.setOnClickListener(new WeatherFragmentTypeTxtClickListener(this, weatherFragment));
        findRequiredView = Utils.findRequiredView(view, R.id.txt_air_tip, "field 'mWeatherTipTxt' and method 'onClick'");
        weatherFragment.mWeatherTipTxt = Utils.castView(findRequiredView, R.id.txt_air_tip, "field 'mWeatherTipTxt'", TextView.class);
        this.tipTxtView = findRequiredView;
        findRequiredView.setOnClickListener(new WeatherFragmentTipClickListener(this, weatherFragment));
        findRequiredView = Utils.findRequiredView(view, R.id.img_weather_type, "field 'mWeatherTypeImg' and method 'onClick'");
        weatherFragment.mWeatherTypeImg = Utils.castView(findRequiredView, R.id.img_weather_type, "field 'mWeatherTypeImg'", ImageView.class);
        this.typeImgView = findRequiredView;
        findRequiredView.setOnClickListener(new WeatherFragmentTypeImgClickListener(this, weatherFragment));
        findRequiredView = Utils.findRequiredView(view, R.id.txt_weather_tags, "field 'mWeatherTagsTxt' and method 'onClick'");
        weatherFragment.mWeatherTagsTxt = Utils.castView(findRequiredView, R.id.txt_weather_tags, "field 'mWeatherTagsTxt'", TextView.class);
        this.tagsTxtView = findRequiredView;
        findRequiredView.setOnClickListener(new WeatherFragmentTagsClickListener(this, weatherFragment));
        // From here until the next clickable view, findRequiredViewAsType does the lookup and the
        // cast in one call. These views get no listener, so the binding keeps no reference to
        // them.
        weatherFragment.mWeatherAlarmContentLayout = Utils.findRequiredViewAsType(view, R.id.layout_alarm_content, "field 'mWeatherAlarmContentLayout'", WeAdConstraintLayout.class);
        weatherFragment.mWeatherAlarmRollLayout = Utils.findRequiredViewAsType(view, R.id.layout_alarm_roll, "field 'mWeatherAlarmRollLayout'", RollingLayout.class);
        weatherFragment.mWeatherGuideTipTxt = Utils.findRequiredViewAsType(view, R.id.txt_guide_tip, "field 'mWeatherGuideTipTxt'", ImageView.class);
        weatherFragment.mWeatherPicImg = Utils.findRequiredViewAsType(view, R.id.img_weather_pic, "field 'mWeatherPicImg'", SafeImageView.class);
        weatherFragment.mWeatherBaseBgImg = Utils.findRequiredViewAsType(view, R.id.img_base_bg, "field 'mWeatherBaseBgImg'", SafeImageView.class);
        weatherFragment.mWeatherCoverImg = Utils.findRequiredViewAsType(view, R.id.img_weather_cover, "field 'mWeatherCoverImg'", SafeImageView.class);
        // This is assigned straight from findRequiredView with no castView step. No class check is
        // made here, and the fragment field receives a plain View.
        weatherFragment.mWeatherCoverTopImg = Utils.findRequiredView(view, R.id.img_over_top_bg, "field 'mWeatherCoverTopImg'");
        // The same two-step pattern as the temperature text. The AQI text is cast to TextView, and
        // its View is also kept for listener removal.
        findRequiredView = Utils.findRequiredView(view, R.id.txt_air_aqi, "field 'mWeatherAqiTxt' and method 'onClick'");
        weatherFragment.mWeatherAqiTxt = Utils.castView(findRequiredView, R.id.txt_air_aqi, "field 'mWeatherAqiTxt'", TextView.class);
        this.aqiTxtView = findRequiredView;
        findRequiredView.setOnClickListener(new WeatherFragmentAqiClickListener(this, weatherFragment));
        weatherFragment.mWeatherRainLayout = Utils.findRequiredViewAsType(view, R.id.layout_weather_rain, "field 'mWeatherRainLayout'", WeAdConstraintLayout.class);
        weatherFragment.mWeatherRainView = Utils.findRequiredViewAsType(view, R.id.weather_rain_view, "field 'mWeatherRainView'", WeatherRainView.class);
        weatherFragment.mWeatherRainTxt = Utils.findRequiredViewAsType(view, R.id.txt_weather_rain, "field 'mWeatherRainTxt'", TextView.class);
        weatherFragment.mWeatherTodayTomLayout = Utils.findRequiredViewAsType(view, R.id.layout_weather_today_tom, "field 'mWeatherTodayTomLayout'", WeAdConstraintLayout.class);
        weatherFragment.mWeatherTodayTypeTxt = Utils.findRequiredViewAsType(view, R.id.txt_weather_today_type, "field 'mWeatherTodayTypeTxt'", TextView.class);
        weatherFragment.mWeatherTodayTypeImg = Utils.findRequiredViewAsType(view, R.id.img_weather_today_type, "field 'mWeatherTodayTypeImg'", ImageView.class);
        weatherFragment.mWeatherTodayTempRangTxt = Utils.findRequiredViewAsType(view, R.id.txt_weather_today_temp_rang, "field 'mWeatherTodayTempRangTxt'", TextView.class);
        weatherFragment.mWeatherTodayAqiImg = Utils.findRequiredViewAsType(view, R.id.img_weather_today_aqi, "field 'mWeatherTodayAqiImg'", ImageView.class);
        weatherFragment.mWeatherTomTypeTxt = Utils.findRequiredViewAsType(view, R.id.txt_weather_tom_type, "field 'mWeatherTomTypeTxt'", TextView.class);
        weatherFragment.mWeatherTomTypeImg = Utils.findRequiredViewAsType(view, R.id.img_weather_tom_type, "field 'mWeatherTomTypeImg'", ImageView.class);
        weatherFragment.mWeatherTomTempRangTxt = Utils.findRequiredViewAsType(view, R.id.txt_weather_tom_temp_rang, "field 'mWeatherTomTempRangTxt'", TextView.class);
        weatherFragment.mWeatherTomAqiImg = Utils.findRequiredViewAsType(view, R.id.img_weather_tom_aqi, "field 'mWeatherTomAqiImg'", ImageView.class);
        // A whole container is made clickable here, not a single text or image. Its class is
        // checked as WeAdConstraintLayout when it is assigned to the fragment field.
        findRequiredView = Utils.findRequiredView(view, R.id.layout_weather_day_hour, "field 'mWeatherDayHourLayout' and method 'onClick'");
        weatherFragment.mWeatherDayHourLayout = Utils.castView(findRequiredView, R.id.layout_weather_day_hour, "field 'mWeatherDayHourLayout'", WeAdConstraintLayout.class);
        this.dayHourLayoutView = findRequiredView;
        findRequiredView.setOnClickListener(new WeatherFragmentDayHourClickListener(this, weatherFragment));
        // This block binds the hourly views, the sunrise and sunset texts, the ad views, and the
        // 15-day, 40-day, solar-term, alarm and video sections. Each one is typed by its own
        // widget class, so a layout that swaps in a different widget type for one of these ids
        // fails the cast at bind time.
        weatherFragment.mWeather24HourView = Utils.findRequiredViewAsType(view, R.id.weather_24_hour_condition_view, "field 'mWeather24HourView'", Weather24HourView.class);
        weatherFragment.mWeatherHourRecyclerView = Utils.findRequiredViewAsType(view, R.id.rv_hour_view, "field 'mWeatherHourRecyclerView'", RecyclerView.class);
        weatherFragment.mWeatherSunSetTxt = Utils.findRequiredViewAsType(view, R.id.txt_sunset, "field 'mWeatherSunSetTxt'", TextView.class);
        weatherFragment.mWeatherSunriseTxt = Utils.findRequiredViewAsType(view, R.id.txt_sunrise, "field 'mWeatherSunriseTxt'", TextView.class);
        weatherFragment.mWeatherAdIndexView = Utils.findRequiredViewAsType(view, R.id.pro_ad_index, "field 'mWeatherAdIndexView'", WeatherAdIndexView.class);
        weatherFragment.mWeatherAdForecastView = Utils.findRequiredViewAsType(view, R.id.pro_ad_forecast, "field 'mWeatherAdForecastView'", WeatherAdForecastView.class);
        weatherFragment.mWeatherTopAdView = Utils.findRequiredViewAsType(view, R.id.pro_ad_top, "field 'mWeatherTopAdView'", WeatherTopAdView.class);
        weatherFragment.mWeatherFloatAdView = Utils.findRequiredViewAsType(view, R.id.pro_ad_float, "field 'mWeatherFloatAdView'", WeatherFloatAdView.class);
        weatherFragment.mWeatherForecastLayout = Utils.findRequiredViewAsType(view, R.id.layout_weather_forecast_15, "field 'mWeatherForecastLayout'", WeAdConstraintLayout.class);
        weatherFragment.mWeather15DayView = Utils.findRequiredViewAsType(view, R.id.fifteen_day_view, "field 'mWeather15DayView'", Weather15DayView.class);
        weatherFragment.mWeatherForecastRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerview_forecast, "field 'mWeatherForecastRecyclerView'", RecyclerView.class);
        weatherFragment.mWeatherForecast40Layout = Utils.findRequiredViewAsType(view, R.id.layout_weather_forecast_40, "field 'mWeatherForecast40Layout'", WeAdConstraintLayout.class);
        weatherFragment.mWeatherChangeTxt = Utils.findRequiredViewAsType(view, R.id.txt_forecast_change, "field 'mWeatherChangeTxt'", TextView.class);
        weatherFragment.mWeather40DayView = Utils.findRequiredViewAsType(view, R.id.forecast_40_day_view, "field 'mWeather40DayView'", Weather40DayView.class);
        weatherFragment.mWeatherJieQiLayout = Utils.findRequiredViewAsType(view, R.id.layout_weather_jeqi, "field 'mWeatherJieQiLayout'", WeAdConstraintLayout.class);
        weatherFragment.mWeatherJqRecyclerView = Utils.findRequiredViewAsType(view, R.id.jq_recyclerview, "field 'mWeatherJqRecyclerView'", RecyclerView.class);
        weatherFragment.mWeatherAlarmLayout = Utils.findRequiredViewAsType(view, R.id.layout_weather_alarm, "field 'mWeatherAlarmLayout'", WeAdConstraintLayout.class);
        weatherFragment.mWeatherAlarmRecyclerView = Utils.findRequiredViewAsType(view, R.id.rv_alarm, "field 'mWeatherAlarmRecyclerView'", RecyclerView.class);
        weatherFragment.mWeatherVideoTitleTxt = Utils.findRequiredViewAsType(view, R.id.txt_video_title, "field 'mWeatherVideoTitleTxt'", TextView.class);
        weatherFragment.mWeatherVideoImg = Utils.findRequiredViewAsType(view, R.id.img_video_cover, "field 'mWeatherVideoImg'", ImageView.class);
        // The video container is cast to WeAdConstraintLayout like the other section layouts, and
        // it also gets a click listener and a stored reference.
        findRequiredView = Utils.findRequiredView(view, R.id.layout_weather_video, "field 'mWeatherVideoLayout' and method 'onClick'");
        weatherFragment.mWeatherVideoLayout = Utils.castView(findRequiredView, R.id.layout_weather_video, "field 'mWeatherVideoLayout'", WeAdConstraintLayout.class);
        this.videoLayoutView = findRequiredView;
        findRequiredView.setOnClickListener(new WeatherFragmentVideoClickListener(this, weatherFragment));
        weatherFragment.mWeatherLifeLayout = Utils.findRequiredViewAsType(view, R.id.layout_weather_life, "field 'mWeatherLifeLayout'", WeAdConstraintLayout.class);
        weatherFragment.mWeatherLifeRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_life_index, "field 'mWeatherLifeRecyclerView'", RecyclerView.class);
        // Unlike the other clickable containers, the source section is cast to WeAdLinearLayout,
        // so its layout element must be of that class.
        findRequiredView = Utils.findRequiredView(view, R.id.layout_weather_source, "field 'mWeatherSourceLayout' and method 'onClick'");
        weatherFragment.mWeatherSourceLayout = Utils.castView(findRequiredView, R.id.layout_weather_source, "field 'mWeatherSourceLayout'", WeAdLinearLayout.class);
        this.sourceLayoutView = findRequiredView;
        findRequiredView.setOnClickListener(new WeatherFragmentSourceClickListener(this, weatherFragment));
        weatherFragment.mWeatherSourceTxt = Utils.findRequiredViewAsType(view, R.id.txt_weather_source, "field 'mWeatherSourceTxt'", TextView.class);
        weatherFragment.mWeatherSourceImg = Utils.findRequiredViewAsType(view, R.id.img_source_icon, "field 'mWeatherSourceImg'", ImageView.class);
        // Only the method is named in the description, because these three ids have no fragment
        // field. A missing id therefore reports only onClick.
        findRequiredView = Utils.findRequiredView(view, R.id.layout_low_battery, "method 'onClick'");
        this.clickViewOne = findRequiredView;
        findRequiredView.setOnClickListener(new WeatherFragmentTodayClickListener(this, weatherFragment));
        findRequiredView = Utils.findRequiredView(view, R.id.layout_update, "method 'onClick'");
        this.clickViewTwo = findRequiredView;
        findRequiredView.setOnClickListener(new WeatherFragmentTomorrowClickListener(this, weatherFragment));
        findRequiredView = Utils.findRequiredView(view, R.id.btn_weather_pic_more, "method 'onClick'");
        this.clickViewThree = findRequiredView;
        findRequiredView.setOnClickListener(new WeatherFragmentPicMoreClickListener(this, weatherFragment));
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before the check, so the fragment fields can still be cleared after
        // this.target is set to null.
        WeatherFragment weatherFragment = this.target;
        // Fails fast on a repeated call. Without this check, a second call would throw
        // NullPointerException on the first fragment field access.
        if (weatherFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so that any call from here on sees the bindings as already cleared.
        this.target = null;
        // Nulling the fragment's view fields lets the view hierarchy be released while the
        // fragment object itself lives on. Code in the fragment that touches these fields after
        // unbind will get null.
        weatherFragment.mWeatherScrollView = null;
        weatherFragment.mWeatherRefreshLayout = null;
        weatherFragment.mWeatherObserverLayout = null;
        weatherFragment.mWeatherTempTxt = null;
        weatherFragment.mWeatherTypeTxt = null;
        weatherFragment.mWeatherTipTxt = null;
        weatherFragment.mWeatherTypeImg = null;
        weatherFragment.mWeatherTagsTxt = null;
        weatherFragment.mWeatherAlarmContentLayout = null;
        weatherFragment.mWeatherAlarmRollLayout = null;
        weatherFragment.mWeatherGuideTipTxt = null;
        weatherFragment.mWeatherPicImg = null;
        weatherFragment.mWeatherBaseBgImg = null;
        weatherFragment.mWeatherCoverImg = null;
        weatherFragment.mWeatherCoverTopImg = null;
        weatherFragment.mWeatherAqiTxt = null;
        weatherFragment.mWeatherRainLayout = null;
        weatherFragment.mWeatherRainView = null;
        weatherFragment.mWeatherRainTxt = null;
        weatherFragment.mWeatherTodayTomLayout = null;
        weatherFragment.mWeatherTodayTypeTxt = null;
        weatherFragment.mWeatherTodayTypeImg = null;
        weatherFragment.mWeatherTodayTempRangTxt = null;
        weatherFragment.mWeatherTodayAqiImg = null;
        weatherFragment.mWeatherTomTypeTxt = null;
        weatherFragment.mWeatherTomTypeImg = null;
        weatherFragment.mWeatherTomTempRangTxt = null;
        weatherFragment.mWeatherTomAqiImg = null;
        weatherFragment.mWeatherDayHourLayout = null;
        weatherFragment.mWeather24HourView = null;
        weatherFragment.mWeatherHourRecyclerView = null;
        weatherFragment.mWeatherSunSetTxt = null;
        weatherFragment.mWeatherSunriseTxt = null;
        weatherFragment.mWeatherAdIndexView = null;
        weatherFragment.mWeatherAdForecastView = null;
        weatherFragment.mWeatherTopAdView = null;
        weatherFragment.mWeatherFloatAdView = null;
        weatherFragment.mWeatherForecastLayout = null;
        weatherFragment.mWeather15DayView = null;
        weatherFragment.mWeatherForecastRecyclerView = null;
        weatherFragment.mWeatherForecast40Layout = null;
        weatherFragment.mWeatherChangeTxt = null;
        weatherFragment.mWeather40DayView = null;
        weatherFragment.mWeatherJieQiLayout = null;
        weatherFragment.mWeatherJqRecyclerView = null;
        weatherFragment.mWeatherAlarmLayout = null;
        weatherFragment.mWeatherAlarmRecyclerView = null;
        weatherFragment.mWeatherVideoTitleTxt = null;
        weatherFragment.mWeatherVideoImg = null;
        weatherFragment.mWeatherVideoLayout = null;
        weatherFragment.mWeatherLifeLayout = null;
        weatherFragment.mWeatherLifeRecyclerView = null;
        weatherFragment.mWeatherSourceLayout = null;
        weatherFragment.mWeatherSourceTxt = null;
        weatherFragment.mWeatherSourceImg = null;
        // Listeners are removed before the view references are dropped. The reverse order would
        // leave no reference through which to reach the view, and each listener would keep holding
        // this binding and the fragment for as long as the view lives. These calls assume the
        // constructor set every stored field.
        this.tempTxtView.setOnClickListener(null);
        this.tempTxtView = null;
        this.typeTxtView.setOnClickListener(null);
        this.typeTxtView = null;
        this.tipTxtView.setOnClickListener(null);
        this.tipTxtView = null;
        this.typeImgView.setOnClickListener(null);
        this.typeImgView = null;
        this.tagsTxtView.setOnClickListener(null);
        this.tagsTxtView = null;
        this.aqiTxtView.setOnClickListener(null);
        this.aqiTxtView = null;
        this.dayHourLayoutView.setOnClickListener(null);
        this.dayHourLayoutView = null;
        this.videoLayoutView.setOnClickListener(null);
        this.videoLayoutView = null;
        this.sourceLayoutView.setOnClickListener(null);
        this.sourceLayoutView = null;

        // The click-only views need the same removal. Nothing else refers to them from the
        // fragment side, so this is the only point where their listeners are detached.
        this.clickViewOne.setOnClickListener(null);
        this.clickViewOne = null;
        this.clickViewTwo.setOnClickListener(null);
        this.clickViewTwo = null;
        this.clickViewThree.setOnClickListener(null);
        this.clickViewThree = null;
    }
}
