/*
 * Handles interaction-ad events for MainActivity. A ready ad is shown on the activity at once.
 * Shows and clicks are each reported with event code 4. Errors go to AdUtils.sendEvent with this
 * listener as the source.
 */
package cn.lannenia.weather.module.main.ui;

import cn.lannenia.weather.statistics.AnalyticsReporter;
import cn.lannenia.wlweather.ads.AdUtils;
import cn.lannenia.wlweather.ads.AdWrapper;
import cn.lannenia.wlweather.ads.InteractionAdManager;
import cn.lannenia.wlweather.util.Prefs;

class MainAdDialogListener implements InteractionAdManager.InteractionAdCallback {
    final MainActivity mainActivity;

    MainAdDialogListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onAdReady(AdWrapper adWrapper) {
        adWrapper.show(this.mainActivity);
    }

    @Override
    public void onAdClick(long eventId) {
        AnalyticsReporter.reportClickEvent(this.mainActivity, eventId, 4);
    }

    @Override
    public void onAdShow(long eventId, AdWrapper adWrapper) {
        // Stores the show time under the same preference key that MainInteractAdListener writes,
        // so both ad kinds update one shared timestamp.
        Prefs.putLong("0x0033", System.currentTimeMillis());
        AnalyticsReporter.reportViewEventNoArgs(this.mainActivity, eventId, 4);
    }

    @Override
    public void onError(String event_type, String error_msg) {
        AdUtils.sendEvent(this, event_type, error_msg);
    }
}
