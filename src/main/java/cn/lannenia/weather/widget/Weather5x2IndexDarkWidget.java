/*
 * Shows four weather indexes (name, value and a remotely loaded icon) for the current city on
 * every placed instance of this 5x2 widget. onReceive and onUpdate call loadWeather, which stores
 * the resolved city in the city field and either draws cached data with updateIndexViews or
 * fetches through WeatherRepository with a callback that carries the showIndex flag.
 * updateIndexViews builds the layout per widget id and nests a content layout into its container.
 * It passes icon loads to ImageConfig with callbacks that are given this provider and the
 * RemoteViews, then arms the five-minute REFRESH alarm.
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

import cn.ralvitor.image.ImageConfig;
import cn.ralvitor.image.ImageLoader.ImageOptions;
import cn.ralvitor.logger.Logger;
import cn.lannenia.weather.AppManager;
import cn.lannenia.weather.R;
import cn.lannenia.weather.module.city.model.bean.CityBean;
import cn.lannenia.weather.module.main.ui.SplashActivity;
import cn.lannenia.weather.module.weather.model.bean.WeatherIndexBean;
import cn.lannenia.weather.module.weather.model.bean.WeatherMetaBean;
import cn.lannenia.weather.module.weather.model.bean.WeathersBean;
import cn.lannenia.wlweather.repository.WeatherRepository;
import cn.lannenia.wlweather.util.StringUtils;

import java.util.List;

public class Weather5x2IndexDarkWidget extends AppWidgetProvider {
    /**
     * Current city, set by loadWeather and read by fetchWeather; null or a blank cityKey means
     * nothing can be shown.
     */
    private CityBean city;

    /**
     * Returns false only when the lookup succeeds and finds no placed instance; a failing lookup
     * is logged and counts as instances present, so processing continues.
     */
    private boolean hasWidgetInstances(Context context) {
        try {
            int[] appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, Weather5x2IndexDarkWidget.class));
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
        // The base class dispatches standard widget broadcasts to onUpdate and the other
        // callbacks, so an update broadcast reaches onUpdate (cached draw) before the forced
        // reload below.
        super.onReceive(context, intent);
        if (intent == null || context == null) {
            return;
        }
        // Skips all fetching, drawing and alarm work while no instance is placed.
        if (!hasWidgetInstances(context)) {
            return;
        }

        String action = intent.getAction();
        // Three actions are handled: a system update forces a fetch, REFRESH redraws from cache
        // when possible, and INDEX.REFRESH forces a fetch with showIndex true. showIndex only
        // travels into the fetch callback.
        if (StringUtils.equals(action, AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
            loadWeather(context, true, false);
        } else if (StringUtils.equals(action, "cn.lannenia.weather.WEATHER.WIDGET.REFRESH")) {
            loadWeather(context, false, false);
        } else if (StringUtils.equals(action, "cn.lannenia.weather.WEATHER.WIDGET.INDEX.REFRESH")) {
            loadWeather(context, true, true);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Uses cached data when present and fetches otherwise.
        loadWeather(context, false, false);
    }

    /**
     * force true always fetches; otherwise the cached city.weathersBean is drawn, with a fetch
     * only when it is null. A missing city or empty key shows the message panel and arms no alarm.
     */
    private void loadWeather(Context context, boolean force, boolean showIndex) {
        //获取当前城市
        String mCityKey = WeatherRepository.getCurrentCityKey();
        city = AppManager.getInstance().getCityByTag(mCityKey);

        if (city == null || StringUtils.isNull(city.cityKey)) {
            showMessage(context, context.getString(2131690054));
            return;
        }

        if (force) {
            fetchWeather(context, showIndex);
        } else {
            WeathersBean weathersBean = city.weathersBean;
            if (weathersBean == null) {
                fetchWeather(context, showIndex);
            } else {
                updateIndexViews(context, weathersBean, true);
            }
        }
    }

    /**
     * Starts a request for city.cityKey; the callback gets this provider, the context and
     * showIndex. The city check repeats because loadWeather must set the field first.
     */
    private void fetchWeather(Context context, boolean showIndex) {
        if (city == null || StringUtils.isNull(city.cityKey)) {
            showMessage(context, context.getString(2131690054));
            return;
        }
        WeatherRepository repository = new WeatherRepository();
        repository.requestWeather(city.cityKey, new Weather5x2IndexDarkWidgetCallback(this, context, showIndex));
    }

    /**
     * Requires at least four index entries: with fewer or none, the three index rows are hidden,
     * but the city name, panel visibility and tap targets are still set. Entries 0 to 3 fill the
     * top, middle, bottom and extra rows; a null entry leaves its row as the layout defines it.
     */
    final void updateIndexViews(Context context, WeathersBean weathersBean, boolean useDefaultIcon) {
        if (weathersBean == null) {
            showMessage(context, context.getString(2131690054));
            return;
        }
        List<WeatherIndexBean> indexes = weathersBean.indexes;
        boolean hasIndex = indexes != null && indexes.size() >= 4;

        AppWidgetManager gm = AppWidgetManager.getInstance(context);
        ComponentName componentName = new ComponentName(context, Weather5x2IndexDarkWidget.class);
        int[] ids = gm.getAppWidgetIds(componentName);

        for (int id : ids) {
            RemoteViews rvWeather = new RemoteViews(context.getPackageName(), 2131493278);
            // A second RemoteViews holds the content layout that is nested into the outer one.
            RemoteViews rvContent = new RemoteViews(context.getPackageName(), 2131493275);

            // updateAppWidget replaces the whole widget, so every fresh RemoteViews gets the
            // content added to its container.
            rvWeather.removeAllViews(2131297307);
            // Clearing the container first keeps exactly one copy of the content inside this
            // RemoteViews.
            rvWeather.addView(2131297307, rvContent);

            // 城市名
            WeatherMetaBean metaBean = weathersBean.meta;
            if (metaBean != null) {
                rvWeather.setTextViewText(R.id.tv_widget_index_city_name, metaBean.city);
            }
            // Hides the message panel that showMessage may have left visible.
            rvWeather.setViewVisibility(R.id.fl_widget_loading, View.INVISIBLE);
            rvWeather.setViewVisibility(R.id.ll_widget_weather, View.VISIBLE);
            if (hasIndex) {
                rvWeather.setViewVisibility(R.id.ll_widget_index_top, View.VISIBLE);
                rvWeather.setViewVisibility(R.id.ll_widget_index_middle, View.VISIBLE);
                rvWeather.setViewVisibility(R.id.ll_widget_index_bottom, View.VISIBLE);

                // One ImageOptions instance is shared by all four icon loads.
                ImageOptions io = new ImageOptions(2131231029, 2131231029);

                WeatherIndexBean indexBean0 = indexes.get(0);
                if (indexBean0 != null) {
                    rvWeather.setTextViewText(R.id.tv_widget_index_top_name, indexBean0.name);
                    rvWeather.setTextViewText(R.id.tv_widget_index_top_content, indexBean0.value);
                    WeatherIndexBean.Ext ext = indexBean0.ext;
                    if (ext != null && !StringUtils.isNull(ext.icon)) {
                        // An icon loads only when ext and a non-empty icon are present; the
                        // callback receives this provider and rvWeather, the same object that is
                        // later passed to updateAppWidget.
                        ImageConfig.getInstance().loadDrawable(context, indexBean0.ext.icon, io, new IndexDarkTopIconCallback(this, rvWeather));
                    }
                }

                WeatherIndexBean indexBean1 = indexes.get(1);
                if (indexBean1 != null) {
                    rvWeather.setTextViewText(R.id.tv_widget_index_middle_name, indexBean1.name);
                    rvWeather.setTextViewText(R.id.tv_widget_index_middle_content, indexBean1.value);
                    WeatherIndexBean.Ext ext = indexBean1.ext;
                    if (ext != null && !StringUtils.isNull(ext.icon)) {
                        ImageConfig.getInstance().loadDrawable(context, indexBean1.ext.icon, io, new IndexDarkMiddleIconCallback(this, rvWeather));
                    }
                }

                WeatherIndexBean indexBean2 = indexes.get(2);
                if (indexBean2 != null) {
                    rvWeather.setTextViewText(R.id.tv_widget_index_bottom_name, indexBean2.name);
                    rvWeather.setTextViewText(R.id.tv_widget_index_bottom_content, indexBean2.value);
                    WeatherIndexBean.Ext ext = indexBean2.ext;
                    if (ext != null && !StringUtils.isNull(ext.icon)) {
                        ImageConfig.getInstance().loadDrawable(context, indexBean2.ext.icon, io, new IndexDarkBottomIconCallback(this, rvWeather));
                    }
                }

                WeatherIndexBean indexBean3 = indexes.get(3);
                if (indexBean3 != null) {
                    rvWeather.setTextViewText(R.id.tv_widget_index_extra_name, indexBean3.name);
                    rvWeather.setTextViewText(R.id.tv_widget_index_extra_content, indexBean3.value);
                    WeatherIndexBean.Ext ext = indexBean3.ext;
                    if (ext != null && !StringUtils.isNull(ext.icon)) {
                        ImageConfig.getInstance().loadDrawable(context, indexBean3.ext.icon, io, new IndexDarkExtraIconCallback(this, rvWeather));
                    }
                }
            } else {
                // Only the top, middle and bottom rows are hidden here; the extra row keeps the
                // visibility from its layout.
                rvWeather.setViewVisibility(R.id.ll_widget_index_top, View.INVISIBLE);
                rvWeather.setViewVisibility(R.id.ll_widget_index_middle, View.INVISIBLE);
                rvWeather.setViewVisibility(R.id.ll_widget_index_bottom, View.INVISIBLE);
            }

            // 点击打开应用
            Intent launchIntent = new Intent(context, SplashActivity.class);
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // A time-stamped action makes each launch intent distinct, so getActivity with flags 0
            // does not return an earlier matching PendingIntent.
            launchIntent.setAction("action_weather_" + System.currentTimeMillis());
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, launchIntent, 0);
            rvWeather.setOnClickPendingIntent(R.id.ll_widget_weather, pendingIntent);

            // 点击刷新指数
            Intent launchIntent1 = new Intent(context, OnePixelActivity.class);
            launchIntent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launchIntent1.putExtra("extra_type", "cn.lannenia.weather.WEATHER.WIDGET.INDEX.REFRESH");
            PendingIntent pendingIntent1 = PendingIntent.getActivity(context, 0, launchIntent1, 0);
            rvWeather.setOnClickPendingIntent(R.id.ll_widget_index_top, pendingIntent1);

            gm.updateAppWidget(id, rvWeather);
        }
        // Each completed draw re-arms the five-minute refresh, even when no ids were placed.
        scheduleRefreshAlarm(context);// 添加定时刷新
    }

    // 其他提示信息
    final void showMessage(Context context, String message) {
        AppWidgetManager gm = AppWidgetManager.getInstance(context);
        ComponentName componentName = new ComponentName(context, Weather5x2IndexDarkWidget.class);
        int[] ids = gm.getAppWidgetIds(componentName);

        // 显示提示信息, 隐藏天气内容
        for (int id : ids) {
            RemoteViews rvWeather = new RemoteViews(context.getPackageName(), 2131493278);
            rvWeather.setTextViewText(R.id.tv_widget_loading, message);
            rvWeather.setViewVisibility(R.id.fl_widget_loading, View.VISIBLE);
            rvWeather.setViewVisibility(R.id.ll_widget_weather, View.INVISIBLE);

            //添加跳转动作
            Intent launchIntent = new Intent(context, SplashActivity.class);
            // Unlike the weather panel's intent, this one sets neither the NEW_TASK flag nor an
            // action.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, launchIntent, 0);
            rvWeather.setOnClickPendingIntent(R.id.fl_widget_loading, pendingIntent);
            gm.updateAppWidget(id, rvWeather);
        }
    }

    // 取消定时刷新
    public void cancelRefreshAlarm(Context context) {
        try {
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Matches the PendingIntent built in scheduleRefreshAlarm (request code 0, REFRESH
            // action), so that pending alarm is cancelled; errors are printed and swallowed.
            PendingIntent pi = PendingIntent.getBroadcast(context, 0, WidgetIntents.createWidgetIntent(context, "cn.lannenia.weather.WEATHER.WIDGET.REFRESH"), 0);
            am.cancel(pi);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 定时刷新
    public void scheduleRefreshAlarm(Context context) {
        try {
            // 取消定时刷新
            cancelRefreshAlarm(context);

            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            PendingIntent pi = PendingIntent.getBroadcast(context, 0, WidgetIntents.createWidgetIntent(context, "cn.lannenia.weather.WEATHER.WIDGET.REFRESH"), 0);
            long now = System.currentTimeMillis();
            long interval = 300000L;
            // Delay to the next wall-clock multiple of 300000 ms (five minutes). Example: 40000 ms
            // past a boundary gives 260000 ms; exactly on a boundary gives the full 300000.
            long delay = interval - (now % interval);
            // Added to elapsed realtime to match the ELAPSED_REALTIME alarm type, which does not
            // wake a sleeping device.
            long nextMinutesTime = SystemClock.elapsedRealtime() + delay;

            setAlarm(am, AlarmManager.ELAPSED_REALTIME, nextMinutesTime, pi);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Before Android M it tries setExact and falls back to inexact set if that throws; on M and
     * later setExactAndAllowWhileIdle may also fire in idle (Doze) mode. Any other exception is
     * printed and ignored.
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
