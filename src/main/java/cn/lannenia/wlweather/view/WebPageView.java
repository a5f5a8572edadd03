/*
 * Contract WebPresenter uses to drive an in-app page. It covers loading and navigation, title and
 * referer, and handing URLs off to another app or to the custom-scheme handling.
 */
package cn.lannenia.wlweather.view;

/**
 * An in-app web page as WebPresenter drives it.
 */
public interface WebPageView {

    /**
     * Nothing to show: the page closes at once.
     */
    void finishPage();

    void loadWebPage(String title, String url);

    /**
     * The referer sent with the page's requests.
     */
    void setHeaderUrl(String headerUrl);

    void openExternalApp(String url);

    /**
     * A wlweather:// link, already URL-decoded.
     */
    void handleCustomScheme(String url);

    void loadUrl(String url);

    void setTitle(String title);

    void closePage();

    void goBack();
}
