/*
 * Retrofit declaration of the city search request. The map's entries become query parameters, and
 * it hits the same path with the same result type as CityApi.searchCity.
 */
package cn.lannenia.wlweather.api;

import cn.lannenia.weather.module.main.model.bean.CityResultBean;
import cn.ralvitor.retrofit.response.HttpResponse;

import java.util.ArrayList;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The city server, as the location lookup uses it (type=gps).
 */
public interface CityApiService {

    @GET("api/city/search")
    Observable<HttpResponse<ArrayList<CityResultBean>>> searchCity(@QueryMap Map<String, String> params);
}
