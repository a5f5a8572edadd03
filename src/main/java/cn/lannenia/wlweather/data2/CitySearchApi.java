/*
 * Builds the query map for a GPS-type city search and sends it through the Retrofit
 * CityApiService, delivering the parsed list of CityResultBean to a ProgressCallback. The response
 * passes through ResponseFlatMapper and the ioToMain transformer, and results are observed on the
 * Android main thread.
 */
package cn.lannenia.wlweather.data2;

import cn.ralvitor.retrofit.RetrofitManager;
import cn.ralvitor.retrofit.response.HttpResponse;
import cn.lannenia.weather.module.main.model.bean.CityResultBean;
import cn.lannenia.wlweather.api.CityApiService;
import cn.lannenia.wlweather.callback.ProgressCallback;
import cn.lannenia.wlweather.config.UrlConfig;
import cn.lannenia.wlweather.transform.ObservableTransformers;
import cn.lannenia.wlweather.transform.ResponseFlatMapper;
import cn.lannenia.wlweather.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class CitySearchApi {
    public static void searchCities(
        String search,
        String adcode,
        double lat,
        double lon,
        boolean isForeign,
        ProgressCallback<ArrayList<CityResultBean>> callback) {
        // The fixed keys are put unconditionally, and a search that StringUtils.isNull rejects
        // becomes an empty keyword rather than being dropped, so the keyword key is always sent.
        Map<String, String> params = new HashMap<>(16);
        params.put("type", "gps");
        params.put("keyword", StringUtils.isNull(search) ? "" : search);
        params.put("lat", StringUtils.isNull(String.valueOf(lat)) ? "" : String.valueOf(lat));
        params.put("lon", StringUtils.isNull(String.valueOf(lon)) ? "" : String.valueOf(lon));
        params.put("foreign", String.valueOf(isForeign));
        // adcode is the only optional key: when StringUtils.isNull reports it as null it is left
        // out entirely, not sent empty.
        if (!StringUtils.isNull(adcode)) {
            params.put("adcode", adcode);
        }
        params.put("gpstype", "gd");
        // t carries the current millisecond time, so two calls one second apart send values
        // differing by about 1000.
        params.put("t", String.valueOf(System.currentTimeMillis()));
        // subscribeWith makes the callback the observer of the whole chain, so it receives the
        // result or the error after observeOn has moved delivery to the main thread.
        Disposable observable = RetrofitManager.getInstance().getRetrofit(UrlConfig.BASE_URL).create(CityApiService.class).searchCity(params).flatMap(new ResponseFlatMapper<ArrayList<CityResultBean>>()).compose(ObservableTransformers.ioToMain()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(callback);
    }
}
