/*
 * Routes the result of a weather request back to the light trend 5x2 widget. A success hands the
 * bean to renderWeather, which also re-arms the refresh alarm. Failure, timeout and network error
 * all show the one update-error string.
 */
package cn.lannenia.weather.widget;

import android.content.Context;

import cn.lannenia.weather.R;
import cn.lannenia.weather.module.weather.model.bean.WeathersBean;
import cn.lannenia.wlweather.callback.ProgressCallback;

class Weather5x2TrendLightWidgetCallback extends ProgressCallback<WeathersBean> {
    final Context context;
    final Weather5x2TrendLightWidget outer;

    Weather5x2TrendLightWidgetCallback(Weather5x2TrendLightWidget weather5x2TrendLightWidget, Context context) {
        outer = weather5x2TrendLightWidget;
        this.context = context;
    }

    @Override
    public void onSuccess(WeathersBean weathersBean) {
        // A null bean reaches renderWeather, which shows the default-city hint and schedules no
        // alarm.
        outer.renderWeather(context, weathersBean);
    }

    @Override
    public void onFail(String msg, String detail) {
        // The error paths do not re-arm the refresh alarm.
        outer.showMessage(context, context.getString(R.string.wlweather_hint_error_update_widget));
    }

    @Override
    public void onTimeout() {
        outer.showMessage(context, context.getString(R.string.wlweather_hint_error_update_widget));
    }

    @Override
    public void onNetworkError() {
        outer.showMessage(context, context.getString(R.string.wlweather_hint_error_update_widget));
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onFinish() {
    }
}
