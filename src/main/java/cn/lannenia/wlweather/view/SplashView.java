/*
 * Contract the splash presenter calls as startup proceeds: the privacy outcome or policy prompt, a
 * splash ad or its fallback picture, and finally the guide or the home screen.
 */
package cn.lannenia.wlweather.view;

import cn.lannenia.wlweather.ad.AdItem;

/**
 * The splash screen as SplashPresenter drives it.
 */
public interface SplashView {

    /**
     * The privacy policy was agreed earlier; restricted tells whether the new-install rule of the
     * channel holds the ads back.
     */
    void onPrivacyChecked(boolean restricted);

    void showPrivacyPolicy();

    void showSplashAd(AdItem adItem);

    /**
     * No (more) splash ad: the plain splash picture, then on.
     */
    void showSplashFallback();

    /**
     * First start, no city yet.
     */
    void showGuide();

    void enterHome();
}
