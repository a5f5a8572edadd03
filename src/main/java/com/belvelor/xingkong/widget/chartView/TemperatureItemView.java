/*
 * Inflation and width come from WeatherStatusHolder; this subclass only writes a temperature
 * string into tv_hour_temp inside that holder's mView.
 */
package com.belvelor.xingkong.widget.chartView;

import android.content.Context;
import android.widget.TextView;

import com.belvelor.xingkong.myweather.R;
import com.belvelor.xingkong.ui.home.WeatherStatusHolder;

/**
 * 温度曲线上方的一格温度文字，宽度规则同 WeatherStatusHolder
 */
public class TemperatureItemView extends WeatherStatusHolder {
    public TemperatureItemView(Context context, int layoutId, int mSize) {
        super(context, layoutId, mSize);
    }

    public void setTemperature(String temperature) {
        // The view is looked up again on every call, not cached.
        TextView tv_hour_temp = mView.findViewById(R.id.tv_hour_temp);
        tv_hour_temp.setText(temperature);
    }
}
