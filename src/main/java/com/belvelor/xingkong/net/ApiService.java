/*
 * Retrofit interface for the sdk endpoints, where each method returns an RxJava Observable of the
 * library's HttpResponse wrapper. The weather, city, feed and topic endpoints declare an Object
 * payload, so callers convert the data with GsonUtils. The scenic endpoints declare their concrete
 * types, so the converter deserializes them directly. GET endpoints take their arguments as query
 * parameters, usually cityId plus token. The POST endpoints take a caller-built RequestBody, and
 * this interface does not fix its format.
 */
package com.belvelor.xingkong.net;

import com.belvelor.xingkong.moduel.mvp.bean.response.CityNameResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CurrentSelectResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.NearlyResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.ScenicHomeResponse;

import java.util.List;

import cn.ralvitor.retrofit.response.HttpResponse;
import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 天气sdk的接口；ApiRetrofit 为天气、广告和景区三个服务各建一个实例
 */
public interface ApiService {

    //    天气
    @GET("hfsdk/weather/now")
    Observable<HttpResponse<Object>> getNowWeather(@Query("cityId") int cityId, @Query("token") String token);

    /**
     * Called with the same cityId and token query parameters as the other city weather GETs.
     */
    @GET("hfsdk/weather/hourly")
    Observable<HttpResponse<Object>> getHourlyWeather(@Query("cityId") int cityId, @Query("token") String token);

    @GET("hfsdk/weather/daily")
    Observable<HttpResponse<Object>> getDailyWeather(@Query("cityId") int cityId, @Query("token") String token);

    /**
     * Shared by the home page and the fifteen-day detail model, which both convert it into
     * CityDailyResponse.DataBean lists.
     */
    @GET("hfsdk/weather/fifteen")
    Observable<HttpResponse<Object>> getFifDetailCity(@Query("cityId") int cityId, @Query("token") String token);

    @GET("hfsdk/weather/forty/forecast")
    Observable<HttpResponse<Object>> getFortyForecast(@Query("cityId") int cityId, @Query("token") String token);

    /**
     * The forty-day page's daily forecast; FortyPredictModelImp converts its data into
     * FortyDailyResponse.DataBean items.
     */
    @GET("hfsdk/weather/forty/daily")
    Observable<HttpResponse<Object>> getFortyDaily(@Query("cityId") int cityId, @Query("token") String token);

    @GET("hfsdk/weather/warn")
    Observable<HttpResponse<Object>> getCityWarnTip(@Query("cityId") int cityId, @Query("token") String token);

    /**
     * The extra brief flag is sent as a boolean query parameter next to cityId and token.
     */
    @GET("hfsdk/weather/unusual")
    Observable<HttpResponse<Object>> getUnusualWeather(@Query("cityId") int cityId, @Query("token") String token, @Query("brief") boolean brief);

    @GET("hfsdk/weather/rain")
    Observable<HttpResponse<Object>> getTwoHourRainCity(@Query("cityId") int cityId, @Query("token") String token);

    /**
     * Takes only the token; no city parameter is sent.
     */
    @GET("hfsdk/weather/typhoon")
    Observable<HttpResponse<Object>> getTyphoonData(@Query("token") String token);

    /**
     * Also token-only; the result is a single object, not a list.
     */
    @GET("hfsdk/weather/term/next")
    Observable<HttpResponse<Object>> getNextTerm(@Query("token") String token);

    /**
     * This and the next three endpoints are POSTs, and their parameters travel in the RequestBody,
     * not in the query.
     */
    @POST("hfsdk/weather/forty")
    Observable<HttpResponse<Object>> getFortyWeather(@Body RequestBody body);

    @POST("hfsdk/weather/lifeindex")
    Observable<HttpResponse<Object>> getLifeIndexPart(@Body RequestBody body);

    @POST("hfsdk/weather/sunmoon")
    Observable<HttpResponse<Object>> getSunMoonTime(@Body RequestBody body);

    @POST("hfsdk/weather/current")
    Observable<HttpResponse<Object>> getCurrentWeather(@Body RequestBody body);

    @GET("hfsdk/topic")
    Observable<HttpResponse<Object>> getTopicData(@Query("cityId") int cityId, @Query("token") String token);

    /**
     * pageId and pageSize are sent as query parameters, along with the token.
     */
    @GET("hfsdk/news")
    Observable<HttpResponse<Object>> getNewsList(@Query("pageId") int pageId, @Query("pageSize") int pageSize, @Query("token") String token);

    /**
     * Takes only an int version, with no token or city.
     */
    @GET("hfsdk/upgrade")
    Observable<HttpResponse<Object>> getSoftUpgrade(@Query("version") int version);

    //    城市
    @GET("hfsdk/city/hot/in")
    Observable<HttpResponse<Object>> getSearchHotInCity();

    @GET("hfsdk/city/hot/out")
    Observable<HttpResponse<Object>> getSearchHotOutCity();

    /**
     * The search term goes in the RequestBody, not in the query string.
     */
    @POST("hfsdk/city/search")
    Observable<HttpResponse<Object>> getSearchCity(@Body RequestBody body);

    //    广告与资讯
    @GET("hfsdk/ad/cloud")
    Observable<HttpResponse<Object>> getAdCloud();

    /**
     * appType selects the app's feed; the shown models always send 4.
     */
    @GET("hfsdk/feed/category")
    Observable<HttpResponse<Object>> getCategory(@Query("appType") int appType);

    /**
     * type carries the category id as a string, and start and length choose the page of content
     * items.
     */
    @GET("hfsdk/feed/content")
    Observable<HttpResponse<Object>> getCategoryContent(@Query("appType") int appType, @Query("type") String type,
                                                        @Query("start") int start, @Query("length") int length);

    //    景区
    @GET("hfsdk/scenic/home")
    Observable<HttpResponse<ScenicHomeResponse>> getScenicHomeData(@Query("cityId") int cityId, @Query("token") String token);

    @GET("hfsdk/scenic/switch")
    Observable<HttpResponse<List<NearlyResponse>>> getSwitchListData(@Query("cityId") int cityId, @Query("token") String token);

    @GET("hfsdk/scenic/nearly")
    Observable<HttpResponse<List<NearlyResponse>>> getNearlyData(@Query("cityId") int cityId, @Query("token") String token);

    /**
     * The payload is a list of CurrentSelectResponse's nested DetailBean, not of the outer type.
     */
    @GET("hfsdk/scenic/province")
    Observable<HttpResponse<List<CurrentSelectResponse.DetailBean>>> getProvinceWeatherData(@Query("cityId") int cityId, @Query("token") String token);

    @GET("hfsdk/scenic/current")
    Observable<HttpResponse<CurrentSelectResponse>> getCurrentSelectData(@Query("cityId") int cityId, @Query("token") String token);

    @GET("hfsdk/scenic/cityname")
    Observable<HttpResponse<CityNameResponse>> getCityNameData(@Query("cityId") int cityId, @Query("token") String token);
}
