/*
 * Shows one hourly forecast in a dialog. The constructor inflates the layout and binds four views,
 * showWeather fills them from a WeatherHourFc and shows the dialog, and onAttachedToWindow sizes
 * the window to 60% of the display width.
 */
package cn.lannenia.weather.module.weather.component.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lannenia.weather.R;
import cn.lannenia.weather.module.weather.model.bean.WeatherHourFc;
import cn.lannenia.weather.module.weather.model.bean.WeathersBean;
import cn.lannenia.wlweather.dialog2.FixedWidthDialog;
import cn.lannenia.wlweather.helper.FontHelper;
import cn.lannenia.wlweather.util.StringUtils;

/**
 * @des 弹框查询天气
 */
public class HourWeatherDialog extends FixedWidthDialog {

    @BindView(R.id.tv_hour_type)
    TextView mHourTypeTxt;

    @BindView(R.id.iv_hour_type)
    ImageView mHourTypeImg;

    @BindView(R.id.tv_hour_temp)
    TextView mHourTempTxt;

    @BindView(R.id.tv_hour_desc)
    TextView mHourDescTxt;

    public HourWeatherDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_hour);
        // Binding must come after setContentView, since the views are looked up in the inflated
        // layout and the next line already uses one of them.
        ButterKnife.bind(this);
        mHourTempTxt.setTypeface(FontHelper.getDinBoldTypeface(context));
    }


    public void showWeather(Activity activity, WeatherHourFc hourFc) {
        // Incomplete data shows nothing: a null forecast, a time rejected by StringUtils.isNull,
        // or a null period returns without showing the dialog.
        if (hourFc == null || StringUtils.isNull(hourFc.time) || hourFc.period == null)
            return;
        mHourTypeTxt.setText(hourFc.period.period_desc);
        mHourDescTxt.setText(hourFc.period.desc);
        // The hour_desc_temp string is formatted with the minimum temperature first, then the
        // maximum.
        mHourTempTxt.setText(getContext().getString(R.string.hour_desc_temp, hourFc.period.min_temp, hourFc.period.max_temp));
        boolean isDay = hourFc.period.isDay();
        // The icon is taken from the WeathersBean table at the position derived from type, type
        // description and the day flag.
        mHourTypeImg.setImageResource(WeathersBean.WeatherIcon[WeathersBean.getWeatherIconIdPosition(
                hourFc.period.type, hourFc.period.type_desc, isDay)]);
        show(activity);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        if (window == null) return;
        WindowManager m = window.getWindowManager();
        Display d = m.getDefaultDisplay();//获取屏幕宽、高用
        WindowManager.LayoutParams p = window.getAttributes(); //获取对话框当前的参数值
        // Replaces the window width on every attach; a 1080 px wide display gives 648 px.
        p.width = (int) (d.getWidth() * 0.6F);
        window.setAttributes(p);
    }
}
