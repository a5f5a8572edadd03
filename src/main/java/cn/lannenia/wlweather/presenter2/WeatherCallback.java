/*
 * Applies one weather request's outcome to WeatherPresenter: on success it replaces the
 * presenter's WeathersBean, shows it and stores it in AppManager under the presenter's city tag.
 * forceRefresh decides whether the loading indicator is shown and hidden, while finishRefresh is
 * called in onPostExecute whatever forceRefresh is.
 */
package cn.lannenia.wlweather.presenter2;

import cn.lannenia.weather.AppManager;
import cn.lannenia.weather.module.weather.model.bean.WeathersBean;
import cn.lannenia.wlweather.callback.ProgressCallback;

class WeatherCallback extends ProgressCallback<WeathersBean> {
    final WeatherPresenter presenter;
    final boolean forceRefresh;

    WeatherCallback(WeatherPresenter presenter, boolean forceRefresh) {
        this.presenter = presenter;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void onSuccess(WeathersBean data) {
        if (data != null) {
            // WeatherPresenter compares this timestamp with its five-minute refresh interval.
            data.lastUpdateTime = System.currentTimeMillis();
            presenter.mWeathersBean = data;
            presenter.mView.showWeather(presenter.mWeathersBean, false);
            AppManager.getInstance().setWeathersByCityTag(presenter.mCityTag, presenter.mWeathersBean);
        }
    }

    @Override
    public void onFail(String msg, String detail) {
        presenter.mView.showToast(msg);
        // The error page is used only when nothing has been loaded yet; with data already present,
        // only the toast appears.
        if (presenter.mWeathersBean == null) {
            presenter.mView.showErrorPage();
        }
    }

    @Override
    public void onPreExecute() {
        if (forceRefresh) {
            presenter.mView.showLoading();
        }
    }

    @Override
    public void onNetworkError() {
        presenter.mView.showNetworkError();
        // Same rule as onFail: the error page appears only when no weather data exists yet.
        if (presenter.mWeathersBean == null) {
            presenter.mView.showErrorPage();
        }
    }

    @Override
    public void onServerError() {
        presenter.mView.showServerError();
    }

    @Override
    public void onPostExecute() {
        if (forceRefresh) {
            presenter.mView.hideLoading();
        }
        presenter.mView.finishRefresh();
    }
}
