/*
 * Turns the start-up location result into a sticky LocateEvent on RxBus: status 0 with the city on
 * success, status 1 with no city on failure. Because the event is sticky, the last one also
 * reaches subscribers that register later.
 */
package cn.lannenia.weather;

import cn.ralvitor.logger.Logger;
import cn.ralvitor.rxbus.RxBus;
import cn.lannenia.weather.module.city.model.bean.CityBean;
import cn.lannenia.weather.module.main.model.bean.LocationBean;
import cn.lannenia.wlweather.event.LocateEvent;
import cn.lannenia.wlweather.helper.LocationManager;

/**
 * Result of the start-up location request (AppManager.initAdSdk). It is posted as a sticky
 * LocateEvent, which the home page uses to update its location city also when it opens after the
 * splash got the result; status 0 means located.
 */
class LocationCallback implements LocationManager.LocationCallback {
    final AppManager appManager;

    LocationCallback(AppManager appManager) {
        this.appManager = appManager;
    }

    @Override
    public void onLocationChanged(LocationBean location, CityBean city) {
        // The city may be null, in which case the log shows [null].
        Logger.d("Launch location is [" + (city == null ? null : city.city) + "]");
        // Status 0 is posted even when city is null.
        RxBus.get().postSticky(new LocateEvent(0, city));
    }

    @Override
    public void onLocationFailed() {
        Logger.w("Launch location failed");
        // The failure event carries no city.
        RxBus.get().postSticky(new LocateEvent(1, null));
    }
}
