/*
 * Fetches ad layouts and A/B test settings from the server, stores them in preferences, and serves
 * single ads back from that stored data. requestAds hands its list to the callback, and cacheAds
 * then splits it by dex_id on a background thread into separate preference entries, which the
 * getters parse again on each call. Layouts for dex_id 70 are also held in a static key map that
 * is built lazily and reset by clearAdMap. Both network requests write the same disposable field,
 * so cancelRequest reaches only the most recently started one.
 */
package cn.lannenia.wlweather.adcache;

import cn.ralvitor.image.ImageConfig;
import cn.ralvitor.image.ImageLoader.ImageOptions;
import cn.ralvitor.logger.Logger;
import cn.ralvitor.retrofit.RetrofitManager;
import cn.lannenia.weather.AppManager;
import cn.lannenia.weather.advert.model.bean.AbTestBean;
import cn.lannenia.weather.advert.model.bean.AdDexBean;
import cn.lannenia.weather.advert.model.bean.AdDexLayoutBean;
import cn.lannenia.weather.advert.model.bean.AdDexListBean;
import cn.lannenia.wlweather.api.AdApi;
import cn.lannenia.wlweather.callback.ProgressCallback;
import cn.lannenia.wlweather.config.UrlConfig;
import cn.lannenia.wlweather.helper.AppParams;
import cn.lannenia.wlweather.picker.RandomPicker;
import cn.lannenia.wlweather.transform.ObservableTransformers;
import cn.lannenia.wlweather.transform.ResponseFlatMapper;
import cn.lannenia.wlweather.util.DensityUtils;
import cn.lannenia.wlweather.util.JsonUtil;
import cn.lannenia.wlweather.util.Prefs;
import cn.lannenia.wlweather.util.StringUtils;
import cn.lannenia.wlweather.util.ThreadManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdCache {

    /**
     * Maps each layout key to its list bean, parsed from the "0x0032" entry; null means not loaded
     * yet, and it stays null while that entry is empty.
     */
    private static HashMap<String, AdDexListBean> adsByKey;

    /**
     * Holds the subscription of whichever request started last; each request method overwrites it.
     */
    private static Disposable disposable;

    /**
     * Builds adsByKey from "0x0032" on first use, keeping only lists with at least one ad, and
     * looks key up in it; when a key repeats, the later entry wins. Once built, the map is reused
     * without rereading preferences until clearAdMap runs. Parse errors are logged and give null.
     */
    public static AdDexListBean getLayoutAd(String key) {
        try {
            AdDexListBean bean = null;
            if (adsByKey == null) {
                String json = Prefs.getString2("0x0032", "");
                if (!StringUtils.isNull(json)) {
                    adsByKey = new HashMap<>();
                    AdDexLayoutBean layoutBean = JsonUtil.fromJson(json, AdDexLayoutBean.class);
                    if (layoutBean != null && layoutBean.layout != null && !layoutBean.layout.isEmpty()) {
                        for (AdDexListBean adDexListBean : layoutBean.layout) {
                            if (adDexListBean != null && adDexListBean.ads != null && !adDexListBean.ads.isEmpty()) {
                                adsByKey.put(adDexListBean.key, adDexListBean);
                            }
                        }
                        if (adsByKey.containsKey(key)) {
                            bean = adsByKey.get(key);
                        }
                    }
                }
            } else {
                if (adsByKey.containsKey(key)) {
                    bean = adsByKey.get(key);
                }
            }
            return bean;
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        return null;
    }

    /**
     * Does nothing when no request has started or the last one has already been disposed.
     */
    public static void cancelRequest() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Sends the device id plus the common parameters; ResponseFlatMapper unwraps the response,
     * which then reaches callback on the main thread.
     */
    public static void requestAbTest(ProgressCallback<AbTestBean> callback) {
        AdApi adApi = RetrofitManager.getInstance().getRetrofit(UrlConfig.BASE_URL).create(AdApi.class);
        HashMap<String, String> params = new HashMap<>();
        params.put("devid", AppParams.getDeviceId());
        AppParams.addCommonParams(params);
        // subscribeWith returns callback itself, so the callback is what cancelRequest later
        // disposes.
        disposable = adApi.abTest(params).flatMap(new ResponseFlatMapper<AbTestBean>()).compose(ObservableTransformers.ioToMain()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(callback);
    }

    /**
     * Asks for the groups with dex ids 9, 70 and 75, the same ids cacheAds sorts by.
     */
    public static void requestAds(ProgressCallback<ArrayList<AdDexLayoutBean>> callback) {
        AdApi adApi = RetrofitManager.getInstance().getRetrofit(UrlConfig.BASE_URL).create(AdApi.class);
        HashMap<String, String> params = new HashMap<>();
        params.put("dex", "9,70,75");
        params.put("appid", AppParams.getAppKey());
        // Multiplying by 1.0F first makes the division floating point, so a 2340 x 1080 screen
        // sends 2.1666667 rather than 2.
        params.put("resolution_ratio", String.valueOf(1.0F * DensityUtils.getInstance().getScreenHeight() / DensityUtils.getInstance().getScreenWidth()));
        AppParams.addCommonParams(params);
        disposable = adApi.ads(params).flatMap(new ResponseFlatMapper<ArrayList<AdDexLayoutBean>>()).compose(ObservableTransformers.ioToMain()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(callback);
    }

    /**
     * Parses the single ad that cacheAds took from the first entry of the "daily_interstitial"
     * list; null when nothing is stored or parsing fails.
     */
    public static AdDexBean getInterstitialAd() {
        try {
            String json = Prefs.getString2("0x0031", "");
            if (!StringUtils.isNull(json)) {
                AdDexBean bean = JsonUtil.fromJson(json, AdDexBean.class);
                if (bean != null) {
                    return bean;
                }
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        return null;
    }

    /**
     * Writes on a ThreadManager thread, so it returns before anything is stored; an exception at
     * any step is logged and skips every step after it.
     */
    public static void cacheAds(ArrayList<AdDexLayoutBean> data) {
        ThreadManager.getInstance().execute(() -> {
            try {
                // Null or empty input leaves all earlier stored values in place.
                if (data == null || data.isEmpty()) {
                    return;
                }
                AdDexLayoutBean bannerDex = null;
                AdDexLayoutBean interstitialNewDex = null;
                AdDexLayoutBean interstitialDex = null;
                // When several entries share a dex_id the last one wins; a dex_id missing from
                // data leaves its stored value untouched.
                for (AdDexLayoutBean dexLayoutBean : data) {
                    if (dexLayoutBean.dex_id == 9) {
                        bannerDex = dexLayoutBean;
                    } else if (dexLayoutBean.dex_id == 75) {
                        interstitialNewDex = dexLayoutBean;
                    } else if (dexLayoutBean.dex_id == 70) {
                        interstitialDex = dexLayoutBean;
                    }
                }
                if (bannerDex != null && bannerDex.layout != null && !bannerDex.layout.isEmpty()) {
                    // The whole dex 9 group is saved, DSP lists included, so getRandomBannerAd can
                    // still pick those ads.
                    Prefs.putString("0x0030", JsonUtil.toJson(bannerDex));
                    // Preload the banner images of non-DSP ads
                    for (AdDexListBean listBean : bannerDex.layout) {
                        if (listBean.isDspAd() || listBean.ads == null || listBean.ads.isEmpty()) {
                            continue;
                        }
                        for (AdDexBean adDexBean : listBean.ads) {
                            Logger.debug("start load splash banner = " + adDexBean.banner);
                            // No callback is passed, so the loaded drawable is not used here.
                            ImageConfig.getInstance().loadDrawable(AppManager.appContext, adDexBean.banner, ImageOptions.defaultOptions(), null);
                        }
                    }
                }
                if (interstitialNewDex != null && interstitialNewDex.layout != null && !interstitialNewDex.layout.isEmpty()) {
                    for (AdDexListBean listBean : interstitialNewDex.layout) {
                        if (listBean != null && listBean.ads != null && !listBean.ads.isEmpty()) {
                            // Only the first ad of each of these two keys is kept; lists with any
                            // other key are ignored.
                            if (StringUtils.equals(listBean.key, "daily_interstitial")) {
                                Prefs.putString("0x0031", JsonUtil.toJson(listBean.ads.get(0)));
                            } else if (StringUtils.equals(listBean.key, "daily_interstitial_new")) {
                                Prefs.putString("0x0041", JsonUtil.toJson(listBean.ads.get(0)));
                            }
                        }
                    }
                }
                if (interstitialDex != null && interstitialDex.layout != null && !interstitialDex.layout.isEmpty()) {
                    // Saved whole, this group is what getLayoutAd and restoreAdMap read into
                    // adsByKey.
                    Prefs.putString("0x0032", JsonUtil.toJson(interstitialDex));
                }
                // restoreAdMap builds only when the map is null, so an already built map keeps its
                // old entries after this call.
                restoreAdMap();
            } catch (Exception e) {
                Logger.error(e.getMessage());
            }
        });
    }

    /**
     * Reads "0x0045", which nothing in this class writes; when empty, a default with is_open 1,
     * full_screen_click 0 and show_type 1 is returned. Unlike the ad getters, parse errors are not
     * caught here.
     */
    public static AbTestBean.WeatherAd getWeatherAdConfig() {
        String json = Prefs.getString2("0x0045", "");
        AbTestBean.WeatherAd bean;
        if (!StringUtils.isNull(json)) {
            bean = JsonUtil.fromJson(json, AbTestBean.WeatherAd.class);
        } else {
            bean = new AbTestBean.WeatherAd();
            bean.is_open = 1;
            bean.full_screen_click = 0;
            bean.show_type = 1;
        }
        return bean;
    }

    /**
     * Pools the ads of every non-empty list in the saved dex 9 group and lets RandomPicker choose,
     * so lists of 2 and 3 ads give 5 candidates. Null when the pool is empty or parsing fails.
     */
    public static AdDexBean getRandomBannerAd() {
        try {
            String json = Prefs.getString2("0x0030", "");
            if (!StringUtils.isNull(json)) {
                AdDexLayoutBean bean = JsonUtil.fromJson(json, AdDexLayoutBean.class);
                if (bean != null && bean.layout != null && !bean.layout.isEmpty()) {
                    List<AdDexBean> adList = new ArrayList<>();
                    for (AdDexListBean listBean : bean.layout) {
                        if (listBean != null && listBean.ads != null && !listBean.ads.isEmpty()) {
                            adList.addAll(listBean.ads);
                        }
                    }
                    if (!adList.isEmpty()) {
                        AdDexBean bestAd = RandomPicker.pick(adList);
                        if (bestAd != null) {
                            return bestAd;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        return null;
    }

    /**
     * Same as getWeatherAdConfig, but reads the "0x0044" entry.
     */
    public static AbTestBean.WeatherAd getWeatherAdConfig2() {
        String json = Prefs.getString2("0x0044", "");
        AbTestBean.WeatherAd bean;
        if (!StringUtils.isNull(json)) {
            bean = JsonUtil.fromJson(json, AbTestBean.WeatherAd.class);
        } else {
            bean = new AbTestBean.WeatherAd();
            bean.is_open = 1;
            bean.full_screen_click = 0;
            bean.show_type = 1;
        }
        return bean;
    }

    /**
     * Parses the ad taken from the "daily_interstitial_new" list; null when absent or unreadable.
     */
    public static AdDexBean getInterstitialNewAd() {
        try {
            String json = Prefs.getString2("0x0041", "");
            if (!StringUtils.isNull(json)) {
                AdDexBean bean = JsonUtil.fromJson(json, AdDexBean.class);
                if (bean != null) {
                    return bean;
                }
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        return null;
    }

    /**
     * Builds adsByKey like getLayoutAd but also keeps lists with no ads, so getLayoutAd may later
     * return a bean whose ads are empty. It catches no exceptions itself; inside cacheAds they are
     * logged by that method.
     */
    public static void restoreAdMap() {
        if (adsByKey == null) {
            String json = Prefs.getString2("0x0032", "");
            if (!StringUtils.isNull(json)) {
                adsByKey = new HashMap<>();
                AdDexLayoutBean bean = JsonUtil.fromJson(json, AdDexLayoutBean.class);
                if (bean != null) {
                    List<AdDexListBean> adDexListBeans = bean.layout;
                    if (adDexListBeans != null && !adDexListBeans.isEmpty()) {
                        for (AdDexListBean layout : bean.layout) {
                            adsByKey.put(layout.key, layout);
                        }
                    }
                }
            }
        }
    }

    /**
     * Setting the map to null makes the next getLayoutAd or restoreAdMap read "0x0032" again.
     */
    public static void clearAdMap() {
        if (adsByKey != null) {
            adsByKey.clear();
            adsByKey = null;
        }
    }
}
