/*
 * Forwards each stage of a test weather request to ApiTestPresenter's view: loading is shown in
 * onPreExecute and hidden in onPostExecute, a result is displayed as it arrives, and failures
 * become a toast of the detail text or a network or server error message.
 */
package cn.lannenia.wlweather.presenter2;

import cn.lannenia.weather.module.weather.model.bean.WeathersBean;
import cn.lannenia.wlweather.callback.ProgressCallback;

class ApiTestCallback extends ProgressCallback<WeathersBean> {
    final ApiTestPresenter presenter;

    ApiTestCallback(ApiTestPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(WeathersBean data) {
        presenter.mView.showResult(data);
    }

    @Override
    public void onFail(String msg, String detail) {
        presenter.mView.showToast(detail);
    }

    @Override
    public void onPreExecute() {
        presenter.mView.showLoading();
    }

    @Override
    public void onNetworkError() {
        presenter.mView.showNetworkError();
    }

    @Override
    public void onServerError() {
        presenter.mView.showServerError();
    }

    @Override
    public void onPostExecute() {
        presenter.mView.hideLoading();
    }
}
