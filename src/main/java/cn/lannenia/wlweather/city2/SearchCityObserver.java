/*
 * Callback for a city search: it passes the results to the view only if they are non-null and the
 * presenter's search subscription is still active.
 */
package cn.lannenia.wlweather.city2;

import cn.lannenia.weather.module.main.model.bean.CityResultBean;
import cn.lannenia.wlweather.callback.ProgressCallback;

import java.util.ArrayList;

class SearchCityObserver extends ProgressCallback<ArrayList<CityResultBean>> {
    final CityPresenter presenter;

    SearchCityObserver(CityPresenter cityPresenter) {
        this.presenter = cityPresenter;
    }

    @Override
    public void onSuccess(ArrayList<CityResultBean> results) {
        // A disposed subscription means the search was cancelled, by an empty query or clear(), so
        // results that arrive late are dropped.
        if (results != null && !this.presenter.mSearchDisposable.isDisposed()) {
            this.presenter.mView.showSearchResult(results);
        }
    }
}
