/*
 * WebView client that logs each URL the page tries to open and then leaves the decision to the
 * default WebViewClient behaviour.
 */
package com.sylavex.cooperativestorelib.news;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class TaskWebViewClient extends WebViewClient {

    public TaskWebViewClient(NewsAdWebViewActivity newsAdWebViewActivity) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        Log.d("TASK", "task list  shouldOverrideUrlLoading = " + url);

        return super.shouldOverrideUrlLoading(view, url);
    }
}
