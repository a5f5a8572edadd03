/*
 * Routes the result of a weather request back to the dark trend 5x2 widget. A success hands the
 * bean to renderWeather. Failure, timeout and network error all end the same way: the widget shows
 * the one update-error string.
 */
package cn.lannenia.weather.widget;

import android.content.Context;

import cn.lannenia.weather.R;
import cn.lannenia.weather.module.weather.model.bean.WeathersBean;
import cn.lannenia.wlweather.callback.ProgressCallback;

class Weather5x2TrendDarkWidgetCallback extends ProgressCallback<WeathersBean> {
    final Context context;
    final Weather5x2TrendDarkWidget outer;

    Weather5x2TrendDarkWidgetCallback(Weather5x2TrendDarkWidget weather5x2TrendDarkWidget, Context context) {
        outer = weather5x2TrendDarkWidget;
        this.context = context;
    }

    @Override
    public void onSuccess(WeathersBean weathersBean) {
        // A null bean is passed on as is; whether it is handled depends on renderWeather.
        outer.renderWeather(context, weathersBean);
    }

    @Override
    public void onFail(String msg, String detail) {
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

    /**
     * Start and finish need no widget change, so both hooks are left empty.
     */
    @Override
    public void onPreExecute() {
    }

    @Override
    public void onFinish() {
    }
}
