/*
 * Shows one day's weather from a WeatherBean in a centered dialog. setWeatherBean stores the data
 * and onCreate inflates and binds the views. Each attach to a window then runs refreshData and
 * applyLayoutParams. The bean must therefore be set before the dialog is shown. A null bean leaves
 * every bound view as laid out, apart from the rounded background. The text fields fall back to
 * "--", and the parse helpers fall back to 0 for progress values.
 */
package cn.lannenia.weather.module.weather.component.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lannenia.weather.R;
import cn.lannenia.weather.common.widget.BarProgressView;
import cn.lannenia.weather.common.widget.dialog.BaseDialog;
import cn.lannenia.weather.module.weather.component.widget.ProgressView;
import cn.lannenia.weather.module.weather.model.bean.WeatherBean;
import cn.lannenia.weather.module.weather.model.bean.WeathersBean;
import cn.lannenia.wlweather.util.DensityUtils;
import cn.lannenia.wlweather.util.StringUtils;
import cn.lannenia.wlweather.util.DateUtils;

/**
 * 单日天气详情展示
 */
public class TodayWeatherDialog extends BaseDialog {
    /**
     * Data source read by refreshData. It can be replaced through setWeatherBean and is picked up
     * on the next attach.
     */
    private WeatherBean mWeatherBean;

    @BindView(R.id.container_layout)
    ConstraintLayout mContainerLayout;
    @BindView(R.id.weather_date_txt)
    TextView mDateTxt;
    @BindView(R.id.air_level_txt)
    TextView mAqiTxt;
    @BindView(R.id.weather_state_txt)
    ImageView mWeatherImg;
    @BindView(R.id.weather_desc_txt)
    TextView mWeatherDescTxt;
    @BindView(R.id.temperature_range_txt)
    TextView mTemperatureRangeTxt;
    @BindView(R.id.comfort_desc_txt)
    TextView mComfortDescTxt;
    @BindView(R.id.wind_level_progress_bar)
    BarProgressView mWindLevelBar;
    @BindView(R.id.wind_level_txt)
    TextView mWindLevelText;
    @BindView(R.id.wind_dir_txt)
    TextView mWindDirectionText;
    @BindView(R.id.humidity_bar)
    BarProgressView mHumidityBar;
    @BindView(R.id.humidity_txt)
    TextView mHumidityText;
    @BindView(R.id.raining_probability_bar)
    BarProgressView mRainingProbabilityBar;
    @BindView(R.id.raining_probability_txt)
    TextView mRainingProbabilityText;
    @BindView(R.id.uv_level_bar)
    BarProgressView mUvLevelBar;
    @BindView(R.id.uv_level_txt)
    TextView mUvLevelText;
    @BindView(R.id.comfort_progress_view)
    ProgressView mProgressView;

    public TodayWeatherDialog(@NonNull Context context) {
        super(context);
    }

    public TodayWeatherDialog setWeatherBean(WeatherBean weatherBean) {
        mWeatherBean = weatherBean;
        return this;
    }

    /**
     * 提取风力等级的数值
     */
    private int parseWindLevel(String value) {
        // Parses the number before the "级" marker, so "3级" gives 3. Without the marker it parses
        // the whole string. Null, empty or unparsable input gives 0, so "3-4级" gives 0.
        try {
            if (!StringUtils.isNull(value)) {
                int index = value.indexOf("级");
                return index > 0 ?
                        Integer.parseInt(value.substring(0, index)) : Integer.parseInt(value);
            }
        } catch (Exception ignore) {
        }
        return 0;
    }

    /**
     * 提取湿度和降雨概率百分比的值
     */
    private int parsePercent(String value) {
        // Same pattern as the wind parser, but with "%": "65%" gives 65, "65" gives 65 and "abc"
        // gives 0. The result is used as a 0 to 100 progress value.
        try {
            if (!StringUtils.isNull(value)) {
                int index = value.indexOf("%");
                return index > 0 ?
                        Integer.parseInt(value.substring(0, index)) : Integer.parseInt(value);
            }
        } catch (Exception ignore) {
        }
        return 0;
    }

    private String valueOrDefault(String value) {
        // "--" stands in for a missing value.
        return StringUtils.isNull(value) ? "--" : value;
    }

    public void refreshData() {
        // Applies a white background with a 15 dp corner radius on every refresh, even when there
        // is no bean.
        int radius = DensityUtils.dp2px(getContext(), 15f);
        mContainerLayout.setBackground(createRoundedBackground(Color.parseColor("#ffffff"), radius));
        if (mWeatherBean != null) {
            // Dates are compared as yyyyMMdd strings, so bean.date must use that form to match.
            // "Yesterday" is now minus 86,400,000 ms, which is 24 hours. Either match replaces the
            // weekday name.
            String today = DateUtils.formatMillis(System.currentTimeMillis(), "yyyyMMdd");
            String yesterday = DateUtils.formatMillis(
                    System.currentTimeMillis() - 86400000L, "yyyyMMdd");
            String dateDesc = DateUtils.weekdayOf(mWeatherBean.date);
            if (StringUtils.equals(mWeatherBean.date, today)) {
                dateDesc = mContext.getString(R.string.today_string);
            } else if (StringUtils.equals(mWeatherBean.date, yesterday)) {
                dateDesc = mContext.getString(R.string.yesterday_string);
            }
            mDateTxt.setText(mContext.getString(R.string.weather_date_full_format,
                    dateDesc, DateUtils.formatAsMonthDay(mWeatherBean.date)));
            // The AQI badge appears only when the bean has a level name. With it, the comfort
            // progress view is shown. Without it, the badge is GONE and the progress view is
            // INVISIBLE, which keeps its space.
            if (!StringUtils.isNull(mWeatherBean.aqi_level_name)) {
                mAqiTxt.setBackgroundResource(WeathersBean.getWeatherEnvAqiRes(mWeatherBean.aqi_level));
                mAqiTxt.setText(valueOrDefault(mWeatherBean.aqi_level_name));
                mAqiTxt.setVisibility(View.VISIBLE);
                mProgressView.setVisibility(View.VISIBLE);
            } else {
                mAqiTxt.setVisibility(View.GONE);
                mProgressView.setVisibility(View.INVISIBLE);
            }
            // The icon is taken from WeathersBean.WeatherIcon at the position computed from the
            // daytime type and wthr values.
            mWeatherImg.setImageResource(WeathersBean.WeatherIcon[WeathersBean.getWeatherIconIdPosition(
                    mWeatherBean.day.type, mWeatherBean.day.wthr, true
            )]);
            mWeatherDescTxt.setText(mWeatherBean.getDayWeather());
            mTemperatureRangeTxt.setText(mContext.getString(R.string.temperature_range_string,
                    String.valueOf(mWeatherBean.low),
                    String.valueOf(mWeatherBean.high)));
            mComfortDescTxt.setText(mWeatherBean.comfort_level);
            // The comfort bar uses the index, its maximum and a colour chosen from the index.
            mProgressView.setProgress(mWeatherBean.comfort_index, mWeatherBean.comfort_index_max,
                    WeathersBean.getComfortLevelColors(mWeatherBean.comfort_index));
            mWindDirectionText.setText(mWeatherBean.day.wd);
            mWindLevelText.setText(mWeatherBean.day.wp); // 风级
            mWindLevelBar.setMax(mWeatherBean.wp_max); // 风力最大等级
            // The wind bar's maximum comes from the bean, and its progress is the parsed number
            // from the wind text.
            mWindLevelBar.setProgress(parseWindLevel(mWeatherBean.day.wp)); // 设置风力等级

            mHumidityText.setText(valueOrDefault(mWeatherBean.humidity));
            // The humidity and rain bars use a fixed maximum of 100 to match parsePercent's
            // output.
            mHumidityBar.setMax(100); // 湿度的最大为100
            mHumidityBar.setProgress(parsePercent(mWeatherBean.humidity)); // 解析湿度的值
            mRainingProbabilityText.setText(valueOrDefault(mWeatherBean.precipitation));
            mRainingProbabilityBar.setMax(100); // 降雨概率最大为100
            mRainingProbabilityBar.setProgress(parsePercent(mWeatherBean.precipitation));
            mUvLevelText.setText(valueOrDefault(mWeatherBean.uv_level));
            // The UV bar uses the bean's integer values directly, with no parsing.
            mUvLevelBar.setMax(mWeatherBean.uv_index_max); // 紫外线强度最大值
            mUvLevelBar.setProgress(mWeatherBean.uv_index); // 紫外线强度等级
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Data is refreshed before applyLayoutParams on every attach.
        refreshData();
        applyLayoutParams();
    }


    @OnClick(R.id.btn_close)
    public void onCloseBtnClicked() {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View parent = LayoutInflater.from(mContext).inflate(R.layout.dialog_today_weather_layout, null);
        setCancelable(true);
        contentLayout.addView(parent);
        // Width is the screen width, and height is BaseDialog's mMaxHeight truncated to an int.
        setContentView(contentLayout,
                new ViewGroup.LayoutParams(screenMetrics.widthPixels, (int) mMaxHeight));
        // The bound fields exist only from here on, so refreshData needs onCreate to have run
        // first.
        ButterKnife.bind(this, parent);
    }
}
