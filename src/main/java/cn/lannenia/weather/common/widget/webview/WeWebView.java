/*
 * Sets up the shared JS-bridge WebView once in the constructor: JavaScript, DOM storage, wide
 * viewport with overview layout, geolocation on and zoom off. releaseWebView is the teardown to
 * call when the hosting page closes.
 */
package cn.lannenia.weather.common.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import cn.ralvitor.baselib.component.jsbridge.BridgeWebView;

/**
 * The app's in-page browser: a JS-bridge WebView with scripts, storage and zoom set up, and a
 * release that frees it when its page closes.
 */
public class WeWebView extends BridgeWebView {

    public WeWebView(Context context) {
        // Passes null attributes, so both constructors share one settings setup.
        this(context, null);
    }

    public WeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setGeolocationEnabled(true);
    }

    /** Stops and detaches the page and frees the WebView; it is not used afterwards. */
    public void releaseWebView() {
        stopLoading();
        // Detached from its parent before destroy, so the hierarchy no longer holds a destroyed
        // view.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        removeAllViews();
        destroy();
    }
}
