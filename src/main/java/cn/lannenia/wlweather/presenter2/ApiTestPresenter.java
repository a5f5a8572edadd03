/*
 * Runs a single weather request for a city key and reports it through ApiTestCallback; a key that
 * StringUtils.isNull rejects closes the page instead. It keeps no state beyond the view and the
 * repository, and clear does nothing.
 */
package cn.lannenia.wlweather.presenter2;

import cn.lannenia.wlweather.base.BasePresenter;
import cn.lannenia.wlweather.repository.WeatherRepository;
import cn.lannenia.wlweather.util.StringUtils;
import cn.lannenia.wlweather.view.ApiTestView;

public class ApiTestPresenter implements BasePresenter {
    ApiTestView mView;
    private WeatherRepository mWeatherModel;

    public ApiTestPresenter(ApiTestView view) {
        mView = view;
        mWeatherModel = new WeatherRepository();
    }

    @Override
    public void clear() {

    }

    public void testApi(String cityKey) {
        if (StringUtils.isNull(cityKey)) {
            mView.closePage();
            return;
        }
        mWeatherModel.requestWeather(cityKey, new ApiTestCallback(this));
    }
}
