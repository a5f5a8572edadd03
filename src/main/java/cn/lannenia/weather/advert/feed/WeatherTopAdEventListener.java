/*
 * Relays native ad events from the GDT SDK to the top ad view's statistics layout, mAdLayout. A
 * click becomes a click report and an exposure starts a visibility check; errors and status
 * changes are ignored.
 */
package cn.lannenia.weather.advert.feed;

import cn.lannenia.wlweather.util.DensityUtils;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

class WeatherTopAdEventListener implements NativeADEventListener {
  final WeatherTopAdView adView;

  WeatherTopAdEventListener(WeatherTopAdView weatherTopAdView) {
    this.adView = weatherTopAdView;
  }

  @Override // com.qq.e.ads.nativ.NativeADEventListener
  public void onADClicked() {
    WeatherTopAdView weatherTopAdView = this.adView;
    weatherTopAdView.mAdLayout.reportClickIfReady();
  }

  @Override // com.qq.e.ads.nativ.NativeADEventListener
  public void onADError(AdError adError) {
  }

  @Override // com.qq.e.ads.nativ.NativeADEventListener
  public void onADExposed() {
    WeatherTopAdView weatherTopAdView = this.adView;
    // Passes the full screen height, from 0 to getScreenHeight(), as the vertical range the layout
    // is checked against.
    weatherTopAdView.mAdLayout.checkExposure(0, DensityUtils.getInstance().getScreenHeight());
  }

  @Override // com.qq.e.ads.nativ.NativeADEventListener
  public void onADStatusChanged() {
  }
}
