/*
 * Lazily built, process-wide holder of three ApiService instances, one each for the weather, ad
 * and scenic base URLs. They are all created together in the private constructor. Each base URL
 * passes through RetrofitManager.baseUrl, and getApiUrl applies that same call, so the URL it
 * reports matches the one the weather service was built with.
 */
package com.belvelor.xingkong.net;

import cn.ralvitor.retrofit.RetrofitManager;

/**
 * 天气sdk的网络入口：天气、广告和景区三个服务。
 * 设置了 "weather.server.url"（本机的替身服务）时三者都指向它。
 */
public class ApiRetrofit {
    /**
     * These base URLs end with a slash, which Retrofit requires for the relative endpoint paths in
     * ApiService to resolve.
     */
    static final String API_URL = "https://sdk.weather.example/";
    static final String AD_URL = "https://ad.sdk.weather.example/";
    static final String LIANG_URL = "https://scenic.sdk.weather.example/";

    /**
     * volatile, so the double-checked locking in getInstance never publishes a half-built object
     * to another thread.
     */
    private static volatile ApiRetrofit instance;

    private final ApiService apiService;
    private final ApiService adApiService;
    private final ApiService liangApiService;

    private ApiRetrofit() {
        apiService = create(API_URL);
        adApiService = create(AD_URL);
        liangApiService = create(LIANG_URL);
    }

    public static ApiRetrofit getInstance() {
        // The first check skips the lock once the instance exists; the second, inside the lock,
        // stops two threads that raced here from each building an instance.
        if (instance == null) {
            synchronized (ApiRetrofit.class) {
                if (instance == null) {
                    instance = new ApiRetrofit();
                }
            }
        }
        return instance;
    }

    private static ApiService create(String baseUrl) {
        // The same ApiService interface is used for all three services, so any endpoint can be
        // called on any of them; the endpoint only works if that service serves it.
        return RetrofitManager.getInstance().getRetrofit(RetrofitManager.baseUrl(baseUrl)).create(ApiService.class);
    }

    /** 天气服务的地址，sdk的网页也在这里 */
    public static String getApiUrl() {
        return RetrofitManager.baseUrl(API_URL);
    }

    public ApiService getApiService() {
        return apiService;
    }

    public ApiService getAdApiService() {
        return adApiService;
    }

    public ApiService getLiangApiService() {
        return liangApiService;
    }
}
