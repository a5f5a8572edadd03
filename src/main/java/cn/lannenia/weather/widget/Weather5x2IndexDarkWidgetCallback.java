/*
 * Routes the result of a weather request back to the dark index 5x2 widget. A success redraws the
 * index views and, only when showToast was set at construction, also shows a refresh-succeeded
 * toast. Failure, timeout and network error all give the same update-error message on the widget,
 * and never a toast.
 */
package cn.lannenia.weather.widget;

import android.content.Context;

import cn.lannenia.weather.R;
import cn.lannenia.weather.module.weather.model.bean.WeathersBean;
import cn.lannenia.wlweather.callback.ProgressCallback;
import cn.lannenia.wlweather.toast.ToastManager;

class Weather5x2IndexDarkWidgetCallback extends ProgressCallback<WeathersBean> {
    final Context context;
    final boolean showToast;
    final Weather5x2IndexDarkWidget outer;

    Weather5x2IndexDarkWidgetCallback(Weather5x2IndexDarkWidget weather5x2IndexDarkWidget, Context context, boolean showToast) {
        outer = weather5x2IndexDarkWidget;
        this.context = context;
        this.showToast = showToast;
    }

    @Override
    public void onSuccess(WeathersBean weathersBean) {
        // The views are updated before the toast, so the success message appears only after the
        // redraw call has returned.
        outer.updateIndexViews(context, weathersBean, false);
        if (showToast) {
            ToastManager.getInstance().showToast(context, R.string.wlweather_hint_refresh_succeed);
        }
    }

    @Override
    public void onFail(String msg, String detail) {
        // The error string is looked up from the stored context, so the message follows that
        // context's locale.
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
