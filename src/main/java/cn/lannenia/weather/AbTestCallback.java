/*
 * Receives the A/B config answer and writes each switch that is present, serialised to JSON, into
 * Prefs under its key. Failure, timeout and network errors only log and leave every stored value
 * as it was.
 */
package cn.lannenia.weather;

import cn.ralvitor.logger.Logger;
import cn.lannenia.weather.advert.model.bean.AbTestBean;
import cn.lannenia.wlweather.callback.ProgressCallback;
import cn.lannenia.wlweather.util.JsonUtil;
import cn.lannenia.wlweather.util.Prefs;

/**
 * Stores the A/B ad switches that AdCache.getWeatherAdConfig (own splash, 0x0045) and
 * getWeatherAdConfig2 (third-party splash, 0x0044) read. A slot missing from the answer keeps its
 * stored value.
 */
class AbTestCallback extends ProgressCallback<AbTestBean> {
    final AppManager appManager;

    AbTestCallback(AppManager appManager) {
        this.appManager = appManager;
    }

    @Override
    public void onSuccess(AbTestBean bean) {
        // A null answer changes nothing.
        if (bean == null) return;
        if (bean.wl_weather_screen_peacock_tip_android != null) {
            // Stored as JSON text, replacing the earlier value for this key.
            Prefs.putString("0x0045", JsonUtil.toJson(bean.wl_weather_screen_peacock_tip_android));
        }
        if (bean.wl_weather_screen_third_tip_android != null) {
            Prefs.putString("0x0044", JsonUtil.toJson(bean.wl_weather_screen_third_tip_android));
        }
    }

    @Override
    public void onFail(String code, String msg) {
        // Only msg is logged; code is not.
        Logger.w("A/B config request failed: " + msg);
    }

    @Override
    public void onTimeout() {
        Logger.w("A/B config request timed out");
    }

    @Override
    public void onNetworkError() {
        Logger.w("A/B config request: no network");
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onFinish() {
    }
}
