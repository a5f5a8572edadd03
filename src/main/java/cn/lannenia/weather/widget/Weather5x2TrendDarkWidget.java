/*
 * Keeps a five-day trend widget in a dark layout: a header with city, current icon and today's
 * range, then four forecast columns. onReceive and onUpdate call refreshWidgets, which resolves
 * the current city into the cityBean field and either renders its cached forecast or asks
 * WeatherRepository for data, giving a callback built from this provider and the context.
 * renderWeather needs at least five days and otherwise shows the locate prompt. A successful
 * render schedules a one-shot alarm with the refresh action that onReceive handles, and that alarm
 * feeds the next refresh.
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

public class Weather5x2TrendDarkWidget extends AppWidgetProvider {
    /**
     * Set by each refreshWidgets call and read by requestWeatherAndRender. It may be null when no
     * current city resolves.
     */
    private CityBean cityBean;

    /**
     * Only an empty id array yields false. A thrown lookup is logged and treated as placed, so the
     * refresh still runs.
     */
    private boolean isWidgetPlaced(Context context) {
        try {
            int[] appWidgetIds = AppWidgetManager.getInstance(context)
                    .getAppWidgetIds(new ComponentName(context, Weather5x2TrendDarkWidget.class));
            if (appWidgetIds.length <= 0) {
                return false;
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
        return true;
    }

    /**
     * Shows the locate prompt when the city or its key is missing. Otherwise the repository
     * request's outcome is handled by the callback, which receives this provider and the context.
     */
    private void requestWeatherAndRender(Context context) {
        if (cityBean == null || StringUtils.isNull(cityBean.cityKey)) {
            showMessage(context, context.getString(R.string.citylist_locate));
        } else {
            new WeatherRepository().requestWeather(cityBean.cityKey, new Weather5x2TrendDarkWidgetCallback(this, context));
        }
    }

    /**
     * Every placed instance gets the error panel with the message, the main layout hidden and a
     * tap target that opens SplashActivity. No alarm is set, so the refresh chain pauses until
     * another broadcast arrives.
     */
    final void showMessage(Context context, String msg) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, Weather5x2TrendDarkWidget.class));
        for (int appWidgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_5x2_trend_dark_layout);
            views.setTextViewText(R.id.tv_error_content, msg);
            views.setViewVisibility(R.id.llyt_error, View.VISIBLE);
            views.setViewVisibility(R.id.llyt_root, View.INVISIBLE);

            Intent intent = new Intent(context, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
            views.setOnClickPendingIntent(R.id.llyt_error, pendingIntent);
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    /**
     * With forceRefresh true the repository is always asked. With false, cached weathersBean data
     * is rendered directly and a request is made only when it is null.
     */
    private void refreshWidgets(Context context, boolean forceRefresh) {
        String currentCityKey = WeatherRepository.getCurrentCityKey();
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
     * Must build its PendingIntent exactly like scheduleRefreshAlarm (request code 0, same action,
     * flags 0) so that cancel finds the pending alarm.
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
            // The earlier cancel leaves at most one alarm pending.
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            PendingIntent refreshIntent = PendingIntent.getBroadcast(context, 0,
                    WidgetIntents.createWidgetIntent(context, "cn.lannenia.weather.WEATHER.WIDGET.REFRESH"), 0);
            // Fire at the next five-minute boundary
            long triggerTime = SystemClock.elapsedRealtime() + (300000L - System.currentTimeMillis() % 300000L);
            // Example: 45000 ms past a five-minute mark gives a delay of 300000 - 45000 = 255000
            // ms after elapsedRealtime. On a mark the delay is a full 300000 ms. ELAPSED_REALTIME
            // alarms wait for the device to wake.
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
        // super routes ACTION_APPWIDGET_UPDATE to onUpdate as well, so such a broadcast refreshes
        // from cache and then forces a request below.
        super.onReceive(context, intent);
        // After the last instance is removed, a firing alarm returns here and no further alarm is
        // set.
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
        // The ids are unused. refreshWidgets updates all instances of this provider.
        refreshWidgets(context, false);
    }

    final void renderWeather(Context context, WeathersBean weathersBean) {
        if (weathersBean == null) {
            showMessage(context, context.getString(R.string.citylist_locate));
            return;
        }
        // Slots 0 to 4 are read below as today through the fourth day, so the list order must
        // match.
        List<WeatherBean> weatherBeanList = weathersBean.getTodayToFiveDaysWeather();
        // Fewer than five days (for example four) shows the locate prompt and returns before
        // scheduling an alarm. The size check also covers an empty list.
        if (weatherBeanList == null || weatherBeanList.isEmpty() || weatherBeanList.size() < 5) {
            showMessage(context, context.getString(R.string.citylist_locate));
            return;
        }
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, Weather5x2TrendDarkWidget.class));
        for (int appWidgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_5x2_trend_dark_layout);
            views.setViewVisibility(R.id.llyt_error, View.INVISIBLE);
            views.setViewVisibility(R.id.llyt_root, View.VISIBLE);

            // 今天
            WeatherBean todayWeather = weatherBeanList.get(0);
            // The header needs observe, meta and today all non-null. If any is missing, city, icon
            // and range keep the layout's defaults. The icon comes from current observation data
            // with the day/night flag, and the range comes from today's forecast.
            if (weathersBean.observe != null && weathersBean.meta != null && todayWeather != null) {
                boolean isDateOrNight = WeathersBean.checkIsDateOrNight(todayWeather);
                views.setTextViewText(R.id.tv_trend_city, weathersBean.meta.city);
                views.setImageViewResource(R.id.img_trend_today_weather, WeathersBean.WeatherIcon[WeathersBean.getWeatherIconIdPosition(weathersBean.observe.type, weathersBean.observe.wthr, isDateOrNight)]);
                views.setTextViewText(R.id.tv_current_weather, WeathersBean.getTemperatureRangeSimpleText(String.valueOf(todayWeather.high), String.valueOf(todayWeather.low)));
            }

            // 明天
            WeatherBean tomorrow = weatherBeanList.get(1);
            if (tomorrow != null) {
                // Forecast columns always pass true for the day/night argument.
                views.setImageViewResource(R.id.img_trend_tomorrow_weather, WeathersBean.WeatherIcon[WeathersBean.getWeatherIconIdPosition(tomorrow.getWeatherType(true), tomorrow.getWeatherDesc(true), true)]);
                views.setTextViewText(R.id.tv_trend_tomorrow_weather, WeathersBean.getTemperatureRangeSimpleText(String.valueOf(tomorrow.high), String.valueOf(tomorrow.low)));
            }
            // 后天
            WeatherBean dayAfterTomorrow = weatherBeanList.get(2);
            // Columns from the day after tomorrow onward also show a weekday derived from the
            // entry's date.
            if (dayAfterTomorrow != null) {
                views.setTextViewText(R.id.tv_day_after_tomorrow_weather, DateUtils.weekdayOf(dayAfterTomorrow.date));
                views.setImageViewResource(R.id.img_day_after_tomorrow_weather, WeathersBean.WeatherIcon[WeathersBean.getWeatherIconIdPosition(dayAfterTomorrow.getWeatherType(true), dayAfterTomorrow.getWeatherDesc(true), true)]);
                views.setTextViewText(R.id.tv_day_after_tomorrow_tempature, WeathersBean.getTemperatureRangeSimpleText(String.valueOf(dayAfterTomorrow.high), String.valueOf(dayAfterTomorrow.low)));
            }
            // 第三天
            WeatherBean dayAfter3 = weatherBeanList.get(3);
            if (dayAfter3 != null) {
                views.setTextViewText(R.id.tv_day_after_3_weather, DateUtils.weekdayOf(dayAfter3.date));
                views.setImageViewResource(R.id.img_day_after_3_weather, WeathersBean.WeatherIcon[WeathersBean.getWeatherIconIdPosition(dayAfter3.getWeatherType(true), dayAfter3.getWeatherDesc(true), true)]);
                views.setTextViewText(R.id.tv_day_after_3_tempature, WeathersBean.getTemperatureRangeSimpleText(String.valueOf(dayAfter3.high), String.valueOf(dayAfter3.low)));
            }
            // 第四天
            WeatherBean dayAfter4 = weatherBeanList.get(4);
            if (dayAfter4 != null) {
                views.setTextViewText(R.id.tv_day_after_4_weather, DateUtils.weekdayOf(dayAfter4.date));
                views.setImageViewResource(R.id.img_day_after_4_weather, WeathersBean.WeatherIcon[WeathersBean.getWeatherIconIdPosition(dayAfter4.getWeatherType(true), dayAfter4.getWeatherDesc(true), true)]);
                views.setTextViewText(R.id.tv_day_after_4_tempature, WeathersBean.getTemperatureRangeSimpleText(String.valueOf(dayAfter4.high), String.valueOf(dayAfter4.low)));
            }

            Intent intent = new Intent(context, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // A fresh time-based action keeps this PendingIntent distinct from earlier ones under
            // Intent.filterEquals despite request code 0.
            intent.setAction("action_weather_" + System.currentTimeMillis());
            views.setOnClickPendingIntent(R.id.llyt_root, PendingIntent.getActivity(context, 0, intent, 0));
            appWidgetManager.updateAppWidget(appWidgetId, views);

        }
        // Runs only after a successful render of every instance, and both early returns above skip
        // it.
        scheduleRefreshAlarm(context);

    }

    /**
     * Below API 23: setExact, falling back to inexact set on failure. From API 23:
     * setExactAndAllowWhileIdle, which can fire while the device is idle. Outer errors are printed
     * only.
     */
    private void setAlarm(AlarmManager am, int type, long triggerAtTime, PendingIntent operation) {
        try {
            if (Build.VERSION.SDK_INT < 23) {
                try {
                    am.setExact(type, triggerAtTime, operation);
                } catch (Exception e) {
                    // This records the stack trace but does not report it.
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
