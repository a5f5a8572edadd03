/*
 * Static holder of the servers' base URL and the page addresses built on it. BASE_URL is resolved
 * through RetrofitManager.baseUrl once at class load and again on each init call.
 */
package cn.lannenia.wlweather.config;

import android.content.Context;

import cn.ralvitor.retrofit.RetrofitManager;

/**
 * The app servers' base URL and its pages. The system property "weather.server.url", when set,
 * points every server at another address (the stub server's); else the app's default is used.
 */
public class UrlConfig {

    private static final String DEFAULT_BASE_URL = "https://api.weather.example/";

    public static String BASE_URL = RetrofitManager.baseUrl(DEFAULT_BASE_URL);

    /**
     * Reads the setting again, so a value set after class loading counts from now on.
     */
    public static void init(Context context) {
        // Code that builds URLs before init gets the class-load value; after init it gets the
        // current one.
        BASE_URL = RetrofitManager.baseUrl(DEFAULT_BASE_URL);
    }

    public static String getUserAgreementUrl() {
        // The page URL is plain concatenation, so BASE_URL has to end with "/" for the page path
        // to join correctly.
        return BASE_URL + "static/user_agreement.html";
    }

    public static String getPrivacyPolicyUrl() {
        return BASE_URL + "static/privacy_policy.html";
    }

    public static String getSdkDocUrl() {
        return BASE_URL + "static/sdk_doc.html";
    }
}
