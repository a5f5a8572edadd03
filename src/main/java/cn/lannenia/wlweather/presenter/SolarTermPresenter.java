/*
 * Requests one year's terms, cancelling any earlier request first. It subscribes a
 * SolarTermCallback carrying the asked name, so the view can open on that term. Work runs on an IO
 * thread with results on the main thread, and clear cancels a pending request when the screen goes
 * away.
 */
package cn.lannenia.wlweather.presenter;

import cn.lannenia.wlweather.api.WeatherApi;
import cn.lannenia.wlweather.base.BasePresenter;
import cn.lannenia.wlweather.config.UrlConfig;
import cn.lannenia.wlweather.transform.ObservableTransformers;
import cn.lannenia.wlweather.transform.ResponseFlatMapper;
import cn.lannenia.wlweather.view.ISolarTermView;
import cn.lannenia.weather.module.term.model.bean.SolarTermBean;
import cn.ralvitor.retrofit.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * Loads the solar terms of a year and shows them from the asked one.
 */
public class SolarTermPresenter implements BasePresenter {

    /**
     * Package-private so SolarTermCallback can reach the view.
     */
    final ISolarTermView mView;
    private final WeatherApi mApi;
    private Disposable mDisposable;

    public SolarTermPresenter(ISolarTermView view) {
        this.mView = view;
        this.mApi = RetrofitManager.getInstance().getRetrofit(UrlConfig.BASE_URL).create(WeatherApi.class);
    }

    /**
     * @param name the term to start from (its display name)
     */
    public void getSolarTermsDetail(String year, String name) {
        Map<String, String> params = new HashMap<>();
        params.put("year", year);
        // Cancelling before resubscribing means a quick second call replaces the first rather than
        // racing it.
        clear();
        mDisposable = mApi.getSolarTerms(params)
                .flatMap(new ResponseFlatMapper<ArrayList<SolarTermBean>>())
                .compose(ObservableTransformers.ioToMain())
                .subscribeWith(new SolarTermCallback(this, name));
    }

    @Override
    public void clear() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
