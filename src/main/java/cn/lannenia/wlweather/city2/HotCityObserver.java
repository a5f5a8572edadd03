/*
 * Callback for the hot-city network load: a non-null result is saved to the repository cache and
 * then passed to the presenter to show, while a null result is ignored.
 */
package cn.lannenia.wlweather.city2;

import cn.lannenia.weather.module.city.model.bean.HotCityBean;
import cn.lannenia.wlweather.callback.ProgressCallback;

class HotCityObserver extends ProgressCallback<HotCityBean> {
    final CityPresenter presenter;

    HotCityObserver(CityPresenter cityPresenter) {
        this.presenter = cityPresenter;
    }

    @Override
    public void onSuccess(HotCityBean hotCityBean) {
        if (hotCityBean != null) {
            // Saving before showing lets the next getHotCityList call show this data at once, from
            // the cache.
            this.presenter.mModel.saveHotCities(hotCityBean);
            this.presenter.handleHotCityBean(hotCityBean);
        }
    }
}
