/*
 * Drives the light 5x2 trend widget that shows the current city and five days of forecast.
 * Broadcasts and onUpdate lead to refreshWidget. It loads the current city into a field, then
 * either draws that city's cached weather or asks WeatherRepository for fresh data, whose callback
 * comes back to renderWeather or showMessage. Each successful render draws every placed widget
 * instance and re-arms one alarm. The alarm sends the package-scoped REFRESH broadcast back here
 * at the next five-minute boundary, so the cycle repeats while widgets exist.
 */
package cn.lannenia.weather.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;
import android.widget.RemoteViews;

import cn.ralvitor.logger.Logger;
import cn.lannenia.weather.AppManager;
import cn.lannenia.weather.R;
import cn.lannenia.weather.module.city.model.bean.CityBean;
import cn.lannenia.weather.module.main.ui.SplashActivity;
import cn.lannenia.weather.module.weather.model.bean.WeatherBean;
import cn.lannenia.weather.module.weather.model.bean.WeathersBean;
import cn.lannenia.wlweather.repository.WeatherRepository;
import cn.lannenia.wlweather.util.DateUtils;
import cn.lannenia.wlweather.util.StringUtils;

import java.util.List;

/**
 * 5*2天气小部件
 */
public class Weather5x2TrendLightWidget extends AppWidgetProvider {

    /**
     * Set by refreshWidget and read by requestWeather, so refreshWidget must run first for a
     * request to use the current city.
     */
    private CityBean cityBean;

    @Override
    public void onEnabled(Context context) {
    }

    @Override
    public void onDisabled(Context context) {
    }

    /**
     * Returns false only when the id array is empty; if the lookup throws, the error is logged and
     * true is returned, so the refresh goes ahead.
     */
    private boolean hasActiveWidgets(Context context) {
        try {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, Weather5x2TrendLightWidget.class));
            if (appWidgetIds.length <= 0) {
                return false;
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
        return true;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // Missing input or no placed widgets ends handling after the base class has done its own
        // dispatch.
        if (intent == null || context == null || !hasActiveWidgets(context)) {
            return;
        }
        String action = intent.getAction();
        // A system update broadcast forces a network request; super.onReceive may already have
        // called onUpdate for the same broadcast, which draws from cache first.
        if (StringUtils.equals(action, AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
            refreshWidget(context, true);
        } else if (StringUtils.equals(action, "cn.lannenia.weather.WEATHER.WIDGET.REFRESH")) {
            // This action is the one the refresh alarm sends; it reuses cached data and requests
            // only when no cache exists.
            refreshWidget(context, false);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        refreshWidget(context, false);
    }

    /**
     * With isForce true the network is always asked; with false the city's cached weathersBean is
     * drawn, and a request is made only when that cache is null.
     */
    private void refreshWidget(Context context, boolean isForce) {
        String key = WeatherRepository.getCurrentCityKey();
        cityBean = AppManager.getInstance().getCityByTag(key);
        // No current city, or one with an empty key, shows the default-city hint instead of any
        // weather.
        if (cityBean == null || StringUtils.isNull(cityBean.cityKey)) {
            showMessage(context, context.getString(R.string.wlweather_hint_default_city));
            return;
        }
        if (isForce) {
            requestWeather(context);
        } else {
            WeathersBean response = cityBean.weathersBean;
            if (response == null) {
                requestWeather(context);
            } else {
                renderWeather(context, response);
            }
        }
    }

    /**
     * Checks the city again because this method reads the shared field rather than a parameter.
     * The callback holds this provider and context so the async reply can draw.
     */
    private void requestWeather(Context context) {
        if (cityBean == null || StringUtils.isNull(cityBean.cityKey)) {
            showMessage(context, context.getString(R.string.wlweather_hint_default_city));
        } else {
            new WeatherRepository().requestWeather(cityBean.cityKey, new Weather5x2TrendLightWidgetCallback(this, context));
        }
    }

    /**
     * Builds a fresh RemoteViews per widget id that shows the message panel and hides the weather
     * panel, so stale weather is not left visible. Tapping the message opens SplashActivity in a
     * new task.
     */
    final void showMessage(Context context, String text) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, Weather5x2TrendLightWidget.class));
        for (int appWidgetId : appWidgetIds) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.app_widget_5_2_trend_light);
            remoteViews.setTextViewText(R.id.tv_app_widget_desc, text);
            remoteViews.setViewVisibility(R.id.ll_app_widget_desc, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.ll_app_widget, View.INVISIBLE);
            Intent intentDefault = new Intent(context, SplashActivity.class);
            intentDefault.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intentDefault, 0);
            remoteViews.setOnClickPendingIntent(R.id.ll_app_widget_desc, pendingIntent);
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }
    }

    /**
     * Needs at least five daily entries; a null response or a shorter list shows the default-city
     * hint and schedules no alarm. Index 0 is today, and indexes 1 to 4 fill the next four slots.
     */
    final void renderWeather(Context context, WeathersBean response) {
        if (response == null) {
            showMessage(context, context.getString(R.string.wlweather_hint_default_city));
            return;
        }
        List<WeatherBean> dailyList = response.getTodayToFiveDaysWeather();
        if (dailyList == null || dailyList.isEmpty() || dailyList.size() < 5) {
            showMessage(context, context.getString(R.string.wlweather_hint_default_city));
            return;
        }
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, Weather5x2TrendLightWidget.class));
        for (int appWidgetId : appWidgetIds) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.app_widget_5_2_trend_light);

            // Every id gets its own new RemoteViews, so views set in an earlier pass or by
            // showMessage do not carry over.
            remoteViews.setViewVisibility(R.id.ll_app_widget_desc, View.INVISIBLE);
            remoteViews.setViewVisibility(R.id.ll_app_widget, View.VISIBLE);
            //region 今天 数据
            WeatherBean weatherBean = dailyList.get(0);
            if (response.observe != null && response.meta != null && weatherBean != null) {
                // Only today's icon uses a day-or-night choice, based on the observed type and
                // text; the later days always pass true and use their daytime type and
                // description.
                boolean isDay = WeathersBean.checkIsDateOrNight(weatherBean);
                remoteViews.setTextViewText(R.id.app_widget_city_name, response.meta.city);
                remoteViews.setImageViewResource(R.id.app_widget_today_weather_img, WeathersBean.WeatherIcon[WeathersBean.getWeatherIconIdPosition(response.observe.type, response.observe.wthr, isDay)]);
                remoteViews.setTextViewText(R.id.app_widget_temp_range, WeathersBean.getTemperatureRangeSimpleText(String.valueOf(weatherBean.high), String.valueOf(weatherBean.low)));
            }
            //endregion
            //region 明天 数据
            WeatherBean tmr = dailyList.get(1);
            if (tmr != null) {
                remoteViews.setImageViewResource(R.id.app_widget_tomorrow_weather_day_img, WeathersBean.WeatherIcon[WeathersBean.getWeatherIconIdPosition(tmr.getWeatherType(true), tmr.getWeatherDesc(true), true)]);
                remoteViews.setTextViewText(R.id.app_widget_tomorrow_temp_range, WeathersBean.getTemperatureRangeSimpleText(String.valueOf(tmr.high), String.valueOf(tmr.low)));
            }
            //endregion
            //region 后天 数据
            WeatherBean tomorrow = dailyList.get(2);
            if (tomorrow != null) {
                // The two-days-ahead slot and the ones after it label themselves with a weekday
                // from the entry's date; the tomorrow slot sets no day text here.
                String formatDate = DateUtils.weekdayOf(tomorrow.date);
                remoteViews.setTextViewText(R.id.app_widget_after_tomorrow_weather_day, formatDate);
                remoteViews.setImageViewResource(R.id.app_widget_after_tomorrow_weather_day_img, WeathersBean.WeatherIcon[WeathersBean.getWeatherIconIdPosition(tomorrow.getWeatherType(true), tomorrow.getWeatherDesc(true), true)]);
                remoteViews.setTextViewText(R.id.app_widget_after_tomorrow_temp_range, WeathersBean.getTemperatureRangeSimpleText(String.valueOf(tomorrow.high), String.valueOf(tomorrow.low)));
            }
            //endregion
            //region 第三天 数据
            WeatherBean third = dailyList.get(3);
            if (third != null) {
                String formatDate = DateUtils.weekdayOf(third.date);
                remoteViews.setTextViewText(R.id.app_widget_third_weather_day, formatDate);
                remoteViews.setImageViewResource(R.id.app_widget_third_weather_day_img, WeathersBean.WeatherIcon[WeathersBean.getWeatherIconIdPosition(third.getWeatherType(true), third.getWeatherDesc(true), true)]);
                remoteViews.setTextViewText(R.id.app_widget_third_temp_range, WeathersBean.getTemperatureRangeSimpleText(String.valueOf(third.high), String.valueOf(third.low)));
            }
            //endregion
            //region 第四天 数据
            WeatherBean four = dailyList.get(4);
            if (four != null) {
                String formatDate = DateUtils.weekdayOf(four.date);
                remoteViews.setTextViewText(R.id.app_widget_fourth_weather_day, formatDate);
                remoteViews.setImageViewResource(R.id.app_widget_fourth_weather_day_img, WeathersBean.WeatherIcon[WeathersBean.getWeatherIconIdPosition(four.getWeatherType(true), four.getWeatherDesc(true), true)]);
                remoteViews.setTextViewText(R.id.app_widget_fourth_temp_range, WeathersBean.getTemperatureRangeSimpleText(String.valueOf(four.high), String.valueOf(four.low)));
            }
            //endregion
            Intent widgetIntent = new Intent(context, SplashActivity.class);
            widgetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The time-based action makes this Intent differ under Intent equality, so request
            // code 0 gives a new PendingIntent rather than matching an earlier one.
            widgetIntent.setAction("action_weather_" + System.currentTimeMillis());
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, widgetIntent, 0);
            remoteViews.setOnClickPendingIntent(R.id.ll_app_widget, pendingIntent);
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }
        // Called once after all ids are drawn; since the alarm leads back to a refresh, each
        // successful render arms the next one.
        scheduleRefreshAlarm(context);
    }


    /**
     * Builds the same broadcast Intent and request code as scheduleRefreshAlarm, so the
     * PendingIntent matches and cancel removes the pending alarm.
     */
    public void cancelRefreshAlarm(Context context) {
        try {
            AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            PendingIntent refreshIntent = PendingIntent.getBroadcast(context, 0, WidgetIntents.createWidgetIntent(context, "cn.lannenia.weather.WEATHER.WIDGET.REFRESH"), 0);
            alarmMgr.cancel(refreshIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void scheduleRefreshAlarm(Context context) {
        try {
            // Cancelling first keeps at most one refresh alarm for this Intent.
            cancelRefreshAlarm(context);
            AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            PendingIntent refreshIntent = PendingIntent.getBroadcast(context, 0, WidgetIntents.createWidgetIntent(context, "cn.lannenia.weather.WEATHER.WIDGET.REFRESH"), 0);
            // A five-minute period of 300000 ms. If the wall clock is 120000 ms past a boundary,
            // the delay is 300000 - 120000 = 180000 ms, added to elapsed realtime.
            long count = 5 * 60 * 1000;
            long currentTimeMillis = System.currentTimeMillis();
            // ELAPSED_REALTIME does not wake the device, so the broadcast can be delivered late if
            // the device is asleep.
            setAlarm(alarmMgr, AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + (count - (currentTimeMillis % count)), refreshIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Below API 23 it tries setExact and, if that throws an Exception, falls back to the inexact
     * set; from API 23 it uses setExactAndAllowWhileIdle so the alarm can fire in idle mode.
     */
    private void setAlarm(AlarmManager alarmMgr, int alarmType, long triggerAtMillis, PendingIntent operation) {
        try {
            if (Build.VERSION.SDK_INT < 23) {
                try {
                    alarmMgr.setExact(alarmType, triggerAtMillis, operation);
                } catch (Exception ex) {
                    ex.fillInStackTrace();
                    alarmMgr.set(alarmType, triggerAtMillis, operation);
                }
            } else {
                alarmMgr.setExactAndAllowWhileIdle(alarmType, triggerAtMillis, operation);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
