/*
 * Receives download requests from the task web page and hands each one to AppUtils.downloadFile on
 * a new thread named "task-download". Several downloads can therefore run at once, and the
 * WebView's callback returns at once.
 */
package com.sylavex.cooperativestorelib.news;

import android.webkit.DownloadListener;
import android.webkit.WebView;

import com.sylavex.ads2.AppUtils;

/**
 * Downloads what the task page links to (an APK is installed afterwards); progress and the
 * result go to the page's script. The download blocks, so it runs off the main thread.
 */
public class WebDownloadListener implements DownloadListener {
    public final NewsAdWebViewActivity activity;
    public final WebView webView;

    public WebDownloadListener(NewsAdWebViewActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // The url also names the download in the page's callbacks.
        new Thread(() -> AppUtils.downloadFile(activity, url, url, webView), "task-download").start();
    }
}
