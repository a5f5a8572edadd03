/*
 * Starts the Kuaishou SDK with a given app id and remembers the last id that started it, so repeat
 * calls with that id are skipped. The AdConfig overload reads the id from the news module's
 * config.
 */
package cn.lannenia.wlweather.adsdk;

import android.content.Context;

import cn.lannenia.weather.AppManager;
import cn.ralvitor.logger.Logger;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.sylavex.cooperativestorelib.main.AdConfig;

/**
 * Starts the Kuaishou ad SDK, once per app id, before a KS ad is loaded.
 */
public class AdSdkInitializer {

    /**
     * Set only after KsAdSDK.init reports success, so a failed start is tried again on the next
     * call.
     */
    private static String sAppId;

    public static synchronized void init(Context context, String appId) {
        // Because the method is synchronized, two threads cannot both pass this check and start
        // the SDK twice with the same id.
        if (context == null || appId == null || appId.isEmpty() || appId.equals(sAppId)) {
            return;
        }
        SdkConfig config = new SdkConfig.Builder()
                .appId(appId)
                .showNotification(true)
                .debug(false)
                .build();
        // Passing the application context keeps an activity from being held by the SDK.
        if (KsAdSDK.init(context.getApplicationContext(), config)) {
            sAppId = appId;
        } else {
            Logger.e("KS ad sdk init failed, app id is [" + appId + "]");
        }
    }

    /**
     * Starts the SDK with the KS app id of an ad config (the news module's sources).
     */
    public static void init(AdConfig adConfig) {
        if (adConfig != null && adConfig.ks != null) {
            // AppManager.appContext is used here, and a null value makes the inner init return
            // without starting the SDK.
            init(AppManager.appContext, adConfig.ks.appId);
        }
    }
}
