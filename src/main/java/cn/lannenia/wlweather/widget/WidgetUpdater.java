/*
 * For each provider in WIDGETS with at least one placed instance, sends a refresh broadcast
 * addressed to that provider alone. Providers with no placed widgets get nothing. A null context
 * or a missing AppWidgetManager ends the call before any broadcast.
 */
package cn.lannenia.wlweather.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import cn.lannenia.weather.widget.Weather5x2DarkWidget;
import cn.lannenia.weather.widget.Weather5x2IndexDarkWidget;
import cn.lannenia.weather.widget.Weather5x2LightWidget;
import cn.lannenia.weather.widget.Weather5x2TrendDarkWidget;
import cn.lannenia.weather.widget.Weather5x2TrendLightWidget;

/**
 * Asks every placed home-screen widget of the app to draw itself again (from the cached weather).
 */
public class WidgetUpdater {

    /**
     * A widget provider missing from this array is never asked to redraw.
     */
    private static final Class<?>[] WIDGETS = {
            Weather5x2DarkWidget.class,
            Weather5x2LightWidget.class,
            Weather5x2TrendDarkWidget.class,
            Weather5x2TrendLightWidget.class,
            Weather5x2IndexDarkWidget.class,
    };

    public static void updateWidgets(Context context) {
        if (context == null) {
            return;
        }
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        if (manager == null) {
            return;
        }
        for (Class<?> widget : WIDGETS) {
            ComponentName provider = new ComponentName(context, widget);
            int[] ids = manager.getAppWidgetIds(provider);
            // An empty id array means none of that widget is on the home screen, so that provider
            // is skipped.
            if (ids == null || ids.length == 0) {
                continue;
            }
            // The providers' redraw action: APPWIDGET_UPDATE would make each one fetch.
            Intent intent = new Intent("cn.lannenia.weather.WEATHER.WIDGET.REFRESH");
            // The explicit component sends the broadcast only to this provider, not to every
            // receiver that listens for the action.
            intent.setComponent(provider);
            context.sendBroadcast(intent);
        }
    }
}
