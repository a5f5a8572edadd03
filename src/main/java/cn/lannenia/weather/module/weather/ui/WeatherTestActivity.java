/*
 * Activity whose only role is to act as an ApiTestView and to give AppBaseActivity the
 * ApiTestPresenter and ApiTestView class objects; onCreate does nothing beyond the superclass
 * call.
 */
package cn.lannenia.weather.module.weather.ui;

import android.os.Bundle;

import cn.lannenia.weather.common.ui.AppBaseActivity;
import cn.lannenia.weather.module.weather.model.bean.WeathersBean;
import cn.lannenia.wlweather.view.ApiTestView;
import cn.lannenia.wlweather.presenter2.ApiTestPresenter;

/**
 * Pairs ApiTestPresenter with ApiTestView. It sets no content view, and showResult ignores
 * the data it receives.
 */
public class WeatherTestActivity extends AppBaseActivity<ApiTestPresenter, ApiTestView> implements ApiTestView {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * These class objects are what AppBaseActivity receives for its presenter and view types.
     */
    @Override
    protected Class<ApiTestPresenter> getPresenterClass() {
        return ApiTestPresenter.class;
    }

    @Override
    protected Class<ApiTestView> getViewClass() {
        return ApiTestView.class;
    }

    @Override
    public void showResult(WeathersBean data) {

    }
}
