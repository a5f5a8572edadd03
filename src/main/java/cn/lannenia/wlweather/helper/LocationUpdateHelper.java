/*
 * Sends the widget refresh broadcast through the app context whenever a location is saved, so the
 * widgets redraw for it.
 */
package cn.lannenia.wlweather.helper;

import cn.lannenia.weather.AppManager;
import cn.lannenia.weather.widget.WidgetIntents;

/**
 * Passes a newly stored device location on: the home-screen widgets refresh for it.
 */
public class LocationUpdateHelper {

    public static void onLocationSaved() {
        WidgetIntents.sendWidgetBroadcast(AppManager.appContext, "cn.lannenia.weather.WEATHER.WIDGET.REFRESH");
    }
}
