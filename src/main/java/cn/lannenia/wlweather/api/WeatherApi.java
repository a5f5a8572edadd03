package cn.lannenia.wlweather.api;

import cn.lannenia.weather.module.picture.model.bean.PictureBean;
import cn.lannenia.weather.module.term.model.bean.SolarTermBean;
import cn.lannenia.weather.module.weather.model.bean.WeathersBean;
import cn.ralvitor.retrofit.response.HttpResponse;

import java.util.ArrayList;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The weather server.
 */
public interface WeatherApi {

    /**
     * One city's weather: city_key, app_key.
     */
    @GET("api/weather")
    Observable<HttpResponse<WeathersBean>> fetchWeather(@QueryMap Map<String, String> params);

    /**
     * One page of the beauty pictures of a kind: type, page (from 1), size.
     */
    @GET("api/picture/list")
    Observable<HttpResponse<ArrayList<PictureBean>>> getBeautyPictures(@QueryMap Map<String, String> params);

    /**
     * The 24 solar terms of a year, in their order: year.
     */
    @GET("api/solar/terms")
    Observable<HttpResponse<ArrayList<SolarTermBean>>> getSolarTerms(@QueryMap Map<String, String> params);
}
