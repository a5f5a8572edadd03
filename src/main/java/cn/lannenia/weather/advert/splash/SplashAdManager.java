/*
 * Loads a GDT splash ad into a container and, once it is on screen, may lay a cover view over it
 * based on remote config. loadAd creates the SplashAD with a GdtSplashListener; that listener
 * forwards SDK events through the listener field and calls showCoverView when the ad is presented.
 * Both cover variants report a skip as onAdClosed through the same listener, with the adInfo given
 * at construction.
 */
package cn.lannenia.weather.advert.splash;

import android.app.Activity;
import android.view.ViewGroup;

import cn.ralvitor.logger.Logger;
import cn.lannenia.weather.AppManager;
import cn.lannenia.weather.advert.model.bean.AbTestBean;
import cn.lannenia.wlweather.ad.AdItem;
import cn.lannenia.wlweather.adcache.AdCache;

import com.qq.e.ads.splash.SplashAD;

public class SplashAdManager {
  AdItem adInfo;
  SplashAdListener listener;
  private Activity mActivity;
  private ViewGroup container;

  public SplashAdManager(Activity activity, ViewGroup container1, AdItem adInfo, SplashAdListener listener) {
    this.mActivity = activity;
    this.container = container1;
    this.adInfo = adInfo;
    this.listener = listener;
  }

  public void loadAd() {
    // With any input missing it returns silently, and the listener is not told.
    if (mActivity == null || adInfo == null || container == null) {
      return;
    }
    Logger.d("Start load gdt splash ad, ad id is [" + adInfo.adId + "]");
    SplashAD mSplashAD = new SplashAD(mActivity, adInfo.adId, new GdtSplashListener(this));
    mSplashAD.fetchAndShowIn(container);
  }

  final void showCoverView() {
    // The cover is shown only on the built-in channel, when weather ad config 2 exists and its
    // is_open is 1.
    if (!AppManager.getInstance().isBuiltInChannel()) {
      return;
    }
    AbTestBean.WeatherAd weatherAd = AdCache.getWeatherAdConfig2();
    if (weatherAd == null) {
      return;
    }
    if (!weatherAd.isAdOpen()) {
      return;
    }
    // A show_type of 2 picks the light cover; any other value, including 0, picks the dark one.
    // Both are added with MATCH_PARENT, after the SDK has filled the container, so they sit on top
    // of the splash.
    if (weatherAd.show_type == 2) {
      SplashLightCoverView coverView = new SplashLightCoverView(mActivity);
      // Full-screen click mode skips all of the cover's click listeners; see setCoverClick.
      coverView.setCoverClick(weatherAd.isFullscreenClick());
      coverView.setSkipListener(() -> {
        if (listener != null) {
          listener.onAdClosed(adInfo.adSource, adInfo.adPosition);
        }
      });
      container.addView(coverView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    } else {
      SplashDarkCoverView coverView = new SplashDarkCoverView(mActivity);
      coverView.setCoverClick(weatherAd.isFullscreenClick());
      coverView.setSkipListener(() -> {
        if (listener != null) {
          listener.onAdClosed(adInfo.adSource, adInfo.adPosition);
        }
      });
      container.addView(coverView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
  }
}
