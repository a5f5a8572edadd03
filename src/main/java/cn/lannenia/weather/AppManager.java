/*
 * Process-wide singleton that holds app state for the weather UI: the cached city list with each
 * city's weather, the channel and feature flags, a start count and a background drawable.
 * attachApplication must run first, because it stores the static appContext that fetchOaid,
 * initAdSdk and the lifecycle callbacks use. City lookups and edits all go through getCityBeans,
 * which loads the cached list on first use, and edits write the whole list back through
 * WeatherRepository. An inner lifecycle listener counts started activities to detect foreground
 * and background switches, and it reopens the splash screen after a long absence.
 */
package cn.lannenia.weather;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import cn.ralvitor.logger.Logger;
import cn.lannenia.analytics.AnalyticsApi;
import cn.lannenia.weather.module.city.model.bean.CityBean;
import cn.lannenia.weather.module.main.ui.SplashActivity;
import cn.lannenia.weather.module.weather.model.bean.WeathersBean;
import cn.lannenia.wlweather.data2.PrivacyHelper;
import cn.lannenia.wlweather.helper.HelperConfig;
import cn.lannenia.wlweather.helper.LocationManager;
import cn.lannenia.wlweather.adcache.AdCache;
import cn.lannenia.wlweather.repository.WeatherRepository;
import cn.lannenia.wlweather.config.UrlConfig;
import cn.lannenia.wlweather.util.Prefs;
import cn.lannenia.wlweather.util.StringUtils;

import com.umeng.commonsdk.UMConfigure;

import java.util.List;

public class AppManager {

    /**
     * Static so that the lifecycle callbacks and other classes can reach it; it is null until
     * attachApplication runs.
     */
    public static Context appContext;

    private static AppManager sInstance;

    private String channel;
    private boolean newFeature;
    private boolean ready;
    private int startCount;
    private Drawable backgroundDrawable;

    private boolean foreground = false;
    private int activityCount = 0;
    private long lastBackgroundTime = 0;

    /**
     * Filled lazily from the repository cache. Every city method reassigns it through
     * getCityBeans, and it stays null if the cache returns null.
     */
    List<CityBean> mCityBeans;

    public static boolean isNewUser = false;

    /** Set once the modules were started in this process (WeatherApplication.initAllModules). */
    public static boolean isAppInitialized = false;

    public static void updateChannelFlag(String channel) {
        // True when a first-install time is recorded (non-zero) or when the channel is not in the
        // built-in list, so a built-in channel still counts as new once a first-install time
        // exists.
        isNewUser = (PrivacyHelper.getFirstInstallTime() != 0)
                || !StringUtils.contains("own,tencent,samsung,vivo,360,huawei,oppo,taobao,baidu,xiaomi,meizu,sogou,yyh,lenovo,chuizi,yybcpd", channel);
    }

    /**
     * Creates the instance lazily; the second null check inside the class lock stops two threads
     * that both passed the first check from creating two instances.
     */
    public static AppManager getInstance() {
        if (sInstance == null) {
            synchronized (AppManager.class) {
                if (sInstance == null) {
                    sInstance = new AppManager();
                }
            }
        }
        return sInstance;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * Once loaded, it returns the same list object on every call, so callers that mutate it change
     * the shared state; it may return null.
     */
    public List<CityBean> getCityBeans() {
        if (null == mCityBeans)
            mCityBeans = WeatherRepository.getCachedCities();
        return mCityBeans;
    }

    public int getStartCount() {
        return startCount;
    }

    public Drawable getBackgroundDrawable() {
        return backgroundDrawable;
    }

    /**
     * Keeps the count in memory and also persists it to Prefs under its key, so it survives
     * restarts.
     */
    public void setStartCount(int startCount) {
        this.startCount = startCount;
        Prefs.putInt("0x0036", startCount);
        Logger.d("Current app start times is [" + startCount + "]");
    }

    public void fetchOaid() {
        UMConfigure.getOaid(appContext, new OaidCallback(this));
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Linear scan comparing tags through StringUtils.equals; returns the first match, or null when
     * the list is null, empty or lacks the tag.
     */
    public CityBean getCityByTag(String cityTag) {
        mCityBeans = getCityBeans();
        if (null == mCityBeans || mCityBeans.isEmpty()) return null;
        for (CityBean item : mCityBeans) {
            if (StringUtils.equals(cityTag, item.getCityTag()))
                return item;
        }
        return null;
    }

    /**
     * 根据渠道信息知道当前应用是否为内置渠道,如果是内置渠道为true，否则是第三方渠道为false
     *
     * @return true内置渠道 ,false第三方渠道
     */
    public boolean isBuiltInChannel() {
        return StringUtils.contains("own,tencent,samsung,vivo,360,huawei,oppo,taobao,baidu,xiaomi,meizu,sogou,yyh,lenovo,chuizi,yybcpd", channel);
    }

    public WeathersBean getWeatherByCityTag(String cityTag) {
        mCityBeans = getCityBeans();
        if (null == mCityBeans || mCityBeans.isEmpty()) return null;
        for (CityBean item : mCityBeans) {
            if (StringUtils.equals(cityTag, item.getCityTag()))
                return item.weathersBean;
        }
        return null;
    }

    public boolean isNewFeature() {
        return newFeature;
    }

    // Splash is shown again once the app stayed in background for more than 5 minutes
    public boolean shouldShowSplash() {
        // A lastBackgroundTime of 0 means no background period is pending, so the result is false.
        // Example: sent to background at 1,000,000 ms and checked at 1,300,001 ms gives a gap of
        // 300,001 ms and returns true.
        return lastBackgroundTime != 0 && System.currentTimeMillis() - lastBackgroundTime > 300000L;
    }

    public void setChannel(String channel) {
        this.channel = channel;
        // Recomputes the static isNewUser flag from the new channel.
        updateChannelFlag(this.channel);
    }

    public void startInitTask() {
        AdCache.requestAbTest(new AbTestCallback(this));
    }

    public void startUpdateTask() {
        AdCache.requestAds(new AdDexCallback(this));
    }

    public void initAdSdk() {
        LocationManager.getInstance().locate(appContext, new LocationCallback(this));
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void refreshNewFeature() {
        // Only a stored value of 1 turns the flag on; a missing key reads as the default 0, which
        // gives false.
        this.newFeature = Prefs.getInt2("0x0037", 0) == 1;
    }

    public void setLastBackgroundTime(long time) {
        this.lastBackgroundTime = time;
    }

    public void setBackgroundDrawable(Drawable backgroundDrawable) {
        this.backgroundDrawable = backgroundDrawable;
    }

    public void setCityBeans(List<CityBean> cityBeans) {
        mCityBeans = cityBeans;
    }

    /**
     * toPos indexes the list after the removal. Example: [A, B, C] with fromPos 0 and toPos 2
     * removes A to give [B, C], then inserts A at 2 to give [B, C, A], which is saved.
     */
    public void moveCity(int fromPos, int toPos) {
        mCityBeans = getCityBeans();
        if (null == mCityBeans || mCityBeans.isEmpty() ||
                (fromPos < 0 || fromPos >= mCityBeans.size()))
            return;
        CityBean cityBean = mCityBeans.get(fromPos);
        mCityBeans.remove(fromPos);
        mCityBeans.add(toPos, cityBean);
        WeatherRepository.saveCityList(mCityBeans);
    }

    public void removeCity(CityBean bean) {
        mCityBeans = getCityBeans();
        if (null == mCityBeans || mCityBeans.isEmpty())
            return;
        // Removes by equality, and only the first matching element; the list is saved even when
        // nothing matched.
        mCityBeans.remove(bean);
        WeatherRepository.saveCityList(mCityBeans);
    }

    public void attachApplication(WeatherApplication application, Context context) {
        appContext = context;
        HelperConfig.setEnabled(false);
        UrlConfig.init(context);
        //注册 前后台切换监听
        application.registerActivityLifecycleCallbacks(new ForegroundCallbacks());
    }

    public void setWeathersByCityTag(String cityTag, WeathersBean weathersBean) {
        mCityBeans = getCityBeans();
        if (null == mCityBeans || mCityBeans.isEmpty())
            return;
        // Only the first city with the tag is updated, and the list is saved only when a match is
        // found.
        for (CityBean item : mCityBeans) {
            if (StringUtils.equals(cityTag, item.getCityTag())) {
                item.weathersBean = weathersBean;
                WeatherRepository.saveCityList(mCityBeans);
                break;
            }
        }
    }

    /**
     * activityCount counts started minus stopped activities across the app. A change from 0 to 1
     * means the app came to the foreground, and a change from 1 to 0 means it went to the
     * background.
     */
    private class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // The check runs before the increment, so only the first activity started after a
            // background period reaches this branch.
            if (activityCount == 0) {
                //应用切换到前台
                Logger.d("SwitchBackgroundCallbacks, >>>>>>>>>>App切换到前台");
                foreground = true;
                if (shouldShowSplash() && activity != null) {
                    try {
                        Intent splashIntent = new Intent(activity, SplashActivity.class);
                        // NEW_TASK is required because the start goes through the application
                        // context rather than through an Activity.
                        splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        appContext.startActivity(splashIntent);
                        // Clearing the time stops the splash from reopening until the app goes to
                        // the background again.
                        AppManager.getInstance().setLastBackgroundTime(0);
                    } catch (Exception e) {
                        Logger.e(e.getMessage());
                    }
                }
            }
            activityCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            // The decrement comes first, so the last stopped activity sees zero and records the
            // background time that shouldShowSplash compares against.
            activityCount--;
            if (activityCount == 0) {
                //应用切换到后台
                Logger.d("SwitchBackgroundCallbacks, >>>>>>>>>>App切换到后台");
                foreground = false;
                AppManager.getInstance().setLastBackgroundTime(System.currentTimeMillis());
                AnalyticsApi.sharedInstance(appContext).onAppBackground();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
