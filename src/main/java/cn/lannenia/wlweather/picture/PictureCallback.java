/*
 * Subscriber for one page request that remembers whether data arrived. onFinish can then close the
 * view's refresh or load more itself when none did.
 */
package cn.lannenia.wlweather.picture;

import cn.lannenia.wlweather.callback.ProgressCallback;
import cn.lannenia.weather.module.picture.model.bean.PictureBean;

import java.util.ArrayList;

/**
 * Hands one page of pictures to the view; a failed page ends the refresh or the load more.
 */
class PictureCallback extends ProgressCallback<ArrayList<PictureBean>> {
    final BeautyPicturePresenter presenter;
    final boolean refresh;
    final int page;
    /**
     * Stays false on an error, which is how onFinish knows to report the end.
     */
    private boolean delivered;

    PictureCallback(BeautyPicturePresenter presenter, boolean refresh, int page) {
        this.presenter = presenter;
        this.refresh = refresh;
        this.page = page;
    }

    @Override
    public void onSuccess(ArrayList<PictureBean> data) {
        delivered = true;
        // Set from the page this callback asked for, not incremented, so a refresh resets paging
        // to page 2.
        presenter.mNextPage = page + 1;
        if (refresh) {
            presenter.mView.onPicturesLoaded(data);
        } else {
            presenter.mView.onMorePicturesLoaded(data);
        }
    }

    @Override
    public void onFinish() {
        // A failure, or an answer without data, still ends the refresh or the load more.
        if (!delivered) {
            if (refresh) {
                presenter.mView.onPicturesLoaded(null);
            } else {
                presenter.mView.onLoadMoreFinished();
            }
        }
    }
}
