/*
 * Connects a web page view to its URLs: it opens the first page, sorts each navigation into
 * in-page load, external app, custom scheme or drop, filters titles, and decides whether back
 * closes the page. The URL to load arrives as postData and is kept as mOriginalUrl for the back
 * check.
 */
package cn.lannenia.wlweather.presenter;

import cn.ralvitor.logger.Logger;
import cn.lannenia.wlweather.base.BasePresenter;
import cn.lannenia.wlweather.view.WebPageView;
import cn.lannenia.wlweather.util.StringUtils;

import java.net.URLDecoder;

/**
 * WebView相关处理
 */
public class WebPresenter implements BasePresenter {

    private static final String EMPTY_PAGE = "about:blank";

    private WebPageView mView;

    private String mOriginalUrl;

    public WebPresenter(WebPageView view) {
        this.mView = view;
    }

    public void initWebInfo(String jumpUrl, String postData, String initTitle) {
        if (StringUtils.isNull(postData)) {
            mView.finishPage();
            return;
        }

        // jumpUrl, when present, is the title shown.
        String title = StringUtils.isNull(jumpUrl) ? initTitle : jumpUrl;

        this.mOriginalUrl = postData;
        handleUrlExtraHeader(mOriginalUrl);

        mView.loadWebPage(title, mOriginalUrl);
    }

    private void handleUrlExtraHeader(String postData) {
        if(StringUtils.isNull(postData)) {
            return;
        }

        int pos = StringUtils.indexOfNthMatch(postData, 3, "/");
        if(pos > 0) {
            mView.setHeaderUrl(postData.substring(0, pos));
        }
    }

    /**
     * Returning true means the URL was handled here and must not load in the page. Only URLs
     * starting with http return false, and unknown schemes return true, so they are dropped.
     */
    private boolean isLoadingUrlProtocol(String uri) {
        if (uri.startsWith("weixin://") || uri.startsWith("alipays://") || uri.startsWith("tbopen://")) {
            mView.openExternalApp(uri);
            return true;
        } else if (uri.startsWith("http")) {
            return false;
        } else if (uri.startsWith("wlweather://")) {
            //转码免得URL内容包括?后面内容被解析
            uri = URLDecoder.decode(uri);
            mView.handleCustomScheme(uri);
        }
        return true;
    }

    public void handleLoadingUrl(String url) {
        if (StringUtils.isNull(url)) {
            return;
        }
        Logger.d("Web view load url is [" + url + "]");
        if(isLoadingUrlProtocol(url)) {
            return;
        }
        mView.loadUrl(url);
    }

    public void handleReceivedTitle(String url) {
        // The argument is a title; one that contains http is taken as a bare URL and not shown.
        if (StringUtils.isNull(url) || url.contains("http")) {
            return;
        }
        mView.setTitle(url);
    }

    public void handleBackEvent(boolean isCanGoBack, String url) {
        // Back closes the page when there is no history, on a blank page, or on the first URL.
        if (!isCanGoBack || url.equals(EMPTY_PAGE) || url.equals(mOriginalUrl)) {
            mView.closePage();
        } else {
            mView.goBack();
        }
    }

    @Override
    public void clear() {

    }
}
