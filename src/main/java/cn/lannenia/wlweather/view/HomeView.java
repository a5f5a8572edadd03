/*
 * Contract the home screen implements for its presenter. It covers switching, listing and
 * refreshing city pages, two interstitial ad variants, notification and share dialogs, an exit
 * toast and leaving the app.
 */
package cn.lannenia.wlweather.view;

import cn.lannenia.weather.advert.model.bean.AdDexBean;
import cn.lannenia.weather.module.city.model.bean.CityBean;

import java.util.List;

/**
 * The home screen (one weather page per city) as HomePresenter drives it.
 */
public interface HomeView {

    void showNotificationDialog();

    void showShareDialog();

    void showInterstitialNewAd(AdDexBean adDexBean);

    void showInterstitialAd(AdDexBean adDexBean);

    void showCity(CityBean cityBean);

    void selectCity(int position);

    void refreshCity(CityBean cityBean);

    void showCities(List<CityBean> cityBeans, int position);

    void showExitToast();

    void exitApp();
}
