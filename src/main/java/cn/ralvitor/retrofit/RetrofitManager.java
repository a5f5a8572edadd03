/*
 * Caches one Retrofit per base URL string. All of them share a single OkHttpClient with 20 s
 * connect, read and write timeouts, Gson converters and RxJava 2 call adapters. getRetrofit()
 * resolves the default server through baseUrl, where a system property can override it.
 */
package cn.ralvitor.retrofit;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import cn.lannenia.wlweather.config.UrlConfig;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit per base URL, sharing an OkHttp client; Gson bodies and RxJava 2 calls.
 */
public class RetrofitManager {
    /** The setting that points the servers at another address (the stub server's). */
    public static final String BASE_URL_PROPERTY = "weather.server.url";

    private static final RetrofitManager INSTANCE = new RetrofitManager();

    /**
     * A plain HashMap guarded by the synchronized getRetrofit. Keys are compared as strings, so
     * URLs differing only in a trailing slash get separate instances.
     */
    private final Map<String, Retrofit> mRetrofits = new HashMap<>();
    private final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .build();

    public static RetrofitManager getInstance() {
        return INSTANCE;
    }

    /** Retrofit for the app's default server. */
    public Retrofit getRetrofit() {
        return getRetrofit(baseUrl(UrlConfig.BASE_URL));
    }

    /**
     * Synchronized so that two threads asking for a new URL build and store only one instance.
     */
    public synchronized Retrofit getRetrofit(String baseUrl) {
        Retrofit retrofit = mRetrofits.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(mClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            mRetrofits.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    /** The setting when given, else the fallback. */
    public static String baseUrl(String fallback) {
        String url = System.getProperty(BASE_URL_PROPERTY);
        if (url == null || url.isEmpty()) {
            return fallback;
        }
        return url.endsWith("/") ? url : url + "/";
    }
}
