/*
 * Retrofit declaration of the two ad config requests. Each GET sends every map entry as a query
 * parameter on a path relative to the base URL, and its Observable emits the server's HttpResponse
 * wrapper.
 */
package cn.lannenia.wlweather.api;

import cn.lannenia.weather.advert.model.bean.AbTestBean;
import cn.lannenia.weather.advert.model.bean.AdDexLayoutBean;
import cn.ralvitor.retrofit.response.HttpResponse;

import java.util.ArrayList;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The ad config server: the A/B test switches and the ad layouts.
 */
public interface AdApi {

    @GET("api/ab/test")
    Observable<HttpResponse<AbTestBean>> abTest(@QueryMap Map<String, String> params);

    /**
     * The ad layouts of the dex ids in the "dex" parameter (comma separated).
     */
    @GET("api/ad/config")
    Observable<HttpResponse<ArrayList<AdDexLayoutBean>>> ads(@QueryMap Map<String, String> params);
}
