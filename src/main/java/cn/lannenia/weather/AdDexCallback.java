/*
 * Receives the ad layout answer and passes the whole list, unchanged, to AdCache; failures only
 * log and leave AdCache untouched.
 */
package cn.lannenia.weather;

import java.util.ArrayList;

import cn.ralvitor.logger.Logger;
import cn.lannenia.weather.advert.model.bean.AdDexLayoutBean;
import cn.lannenia.wlweather.adcache.AdCache;
import cn.lannenia.wlweather.callback.ProgressCallback;

/**
 * Hands the fetched ad layouts to AdCache, which stores the splash and interstitial slots.
 */
class AdDexCallback extends ProgressCallback<ArrayList<AdDexLayoutBean>> {
    final AppManager appManager;

    AdDexCallback(AppManager appManager) {
        this.appManager = appManager;
    }

    @Override
    public void onSuccess(ArrayList<AdDexLayoutBean> data) {
        // Passed on as received, null or empty included; AdCache decides what is kept.
        AdCache.cacheAds(data);
    }

    @Override
    public void onFail(String code, String msg) {
        // No retry is made from here.
        Logger.w("Ad layout request failed: " + msg);
    }

    @Override
    public void onTimeout() {
        Logger.w("Ad layout request timed out");
    }

    @Override
    public void onNetworkError() {
        Logger.w("Ad layout request: no network");
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onFinish() {
    }
}
