/*
 * Renders the current city's weather onto every placed instance of this 5x2 home-screen widget and
 * keeps it refreshed. Broadcasts enter through onReceive and onUpdate, which call loadWeather.
 * loadWeather resolves the current city into the city field, then either draws the city's cached
 * WeathersBean with updateWeatherViews or asks WeatherRepository for fresh data through a callback
 * object that is given this provider and the context. updateWeatherViews fills one RemoteViews per
 * widget id and then schedules a REFRESH broadcast at the next five-minute boundary, which comes
 * back into onReceive and redraws from cache. showMessage instead shows a text panel in place of
 * the weather content.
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

/**
 * 天气 5 x 2 桌面小部件
 */
public class Weather5x2DarkWidget extends AppWidgetProvider {

    /**
     * Current city, resolved by loadWeather and read by fetchWeather right after it; null or a
     * blank cityKey means there is nothing to show.
     */
    private CityBean city;

    /**
     * Reports whether any instance of this provider is placed on a home screen. Returns false only
     * when the lookup succeeds and yields no ids; if the lookup throws, the error is logged and
     * the method returns true, so processing carries on.
     */
    private boolean hasWidgetInstances(Context context) {
        try {
            int[] appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, Weather5x2DarkWidget.class));
            if (appWidgetIds.length <= 0) {
                return false;
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
        return true;
    }

    @Override
    public void onEnabled(Context context) {

    }

    @Override
    public void onDisabled(Context context) {

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class dispatches the standard widget broadcasts to onUpdate and the other
        // callbacks, so an update broadcast reaches onUpdate (cached draw) and then the forced
        // reload below.
        super.onReceive(context, intent);
        if (intent == null || context == null) {
            return;
        }
        // Stops before any fetch, drawing or alarm work when no instance of this widget is placed.
        if (!hasWidgetInstances(context)) {
            return;
        }

        String action = intent.getAction();
        // A system update broadcast always refetches, while the widget's own REFRESH action, sent
        // by the alarm from scheduleRefreshAlarm, redraws from cached data when there is any;
        // other actions are ignored here.
        if (StringUtils.equals(action, AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
            loadWeather(context, true);
        } else if (StringUtils.equals(action, "cn.lannenia.weather.WEATHER.WIDGET.REFRESH")) {
            loadWeather(context, false);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Draws from cached data when the city has it and fetches otherwise.
        loadWeather(context, false);
    }

    /**
     * Chooses the data source: force true always fetches, force false uses city.weathersBean and
     * fetches only when it is null. A missing city or empty key shows the message panel and
     * returns, so no refresh alarm is armed on that path.
     */
    private void loadWeather(Context context, boolean force) {
        //获取当前城市
        String mCityKey = WeatherRepository.getCurrentCityKey();
        // The key from the repository is looked up by tag in AppManager, and the result is kept in
        // the field because fetchWeather reads it from there.
        city = AppManager.getInstance().getCityByTag(mCityKey);

        if (city == null || StringUtils.isNull(city.cityKey)) {
            showMessage(context, context.getString(2131690054));
            return;
        }

        if (force) {
            fetchWeather(context);
        } else {
            WeathersBean weathersBean = city.weathersBean;
            if (weathersBean == null) {
                fetchWeather(context);
            } else {
                updateWeatherViews(context, weathersBean);
            }
        }
    }

    /**
     * Starts a request for city.cityKey and hands the callback this provider and the context so
     * the result can be drawn later. The city check is repeated because this method reads the
     * field, which loadWeather must have set first.
     */
    private void fetchWeather(Context context) {
        if (city == null || StringUtils.isNull(city.cityKey)) {
            showMessage(context, context.getString(2131690054));
            return;
        }
        WeatherRepository repository = new WeatherRepository();
        repository.requestWeather(city.cityKey, new Weather5x2DarkWidgetCallback(this, context));
    }

    /**
     * Draws the given data onto every placed instance, building a fresh RemoteViews per id so each
     * update carries the full state. A null bean shows the message panel instead. Sections whose
     * data is missing skip their setters and keep what the layout itself defines.
     */
    final void updateWeatherViews(Context context, WeathersBean weathersBean) {
        if (weathersBean == null) {
            showMessage(context, context.getString(2131690054));
            return;
        }

        AppWidgetManager gm = AppWidgetManager.getInstance(context);
        ComponentName componentName = new ComponentName(context, Weather5x2DarkWidget.class);
        int[] ids = gm.getAppWidgetIds(componentName);

        // Tomorrow and the day after are located relative to today's entry; isDay is derived from
        // today's entry and only selects the day or night icon for the current observation.
        WeatherBean todayWeatherBean = weathersBean.getTodayWeather();
        WeatherBean tomorrowWeatherBean = weathersBean.getTomorrowWeather(todayWeatherBean);
        WeatherBean afterTomorrowWeatherBean = weathersBean.getAfterTomorrowWeather(todayWeatherBean);
        boolean isDay = WeathersBean.checkIsDateOrNight(todayWeatherBean);

        // With no placed ids the loop is skipped, but the refresh alarm below is still armed.
        for (int id : ids) {

            RemoteViews rvWeather = new RemoteViews(context.getPackageName(), 2131493276);
            // Hides the loading/message panel that showMessage may have made visible.
            rvWeather.setViewVisibility(R.id.fl_widget_loading, View.INVISIBLE);
            rvWeather.setViewVisibility(R.id.ll_widget_weather, View.VISIBLE);

            WeatherMetaBean metaBean = weathersBean.meta;
            if (metaBean != null) {
                rvWeather.setTextViewText(R.id.tv_widget_city_name, metaBean.city);
            }

            WeatherObserveBean observeBean = weathersBean.observe;
            // 温度, 天气
            if (observeBean != null) {
                rvWeather.setTextViewText(R.id.tv_widget_weather_temperature_value, context.getString(2131690036, String.valueOf(observeBean.temp)));
                rvWeather.setTextViewText(R.id.tv_widget_weather_content, weathersBean.observe.wthr);

                // The icon is looked up as a position into WeathersBean.WeatherIcon, derived from
                // the observation type, its description and the day flag.
                int iconPosition = WeathersBean.getWeatherIconIdPosition(observeBean.type, observeBean.wthr, isDay);
                int iconRes = WeathersBean.WeatherIcon[iconPosition];
                rvWeather.setImageViewResource(R.id.iv_widget_weather_icon, iconRes);
            }

            // 天气临近预报
            if (weathersBean.minute_precipitation != null && weathersBean.isRain()) {
                rvWeather.setTextViewText(R.id.tv_widget_tip_content, weathersBean.minute_precipitation.short_desc);
                rvWeather.setViewVisibility(R.id.tv_widget_tip_content, View.VISIBLE);
            } else if (observeBean != null && !StringUtils.isNull(observeBean.tg_tip)) {
                // 天气提示语
                rvWeather.setTextViewText(R.id.tv_widget_tip_content, weathersBean.observe.tg_tip);
                rvWeather.setViewVisibility(R.id.tv_widget_tip_content, View.VISIBLE);
            } else {
                rvWeather.setViewVisibility(R.id.tv_widget_tip_content, View.INVISIBLE);
            }

            WeatherAqiBean envBean = weathersBean.evn;
            // The AQI badge and text appear only when a level name is present; the round badge
            // image is chosen from aqi_level.
            if (envBean != null && !StringUtils.isNull(envBean.aqi_level_name)) {
                rvWeather.setTextViewText(R.id.tv_widget_aqi, weathersBean.evn.aqi_level_name);
                rvWeather.setImageViewResource(R.id.iv_widget_aqi_round, WeathersBean.getWeatherEnvAqiRoundRes(weathersBean.evn.aqi_level));

                rvWeather.setViewVisibility(R.id.iv_widget_aqi_round, View.VISIBLE);
                rvWeather.setViewVisibility(R.id.tv_widget_aqi, View.VISIBLE);
            } else {
                rvWeather.setViewVisibility(R.id.iv_widget_aqi_round, View.INVISIBLE);
                rvWeather.setViewVisibility(R.id.tv_widget_aqi, View.INVISIBLE);
            }

            // Forecast slots always ask for the daytime type, description and icon (the three true
            // arguments), whatever isDay is. The range text is built from high and low turned into
            // strings.
            if (todayWeatherBean != null) {
                // 今天天气
                int todayWeatherIconPosition = WeathersBean.getWeatherIconIdPosition(todayWeatherBean.getWeatherType(true), todayWeatherBean.getWeatherDesc(true), true);
                int compatibleIcon = WeathersBean.WeatherIcon[todayWeatherIconPosition];
                rvWeather.setImageViewResource(R.id.iv_widget_index_today_weather, compatibleIcon);
                rvWeather.setTextViewText(R.id.tv_widget_index_today_temperature_range, WeathersBean.getTemperatureRangeSimpleText(String.valueOf(todayWeatherBean.high), String.valueOf(todayWeatherBean.low)));
            }

            if (tomorrowWeatherBean != null) {
                // 明天天气
                int tomorrowWeatherIconPosition = WeathersBean.getWeatherIconIdPosition(tomorrowWeatherBean.getWeatherType(true), tomorrowWeatherBean.getWeatherDesc(true), true);
                int compatibleIcon = WeathersBean.WeatherIcon[tomorrowWeatherIconPosition];
                rvWeather.setImageViewResource(R.id.iv_widget_index_tomorrow_weather, compatibleIcon);
                rvWeather.setTextViewText(R.id.tv_widget_index_tomorrow_temperature_range, WeathersBean.getTemperatureRangeSimpleText(String.valueOf(tomorrowWeatherBean.high), String.valueOf(tomorrowWeatherBean.low)));
            }

            if (afterTomorrowWeatherBean != null) {
                // 后天天气
                int afterTomorrowWeatherIconPosition = WeathersBean.getWeatherIconIdPosition(afterTomorrowWeatherBean.getWeatherType(true), afterTomorrowWeatherBean.getWeatherDesc(true), true);
                int compatibleIcon = WeathersBean.WeatherIcon[afterTomorrowWeatherIconPosition];
                rvWeather.setImageViewResource(R.id.iv_widget_index_house_weather, compatibleIcon);
                rvWeather.setTextViewText(R.id.tv_widget_index_house_temperature_range, WeathersBean.getTemperatureRangeSimpleText(String.valueOf(afterTomorrowWeatherBean.high), String.valueOf(afterTomorrowWeatherBean.low)));
                // Only the day-after-tomorrow slot gets a weekday label, derived from its date.
                rvWeather.setTextViewText(R.id.tv_widget_index_house_date, DateUtils.weekdayOf(afterTomorrowWeatherBean.date));
            }

            // 点击打开应用
            Intent launchIntent = new Intent(context, SplashActivity.class);
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // A time-stamped action makes each launch intent distinct, so
            // PendingIntent.getActivity with flags 0 creates a new PendingIntent instead of
            // returning an earlier matching one.
            launchIntent.setAction("action_weather_" + System.currentTimeMillis());
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, launchIntent, 0);
            rvWeather.setOnClickPendingIntent(R.id.ll_widget_weather, pendingIntent);

            gm.updateAppWidget(id, rvWeather);
        }
        // 添加定时刷新
        scheduleRefreshAlarm(context);
    }

    /**
     * Replaces every instance's content with the message panel and makes a tap on the panel open
     * SplashActivity. Used when there is no city or no data.
     */
    final void showMessage(Context context, String message) {
        AppWidgetManager gm = AppWidgetManager.getInstance(context);
        ComponentName componentName = new ComponentName(context, Weather5x2DarkWidget.class);
        int[] ids = gm.getAppWidgetIds(componentName);

        // 显示提示信息, 隐藏天气内容
        for (int id : ids) {
            RemoteViews rvWeather = new RemoteViews(context.getPackageName(), 2131493276);

            rvWeather.setTextViewText(R.id.tv_widget_loading, message);
            rvWeather.setViewVisibility(R.id.fl_widget_loading, View.VISIBLE);
            rvWeather.setViewVisibility(R.id.ll_widget_weather, View.INVISIBLE);

            Intent launchIntent = new Intent(context, SplashActivity.class);
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // This launch intent carries no unique action, so repeated calls resolve to the same
            // PendingIntent.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, launchIntent, 0);
            rvWeather.setOnClickPendingIntent(R.id.fl_widget_loading, pendingIntent);
            gm.updateAppWidget(id, rvWeather);
        }
    }

    // 取消定时刷新
    public void cancelRefreshAlarm(Context context) {
        try {
            // The PendingIntent is built exactly as in scheduleRefreshAlarm (request code 0,
            // REFRESH action), and AlarmManager cancels by matching intent, so this removes that
            // pending alarm. Failures are printed and swallowed.
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            PendingIntent pi = PendingIntent.getBroadcast(context, 0, WidgetIntents.createWidgetIntent(context, "cn.lannenia.weather.WEATHER.WIDGET.REFRESH"), 0);
            am.cancel(pi);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void scheduleRefreshAlarm(Context context) {
        try {
            // Cancelling first leaves at most one pending REFRESH alarm for this intent.
            cancelRefreshAlarm(context);

            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            PendingIntent pi = PendingIntent.getBroadcast(context, 0, WidgetIntents.createWidgetIntent(context, "cn.lannenia.weather.WEATHER.WIDGET.REFRESH"), 0);
            long now = System.currentTimeMillis();
            long interval = 300000L;
            // Delay to the next wall-clock multiple of 300000 ms (five minutes). Example: 130000
            // ms past a boundary gives 300000 - 130000 = 170000 ms; exactly on a boundary gives a
            // full 300000, never zero.
            long delay = interval - (now % interval);
            // The delay is added to elapsed realtime because the alarm type is ELAPSED_REALTIME,
            // which counts from boot and does not wake a sleeping device.
            long nextMinutesTime = SystemClock.elapsedRealtime() + delay;

            setAlarm(am, AlarmManager.ELAPSED_REALTIME, nextMinutesTime, pi);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets an exact alarm depending on the API level: before Android M it tries setExact and falls
     * back to the inexact set if that throws; on M and later it uses setExactAndAllowWhileIdle,
     * which may also fire in idle (Doze) mode. Any other exception is printed and ignored.
     */
    private void setAlarm(AlarmManager mAlarmManager, int type, long triggerAtTime, PendingIntent operation) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                try {
                    mAlarmManager.setExact(type, triggerAtTime, operation);
                } catch (Exception e) {
                    e.fillInStackTrace();
                    mAlarmManager.set(type, triggerAtTime, operation);
                }
            } else {
                mAlarmManager.setExactAndAllowWhileIdle(type, triggerAtTime, operation);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
