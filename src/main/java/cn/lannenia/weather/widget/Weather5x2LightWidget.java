/*
 * Keeps a home-screen weather widget showing current conditions plus today, tomorrow and the day
 * after. Broadcasts arrive through onReceive and onUpdate, which call refreshWidgets; it resolves
 * the current city into the cityBean field, then either renders that city's cached forecast or
 * asks WeatherRepository for fresh data, handing it a callback built from this provider and the
 * context. renderWeather and showMessage rebuild the RemoteViews of every placed instance. Each
 * successful render ends by scheduling a one-shot alarm carrying the refresh action that onReceive
 * handles, so refreshing continues as a chain of renders and alarms.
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
import cn.lannenia.weather.module.weather.model.bean.WeatherAqiBean;
import cn.lannenia.weather.module.weather.model.bean.WeatherBean;
import cn.lannenia.weather.module.weather.model.bean.WeatherMetaBean;
import cn.lannenia.weather.module.weather.model.bean.WeatherObserveBean;
import cn.lannenia.weather.module.weather.model.bean.WeathersBean;
import cn.lannenia.wlweather.repository.WeatherRepository;
import cn.lannenia.wlweather.util.DateUtils;
import cn.lannenia.wlweather.util.StringUtils;

public class Weather5x2LightWidget extends AppWidgetProvider {
    /**
     * City found by the latest refreshWidgets call; requestWeatherAndRender reads it, so
     * refreshWidgets must run first. It may be null when no current city resolves.
     */
    private CityBean cityBean;

    /**
     * Returns false only when the manager reports zero placed instances. If the lookup throws, the
     * message is logged and true is returned, so a failed query still lets the refresh go ahead.
     */
    private boolean isWidgetPlaced(Context context) {
        try {
            int[] appWidgetIds = AppWidgetManager.getInstance(context)
                    .getAppWidgetIds(new ComponentName(context, Weather5x2LightWidget.class));
            if (appWidgetIds.length <= 0) {
                return false;
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
        return true;
    }

    /**
     * Re-checks the city because it can be called with a null or keyless cityBean. Otherwise it
     * starts a repository request for the city key; the result goes to the callback, not back to
     * this method.
     */
    private void requestWeatherAndRender(Context context) {
        if (cityBean == null || StringUtils.isNull(cityBean.cityKey)) {
            showMessage(context, context.getString(R.string.citylist_locate));
        } else {
            new WeatherRepository().requestWeather(cityBean.cityKey, new Weather5x2LightWidgetCallback(this, context));
        }
    }

    /**
     * Switches every placed instance to the error panel by setting the message, showing the error
     * layout and hiding the main one. Tapping the panel opens SplashActivity. With no placed
     * instances the loop does nothing. No alarm is scheduled here.
     */
    final void showMessage(Context context, String msg) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, Weather5x2LightWidget.class));
        for (int appWidgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_5x2_light_layout);
            views.setTextViewText(R.id.tv_error_content, msg);
            views.setViewVisibility(R.id.llyt_error, View.VISIBLE);
            views.setViewVisibility(R.id.llyt_root, View.INVISIBLE);
            Intent intent = new Intent(context, SplashActivity.class);
            // A PendingIntent may start the activity from outside an activity context, so it needs
            // FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
            views.setOnClickPendingIntent(R.id.llyt_error, pendingIntent);
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    /**
     * forceRefresh true always goes to the repository. false uses the city's cached weathersBean
     * and only requests data when that cache is null. For example, a system update broadcast
     * passes true, and the alarm's refresh action passes false.
     */
    private void refreshWidgets(Context context, boolean forceRefresh) {
        String currentCityKey = WeatherRepository.getCurrentCityKey();
        // The city is looked up again on every refresh, so a change of current city shows on the
        // next pass.
        this.cityBean = AppManager.getInstance().getCityByTag(currentCityKey);
        if (cityBean == null || StringUtils.isNull(cityBean.cityKey)) {
            this.showMessage(context, context.getString(R.string.citylist_locate));
        } else {
            if (forceRefresh) {
                requestWeatherAndRender(context);
            } else {
                WeathersBean weathersBean = cityBean.weathersBean;
                if (weathersBean == null) {
                    requestWeatherAndRender(context);
                } else {
                    renderWeather(context, weathersBean);
                }
            }
        }
    }

    /**
     * Builds the PendingIntent the same way scheduleRefreshAlarm does, with request code 0, the
     * same action helper and flags 0, so it matches the scheduled alarm and cancel removes it.
     * Failures are printed and ignored.
     */
    public void cancelRefreshAlarm(Context context) {
        try {
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            PendingIntent gpsRefreshIntent = PendingIntent.getBroadcast(context, 0,
                    WidgetIntents.createWidgetIntent(context, "cn.lannenia.weather.WEATHER.WIDGET.REFRESH"), 0);
            am.cancel(gpsRefreshIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void scheduleRefreshAlarm(Context context) {
        try {
            // Remove any existing alarms
            cancelRefreshAlarm(context);
            // Cancelling first ensures only the alarm set below stays pending.
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            PendingIntent refreshIntent = PendingIntent.getBroadcast(context, 0,
                    WidgetIntents.createWidgetIntent(context, "cn.lannenia.weather.WEATHER.WIDGET.REFRESH"), 0);
            // Fire at the next five-minute boundary
            long triggerTime = SystemClock.elapsedRealtime() + (300000L - System.currentTimeMillis() % 300000L);
            // Worked example: if the wall clock is 120000 ms past a five-minute mark, the delay is
            // 300000 - 120000 = 180000 ms added to elapsedRealtime. Exactly on a mark the
            // remainder is 0, so the delay is a full 300000 ms and never zero. ELAPSED_REALTIME
            // does not wake the device.
            setAlarm(am, AlarmManager.ELAPSED_REALTIME, triggerTime, refreshIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEnabled(Context context) {
    }

    @Override
    public void onDisabled(Context context) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super dispatches standard widget broadcasts to onUpdate and the other callbacks. An
        // ACTION_APPWIDGET_UPDATE broadcast therefore also runs onUpdate's cached refresh before
        // the forced one below.
        super.onReceive(context, intent);
        // Once the last instance is removed, a pending refresh alarm stops here without
        // rescheduling, which ends the alarm chain.
        if (intent == null || context == null || !isWidgetPlaced(context)) {
            return;
        }
        String action = intent.getAction();
        if (StringUtils.equals(action, AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
            refreshWidgets(context, true);
        } else if (StringUtils.equals(action, "cn.lannenia.weather.WEATHER.WIDGET.REFRESH")) {
            refreshWidgets(context, false);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Ignores the given ids and refreshes every placed instance of this provider.
        refreshWidgets(context, false);
    }

    /**
     * A null forecast falls back to the locate prompt. The three days and the day/night flag are
     * computed once, outside the loop. scheduleRefreshAlarm runs only on this path, after all
     * instances are updated.
     */
    final void renderWeather(Context context, WeathersBean weathersBean) {
        if (weathersBean == null) {
            showMessage(context, context.getString(R.string.citylist_locate));
            return;
        }
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, Weather5x2LightWidget.class));
        WeatherBean todayWeather = weathersBean.getTodayWeather();
        WeatherBean tomorrowWeather = weathersBean.getTomorrowWeather(todayWeather);
        WeatherBean dayAfterTomorrowWeater = weathersBean.getAfterTomorrowWeather(todayWeather);
        // The day/night flag applies only to the current-conditions icon. The three forecast icons
        // always pass true.
        boolean isDateOrNight = WeathersBean.checkIsDateOrNight(todayWeather);
        for (int appWidgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_5x2_light_layout);
            views.setViewVisibility(R.id.llyt_error, View.INVISIBLE);
            views.setViewVisibility(R.id.llyt_root, View.VISIBLE);
            WeatherMetaBean meta = weathersBean.meta;
            if (meta != null) {
                views.setTextViewText(R.id.tv_city, meta.city);
            }
            WeatherObserveBean mOb = weathersBean.observe;
            if (mOb != null) {
                views.setTextViewText(R.id.tv_current_cnt, context.getString(R.string.weather_observe_cnt, String.valueOf(mOb.temp)));
                views.setTextViewText(R.id.tv_weather, weathersBean.observe.wthr);
                // getWeatherIconIdPosition yields an index into WeatherIcon, and the drawable at
                // that index becomes the icon.
                views.setImageViewResource(R.id.img_weather, WeathersBean.WeatherIcon[WeathersBean.getWeatherIconIdPosition(mOb.type, mOb.wthr, isDateOrNight)]);
            }
            // Tip priority: the precipitation summary when rain is reported, then the observation
            // tip if it is non-blank, otherwise the tip is hidden.
            if (weathersBean.minute_precipitation != null && weathersBean.isRain()) {
                views.setTextViewText(R.id.tv_weather_tips, weathersBean.minute_precipitation.short_desc);
                views.setViewVisibility(R.id.tv_weather_tips, View.VISIBLE);
            } else if (mOb != null && !StringUtils.isNull(mOb.tg_tip)) {
                views.setTextViewText(R.id.tv_weather_tips, weathersBean.observe.tg_tip);
                views.setViewVisibility(R.id.tv_weather_tips, View.VISIBLE);
            } else {
                views.setViewVisibility(R.id.tv_weather_tips, View.INVISIBLE);
            }

            WeatherAqiBean mAb = weathersBean.evn;
            // The AQI badge and its label appear only when a level name exists, and otherwise both
            // are hidden together.
            if (mAb != null && !StringUtils.isNull(mAb.aqi_level_name)) {
                views.setTextViewText(R.id.tv_aqi, weathersBean.evn.aqi_level_name);
                views.setImageViewResource(R.id.img_aqi, WeathersBean.getWeatherEnvAqiRoundRes(weathersBean.evn.aqi_level));
                views.setViewVisibility(R.id.img_aqi, View.VISIBLE);
                views.setViewVisibility(R.id.tv_aqi, View.VISIBLE);
            } else {
                views.setViewVisibility(R.id.img_aqi, View.INVISIBLE);
                views.setViewVisibility(R.id.tv_aqi, View.INVISIBLE);
            }
            // A null day leaves its icon and text at the layout's defaults rather than clearing
            // them.
            if (todayWeather != null) {
                views.setImageViewResource(R.id.img_today_weather, WeathersBean.WeatherIcon[WeathersBean.getWeatherIconIdPosition(todayWeather.getWeatherType(true), todayWeather.getWeatherDesc(true), true)]);
                views.setTextViewText(R.id.tv_today_weather, WeathersBean.getTemperatureRangeSimpleText(String.valueOf(todayWeather.high), String.valueOf(todayWeather.low)));
            }

            if (tomorrowWeather != null) {
                views.setImageViewResource(R.id.img_tomorrow_weather, WeathersBean.WeatherIcon[WeathersBean.getWeatherIconIdPosition(tomorrowWeather.getWeatherType(true), tomorrowWeather.getWeatherDesc(true), true)]);
                views.setTextViewText(R.id.tv_tomorrow_weather, WeathersBean.getTemperatureRangeSimpleText(String.valueOf(tomorrowWeather.high), String.valueOf(tomorrowWeather.low)));
            }

            if (dayAfterTomorrowWeater != null) {
                views.setImageViewResource(R.id.img_week_weather, WeathersBean.WeatherIcon[WeathersBean.getWeatherIconIdPosition(dayAfterTomorrowWeater.getWeatherType(true), dayAfterTomorrowWeater.getWeatherDesc(true), true)]);
                views.setTextViewText(R.id.tv_week_tempature, WeathersBean.getTemperatureRangeSimpleText(String.valueOf(dayAfterTomorrowWeater.high), String.valueOf(dayAfterTomorrowWeater.low)));
                // Only the third slot shows a weekday, taken from that day's date.
                views.setTextViewText(R.id.tv_week, DateUtils.weekdayOf(dayAfterTomorrowWeater.date));
            }
            Intent intent = new Intent(context, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // A time-based action makes each intent differ under Intent.filterEquals, so with
            // request code 0 this render gets its own PendingIntent instead of an earlier matching
            // one.
            intent.setAction("action_weather_" + System.currentTimeMillis());
            views.setOnClickPendingIntent(R.id.llyt_root, PendingIntent.getActivity(context, 0, intent, 0));
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
        scheduleRefreshAlarm(context);
    }

    /**
     * Below API 23 it tries setExact and falls back to inexact set if that throws. From API 23 it
     * uses setExactAndAllowWhileIdle so the alarm can fire during Doze. Any outer failure is
     * printed and dropped.
     */
    private void setAlarm(AlarmManager am, int type, long triggerAtTime, PendingIntent operation) {
        try {
            if (Build.VERSION.SDK_INT < 23) {
                try {
                    am.setExact(type, triggerAtTime, operation);
                } catch (Exception e) {
                    // fillInStackTrace only records the trace, and nothing is logged before the
                    // fallback.
                    e.fillInStackTrace();
                    am.set(type, triggerAtTime, operation);
                }
            } else {
                am.setExactAndAllowWhileIdle(type, triggerAtTime, operation);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
