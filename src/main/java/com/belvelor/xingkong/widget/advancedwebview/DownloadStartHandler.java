/*
 * Takes download requests from the WebView, guesses a file name from the URL, Content-Disposition
 * and MIME type, and passes all of it to webView.mListener.onDownloadRequested.
 */
package com.belvelor.xingkong.widget.advancedwebview;

import android.webkit.DownloadListener;
import android.webkit.URLUtil;

/**
 * 将WebView的下载请求连同推测出的文件名转交给外部监听器。
 */
class DownloadStartHandler implements DownloadListener {

    final AdvancedWebView webView;

    DownloadStartHandler(AdvancedWebView advancedWebView) {
        webView = advancedWebView;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        String guessedName = URLUtil.guessFileName(url, contentDisposition, mimeType);
        // With no listener set, the request is dropped.
        if (webView.mListener != null) {
            webView.mListener.onDownloadRequested(url, guessedName, mimeType, contentLength, contentDisposition, userAgent);
        }
    }
}
