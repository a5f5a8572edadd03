/*
 * Dialog listing the current observation's detail values and the air-quality reading from a
 * WeathersBean. Callers set the bean with setWeathersBean, which returns the dialog for chaining,
 * before showing it. onCreate inflates the layout and binds the views, and onAttachedToWindow then
 * fills them, so a bean set while the dialog is already attached is not displayed. Missing values
 * appear as "--".
 */
package cn.lannenia.weather.module.weather.component.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lannenia.weather.R;
import cn.lannenia.weather.common.widget.dialog.BaseDialog;
import cn.lannenia.weather.module.weather.model.bean.WeatherAqiBean;
import cn.lannenia.weather.module.weather.model.bean.WeatherObserveBean;
import cn.lannenia.weather.module.weather.model.bean.WeathersBean;
import cn.lannenia.wlweather.util.DensityUtils;
import cn.lannenia.wlweather.util.StringUtils;

public class RealtimeWeatherDialog extends BaseDialog {
    @BindView(R.id.container_layout)
    ConstraintLayout mContainerLayout;
    @BindView(R.id.wind_level_txt)
    TextView mWindLevelTxt;
    @BindView(R.id.humidity_txt)
    TextView mHumidityTxt;
    @BindView(R.id.air_quality_text)
    TextView mAirQualityTxt;
    @BindView(R.id.uv_txt)
    TextView mUvTxt;
    @BindView(R.id.air_pressure_txt)
    TextView mAirPressureTxt;
    @BindView(R.id.visibility_txt)
    TextView mVisibilityTxt;
    @BindView(R.id.altitude_txt)
    TextView mAltitudeTxt;
    @BindView(R.id.temperature_txt)
    TextView mTemperatureTxt;
    @BindView(R.id.cloud_txt)
    TextView mCloudTxt;

    /**
     * Data shown by the dialog; when it is null, every text stays as laid out and only the
     * background is applied.
     */
    private WeathersBean mWeathersBean;

    public RealtimeWeatherDialog(@NonNull Context context) {
        super(context);
    }

    public RealtimeWeatherDialog setWeathersBean(WeathersBean weathersBean) {
        mWeathersBean = weathersBean;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_realtime_info_layout, null);
        setCancelable(true);
        setContentView(view);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        bindWeatherInfo();
    }

    private void bindWeatherInfo() {
        // Gives the container a white background with 15dp corners, converted to pixels for the
        // current density.
        int radius = DensityUtils.dip2px(getContext(), 15.0F);
        mContainerLayout.setBackground(createRoundedBackground(Color.parseColor("#ffffff"), radius));

        if (mWeathersBean != null) {
            WeatherObserveBean observeBean = mWeathersBean.observe;
            if (observeBean != null) {
                // Wind direction and speed text are joined with no separator into one value.
                String wind_dir_speed = observeBean.wd + observeBean.wp;
                mWindLevelTxt.setText(formatValue(wind_dir_speed));
                mHumidityTxt.setText(formatValue(observeBean.shidu));

                // The UV line fills weather_sub_info_uv with the level (null becomes empty), then
                // the current and maximum index.
                String uvLevel = StringUtils.nullToEmpty(observeBean.uv_level);
                String uvText = mContext.getString(R.string.weather_sub_info_uv,
                        uvLevel, observeBean.uv_index, observeBean.uv_index_max);
                mUvTxt.setText(uvText);

                mAirPressureTxt.setText(formatValue(observeBean.pressure));
                mVisibilityTxt.setText(formatValue(observeBean.visibility));
                mAltitudeTxt.setText(formatValue(observeBean.altitude));
                // The feels-like value goes into its format string as is, without the "--"
                // fallback.
                mTemperatureTxt.setText(mContext.getString(R.string.weather_sub_info_feels_like_temperature, observeBean.tigan));
                mCloudTxt.setText(formatValue(observeBean.cloud));
            }

            // The AQI text is the full level name, or empty when that is null, followed directly
            // by the aqi value; for example, a null name with aqi "75" gives "75". Without evn or
            // an aqi value it shows "--".
            WeatherAqiBean evnBean = mWeathersBean.evn;
            String aqiText;
            if (evnBean != null
                    && !StringUtils.isNull(evnBean.aqi)) {
                aqiText = StringUtils.nullToEmpty(mWeathersBean.evn.aqi_level_full_name) + mWeathersBean.evn.aqi;
            } else {
                aqiText = "--";
            }

            mAirQualityTxt.setText(aqiText);
        }
    }

    /**
     * Any value that StringUtils.isNull flags becomes "--".
     */
    private String formatValue(String value) {
        return StringUtils.isNull(value) ? "--" : value;
    }

    /**
     * The close button only dismisses; setCancelable in onCreate also allows cancelling by back
     * press.
     */
    @OnClick(R.id.close_btn)
    public void onCloseBtnClicked() {
        dismiss();
    }
}
