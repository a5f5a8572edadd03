/*
 * Reacts to full-screen ad events for MainActivity. A ready ad is shown on the activity. Show and
 * click events are reported with code 4, and a show also stores the current time in preferences.
 */
package cn.lannenia.weather.module.main.ui;

import cn.lannenia.weather.statistics.AnalyticsReporter;
import cn.lannenia.wlweather.ads.AdWrapper;
import cn.lannenia.wlweather.ads.FullScreenAdManager;
import cn.lannenia.wlweather.util.Prefs;

class MainInteractAdListener implements FullScreenAdManager.FullScreenAdCallback {
    final MainActivity mainActivity;

    MainInteractAdListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onAdShow(long eventId, AdWrapper adWrapper) {
        Prefs.putLong("0x0033", System.currentTimeMillis());
        AnalyticsReporter.reportViewEventNoArgs(this.mainActivity, eventId, 4);
    }

    @Override
    public void onError(String event_type, String error_msg) {
        // On any error it asks the presenter for the normal interaction ad, so a failed
        // full-screen ad is followed by that request instead.
        this.mainActivity.mPresenter.loadNormalInteractAd();
    }

    @Override
    public void onAdClick(long eventId) {
        AnalyticsReporter.reportClickEvent(this.mainActivity, eventId, 4);
    }

    @Override
    public void onAdReady(AdWrapper adWrapper) {
        adWrapper.show(this.mainActivity);
    }
}
