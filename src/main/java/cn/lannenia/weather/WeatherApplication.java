/*
 * Sets up Prefs, AppManager and the manifest channel on every process start, and starts the
 * third-party SDKs through initAllModules once the privacy policy is agreed. The static
 * isAppInitialized flag limits that start to one run per process, and getMetaData reads the
 * manifest values the SDKs need.
 */
package cn.lannenia.weather;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.igexin.sdk.PushManager;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;

import cn.ralvitor.device.DeviceHelper;
import cn.ralvitor.logger.Logger;
import cn.lannenia.weather.push.WlWeatherIntentService;
import cn.lannenia.weather.push.WlWeatherPushService;
import cn.lannenia.wlweather.adinit.AdInitializer;
import cn.lannenia.wlweather.ads2.AdSdkInitializer;
import cn.lannenia.wlweather.data2.PrivacyHelper;
import cn.lannenia.wlweather.helper.ImageLoaderAdapter;
import cn.lannenia.wlweather.util.Prefs;

/**
 * The process's application. Prefs, AppManager and the channel are set up at once; the SDKs start
 * in initAllModules, only after the user agreed to the privacy policy (now, when that happened on
 * an earlier launch, or from SplashActivity when it happens now).
 */
public class WeatherApplication extends Application {

    private static WeatherApplication sInstance;

    public static WeatherApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, so getInstance works for code that runs during start-up.
        sInstance = this;
        // Prefs is set up before the privacy check and the AppManager calls below.
        Prefs.init(this);
        AppManager.getInstance().attachApplication(this, this);
        // An absent UMENG_CHANNEL gives "", which then reaches Umeng and the device helper as the
        // channel.
        AppManager.getInstance().setChannel(getMetaData("UMENG_CHANNEL"));
        if (PrivacyHelper.isPrivacyAgreed() && !AppManager.isAppInitialized) {
            // The flag is set before the call, so another path that checks it won't start the
            // modules a second time.
            AppManager.isAppInitialized = true;
            initAllModules();
        }
    }

    /**
     * Starts the web core, push, Umeng, the device id, the ad SDK and the embedded weather SDK.
     */
    public void initAllModules() {
        // True only for a debuggable build, and passed only to AdInitializer.
        boolean debug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        // The X5 web core start-up reports back to X5PreInitCallback, which holds this
        // application.
        QbSdk.initX5Environment(this, new X5PreInitCallback(this));
        PushManager.getInstance().initialize(this, WlWeatherPushService.class);
        PushManager.getInstance().registerPushIntentService(this, WlWeatherIntentService.class);
        // Umeng gets the manifest app key and the channel set in onCreate; the last argument, the
        // push secret, is null.
        UMConfigure.init(this, getMetaData("UMENG_APPKEY"), AppManager.getInstance().getChannel(),
                UMConfigure.DEVICE_TYPE_PHONE, null);
        // The device id arrives through the callback and is only logged here.
        DeviceHelper.init(this, AppManager.getInstance().getChannel(),
                deviceId -> Logger.d("Device id is [" + deviceId + "]"));
        AdSdkInitializer.init(this);
        // The weather SDK gets its app id from WEATHER_SDK_APPID, an image loader adapter and the
        // debug flag.
        AdInitializer.getInstance().init(this, getMetaData("WEATHER_SDK_APPID"), new ImageLoaderAdapter(), debug);
        Logger.d("All modules initialised, channel is [" + AppManager.getInstance().getChannel() + "]");
    }

    /** A string value of the manifest's application meta-data, or "" when absent. */
    private String getMetaData(String key) {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = info.metaData;
            // Any value type is accepted and converted with String.valueOf, so a numeric value 123
            // comes back as "123".
            if (data != null && data.get(key) != null) {
                return String.valueOf(data.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup is logged and falls through to "".
            Logger.e(e.getMessage());
        }
        return "";
    }
}
