/*
 * Routes every shouldOverrideUrlLoading call into one overridable hook that receives only the URL.
 */
package cn.ralvitor.baselib.component.jsbridge;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Page client of a BridgeWebView: each link the page opens goes through handleUrlLoading, which
 * decides whether the WebView loads it itself.
 */
public class BaseBridgeWebViewClient extends WebViewClient {
    protected final BridgeWebView webView;

    public BaseBridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleUrlLoading(url);
    }

    /** Returns true when the URL was handled here and the WebView must not load it. */
    protected boolean handleUrlLoading(String url) {
        // By default nothing is intercepted, so the WebView loads every link. Subclasses override
        // this to claim URLs.
        return false;
    }
}
