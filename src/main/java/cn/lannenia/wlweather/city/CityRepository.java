/*
 * Fetches a hot-city list and city search results from the weather API, and keeps the hot-city
 * list in CacheManager under the key "hot_cities". Each request passes the API response through
 * ResponseFlatMapper, composes it with ObservableTransformers.ioToMain, observes on the default
 * looper scheduler and subscribes the given ProgressCallback. The Disposable from each request is
 * kept so a caller can cancel it. saveHotCities and getHotCities share the same cache key, so
 * getHotCities returns the last non-null bean that was saved.
 */
package cn.lannenia.wlweather.city;

import cn.ralvitor.cache.CacheManager;
import cn.ralvitor.retrofit.RetrofitManager;
import cn.lannenia.weather.module.city.model.bean.CityBean;
import cn.lannenia.weather.module.city.model.bean.HotCityBean;
import cn.lannenia.weather.module.main.model.bean.CityResultBean;
import cn.lannenia.wlweather.cityapi.CityApi;
import cn.lannenia.wlweather.config.UrlConfig;
import io.reactivex.disposables.Disposable;
import cn.lannenia.wlweather.repository.WeatherRepository;
import cn.lannenia.wlweather.callback.ProgressCallback;
import cn.lannenia.wlweather.transform.ObservableTransformers;
import cn.lannenia.wlweather.transform.ResponseFlatMapper;
import cn.lannenia.wlweather.scheduler2.LooperSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityRepository {
    /**
     * Built once per repository from the shared Retrofit for BASE_URL, and used only by
     * loadHotCities.
     */
    private CityApi cityApi = RetrofitManager.getInstance().getRetrofit(UrlConfig.BASE_URL).create(CityApi.class);
    /**
     * These fields hold the latest subscriptions. A second call replaces the field, so after that
     * only the newest request can be cancelled.
     */
    private Disposable hotCitiesDisposable;
    private Disposable searchDisposable;

    /**
     * Cancels only the hot-city request. The search request is cancelled by cancelSearch.
     */
    public void dispose() {
        if (this.hotCitiesDisposable != null && !this.hotCitiesDisposable.isDisposed()) {
            this.hotCitiesDisposable.dispose();
        }
    }

    public void cancelSearch() {
        if (this.searchDisposable != null && !this.searchDisposable.isDisposed()) {
            this.searchDisposable.dispose();
        }
    }

    public HotCityBean getHotCities() {
        // Reads the value that saveHotCities stores under "hot_cities". The cast throws
        // ClassCastException if an object of another type sits under that key.
        return (HotCityBean) CacheManager.getInstance().get("hot_cities");
    }

    public void loadHotCities(ProgressCallback<HotCityBean> apiCallback) {
        Map<String, String> params = new HashMap<>();
        // The hot-city request sets only type to hotV2 and sends keyword and coordinates as empty
        // strings.
        params.put("type", "hotV2");
        params.put("keyword", "");
        params.put("lat", "");
        params.put("lon", "");
        // subscribeWith returns the callback it was given, so the callback is stored as the
        // Disposable that dispose() cancels.
        this.hotCitiesDisposable = this.cityApi.getHotCities(params).flatMap(new ResponseFlatMapper<HotCityBean>()).compose(ObservableTransformers.ioToMain()).observeOn(LooperSchedulers.getDefaultScheduler()).subscribeWith(apiCallback);
    }

    public void searchCities(String keyword, ProgressCallback<ArrayList<CityResultBean>> progressCallback) {
        Map<String, String> params = new HashMap<>(16);
        params.put("type", "poi");
        params.put("keyword", keyword);
        params.put("lat", "");
        params.put("lon", "");
        // When a cached city has isLocate == 1, its name is sent as "city". If several entries
        // match, the last one wins. If the list is null, empty or has no match, the key is left
        // out.
        List<CityBean> cachedCities = WeatherRepository.getCachedCities();
        if (!(cachedCities == null || cachedCities.isEmpty())) {
            for (CityBean cityBean : cachedCities) {
                if (cityBean.isLocate == 1) {
                    params.put("city", cityBean.city);
                }
            }
        }
        params.put("foreign", "true");
        params.put("gpstype", "gd");
        // Current time in milliseconds, so each request carries a fresh t value.
        params.put("t", String.valueOf(System.currentTimeMillis()));
        this.searchDisposable = RetrofitManager.getInstance().getRetrofit(UrlConfig.BASE_URL).create(CityApi.class).searchCity(params).flatMap(new ResponseFlatMapper<ArrayList<CityResultBean>>()).compose(ObservableTransformers.ioToMain()).observeOn(LooperSchedulers.getDefaultScheduler()).subscribeWith(progressCallback);
    }

    public void saveHotCities(HotCityBean hotCityBean) {
        // A null bean is ignored, so the cached list is never overwritten with null.
        if (hotCityBean != null) {
            CacheManager.getInstance().put("hot_cities", hotCityBean);
        }
    }
}
