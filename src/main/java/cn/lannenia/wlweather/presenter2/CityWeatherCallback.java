/*
 * Handles the weather result for one city in the city list. A successful response is timestamped
 * and stored in AppManager under the city's tag, then the list is redrawn and a CityChangedEvent
 * is posted for the current city. Failures are shown as a toast or as network and server error
 * messages.
 */
package cn.lannenia.wlweather.presenter2;

import cn.ralvitor.rxbus.RxBus;
import cn.lannenia.weather.AppManager;
import cn.lannenia.weather.module.weather.model.bean.WeathersBean;
import cn.lannenia.wlweather.callback.ProgressCallback;
import cn.lannenia.wlweather.event.CityChangedEvent;

class CityWeatherCallback extends ProgressCallback<WeathersBean> {
    final CityListPresenter presenter;
    final int position;
    /**
     * Despite its name, this holds the city tag that CityListPresenter.refreshWeather passes in,
     * and it is used for setWeathersByCityTag.
     */
    final String cityKey;

    CityWeatherCallback(CityListPresenter presenter, int position, String cityKey) {
        this.presenter = presenter;
        this.position = position;
        this.cityKey = cityKey;
    }

    @Override
    public void onSuccess(WeathersBean data) {
        // position is only compared with the current list size; the data itself is matched to the
        // city by tag.
        if (data != null && presenter.mCityBeans != null && position < presenter.mCityBeans.size()) {
            data.lastUpdateTime = System.currentTimeMillis();
            AppManager.getInstance().setWeathersByCityTag(cityKey, data);
            presenter.mView.showCityList(presenter.mCityBeans, presenter.mCurrentCityTag, presenter.mLocateCityTag);
            RxBus.get().post(new CityChangedEvent(presenter.mCurrentCityTag));
        }
    }

    @Override
    public void onFail(String msg, String detail) {
        presenter.mView.showToast(msg);
    }

    @Override
    public void onNetworkError() {
        presenter.mView.showNetworkError();
    }

    @Override
    public void onServerError() {
        presenter.mView.showServerError();
    }
}
