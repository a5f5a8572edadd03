/*
 * Retrofit declaration of the city server's two requests. Both hit the same search path, and the
 * type entry in the map picks the answer: a HotCityBean for hot cities, or a list of
 * CityResultBean for a keyword search.
 */
package cn.lannenia.wlweather.cityapi;

import cn.lannenia.weather.module.city.model.bean.HotCityBean;
import cn.lannenia.weather.module.main.model.bean.CityResultBean;
import cn.ralvitor.retrofit.response.HttpResponse;

import java.util.ArrayList;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The city server: hot cities (type=hotV2) and the keyword search (type=poi).
 */
public interface CityApi {

    @GET("api/city/search")
    Observable<HttpResponse<HotCityBean>> getHotCities(@QueryMap Map<String, String> params);

    @GET("api/city/search")
    Observable<HttpResponse<ArrayList<CityResultBean>>> searchCity(@QueryMap Map<String, String> params);
}
