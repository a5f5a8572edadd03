/*
 * Forwards GDT native-ad events for WeatherAdIndexView to its mAdLayout. An exposure runs
 * checkExposure over 0 to the screen height, and a click calls reportClickIfReady. Error and
 * status-change events are ignored.
 */
package cn.lannenia.weather.advert.feed;

import cn.lannenia.wlweather.util.DensityUtils;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

class IndexAdEventListener implements NativeADEventListener {

    final WeatherAdIndexView view;

    IndexAdEventListener(WeatherAdIndexView view) {
        this.view = view;
    }

    @Override
    public void onADExposed() {
        view.mAdLayout.checkExposure(0, DensityUtils.getInstance().getScreenHeight());
    }

    @Override
    public void onADClicked() {
        view.mAdLayout.reportClickIfReady();
    }

    @Override
    public void onADError(AdError adError) {

    }

    @Override
    public void onADStatusChanged() {

    }

}
