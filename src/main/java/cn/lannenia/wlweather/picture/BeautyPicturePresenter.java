/*
 * Builds a paged request for the current type and cancels any request still in flight. It then
 * subscribes a PictureCallback, which reports to the view and advances mNextPage on success.
 * Requests run on an IO thread and are delivered on the main thread. Only the latest request is
 * kept, so clear cancels it when the page goes away.
 */
package cn.lannenia.wlweather.picture;

import cn.lannenia.wlweather.api.WeatherApi;
import cn.lannenia.wlweather.base.BasePresenter;
import cn.lannenia.wlweather.config.UrlConfig;
import cn.lannenia.wlweather.pictureview.BeautyPictureView;
import cn.lannenia.wlweather.transform.ObservableTransformers;
import cn.lannenia.wlweather.transform.ResponseFlatMapper;
import cn.lannenia.weather.module.picture.model.bean.PictureBean;
import cn.ralvitor.retrofit.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * Loads the beauty pictures of one kind page by page: a refresh loads the first page again, a
 * load more the next one.
 */
public class BeautyPicturePresenter implements BasePresenter {

    static final int PAGE_SIZE = 30;

    final BeautyPictureView mView;
    private final WeatherApi mApi;
    /**
     * Kind sent as type; it is set through attachType before loading, else it stays 1.
     */
    private int mType = 1;
    /** The next page to ask for. */
    int mNextPage = 1;
    private Disposable mDisposable;

    public BeautyPicturePresenter(BeautyPictureView view) {
        this.mView = view;
        this.mApi = RetrofitManager.getInstance().getRetrofit(UrlConfig.BASE_URL).create(WeatherApi.class);
    }

    public void attachType(int type) {
        this.mType = type;
    }

    /**
     * @param refresh true for the first page, false for the next one
     * @param first   true for the page's initial load
     */
    public void getBeautyPicture(boolean refresh, boolean first) {
        if (first) {
            mView.onRequestStart();
        }
        // A refresh always asks for page 1; otherwise mNextPage, which advances only when a page
        // arrives. A failed load more therefore asks for the same page again. E.g. after pages 1
        // and 2 load, the next load more asks for 3.
        int page = refresh ? 1 : mNextPage;
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(mType));
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(PAGE_SIZE));
        // Cancelling before resubscribing keeps an older, slower response from reaching the view
        // after a newer one.
        clear();
        mDisposable = mApi.getBeautyPictures(params)
                .flatMap(new ResponseFlatMapper<ArrayList<PictureBean>>())
                .compose(ObservableTransformers.ioToMain())
                .subscribeWith(new PictureCallback(this, refresh, page));
    }

    @Override
    public void clear() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
