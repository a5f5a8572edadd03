/*
 * Callbacks BeautyPicturePresenter drives: onRequestStart on a first load, then one of the three
 * result methods for the outcome of each request.
 */
package cn.lannenia.wlweather.pictureview;

import cn.lannenia.weather.module.picture.model.bean.PictureBean;

import java.util.List;

/**
 * One kind's page of beauty pictures as BeautyPicturePresenter drives it.
 */
public interface BeautyPictureView {

    void onRequestStart();

    /**
     * The first page (a refresh); null when it failed, the shown list then stays.
     */
    void onPicturesLoaded(List<PictureBean> beans);

    /**
     * The next page, to append.
     */
    void onMorePicturesLoaded(List<PictureBean> beans);

    /**
     * Loading the next page failed.
     */
    void onLoadMoreFinished();
}
