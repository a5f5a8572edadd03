/*
 * Translates GDT splash SDK callbacks into the app's SplashAdListener calls, reading the listener
 * and adInfo directly from the owning SplashAdManager. Load maps to onAdRequested, present to
 * onAdShow followed by showCoverView, click to onAdClick, dismiss to onAdClosed, and no-ad to
 * onAdError. Exposure and tick are ignored. Every forwarded call is skipped while the manager's
 * listener is null.
 */
package cn.lannenia.weather.advert.splash;

import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

class GdtSplashListener implements SplashADListener {
  final SplashAdManager adManager;

  GdtSplashListener(SplashAdManager splashAdManager) {
    this.adManager = splashAdManager;
  }

  @Override // com.qq.e.ads.splash.SplashADListener
  public void onADClicked() {
    if (this.adManager.listener != null) {
      SplashAdListener splashAdListener = this.adManager.listener;
      SplashAdManager splashAdManager = this.adManager;
      splashAdListener.onAdClick(splashAdManager.adInfo.adSource, splashAdManager.adInfo, this.adManager.adInfo.adPosition);
    }
  }

  @Override // com.qq.e.ads.splash.SplashADListener
  public void onADDismissed() {
    if (this.adManager.listener != null) {
      SplashAdListener splashAdListener = this.adManager.listener;
      SplashAdManager splashAdManager = this.adManager;
      splashAdListener.onAdClosed(splashAdManager.adInfo.adSource, this.adManager.adInfo.adPosition);
    }
  }

  @Override // com.qq.e.ads.splash.SplashADListener
  public void onADExposure() {
  }

  @Override // com.qq.e.ads.splash.SplashADListener
  public void onADLoaded(long expireTime) {
    if (this.adManager.listener != null) {
      // Reports adId here, while the other callbacks pass adSource.
      this.adManager.listener.onAdRequested(this.adManager.adInfo.adId, this.adManager.adInfo.adPosition);
    }
  }

  @Override // com.qq.e.ads.splash.SplashADListener
  public void onADPresent() {
    if (this.adManager.listener != null) {
      SplashAdListener splashAdListener = this.adManager.listener;
      SplashAdManager splashAdManager = this.adManager;
      splashAdListener.onAdShow(splashAdManager.adInfo.adSource, splashAdManager.adInfo, this.adManager.adInfo.adPosition);
    }
    // Runs even when there is no listener, so the cover view still goes over the splash once the
    // SDK reports it present.
    this.adManager.showCoverView();
  }

  @Override // com.qq.e.ads.splash.SplashADListener
  public void onADTick(long millisUntilFinished) {
  }

  @Override // com.qq.e.ads.splash.SplashADListener
  public void onNoAD(AdError adError) {
    // A null adError is not forwarded, so the listener hears nothing about that failure.
    if (this.adManager.listener != null && adError != null) {
      this.adManager.listener.onAdError(this.adManager.adInfo.adSource, this.adManager.adInfo.adPosition, "gdt splash error------>" + adError.getErrorMsg());
    }
  }
}
