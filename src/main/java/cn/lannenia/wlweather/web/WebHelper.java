/*
 * Connects a WeWebView's bridge to a Callback. attach registers a ShareInfoHandler under
 * HANDLER_SHARE_INFO, and that handler passes the page's JSON to onShareInfo, which parses it into
 * a ShareInfoBean for the callback. Set the callback before messages arrive, because without one
 * they are dropped. release undoes attach and drops every reference.
 */
package cn.lannenia.wlweather.web;

import android.app.Activity;

import cn.lannenia.weather.common.widget.webview.WeWebView;
import cn.lannenia.weather.module.main.model.bean.ShareInfoBean;
import cn.lannenia.wlweather.util.JsonUtil;
import cn.ralvitor.logger.Logger;

/**
 * Lets a web page of the app hand its share info over the JS bridge: the page sends
 * {@code WebViewJavascriptBridge.send("setShareInfo", json, callback)} with title, linkUrl, imgUrl
 * and subTitle, and the screen shows its share menu for it.
 */
public class WebHelper {

    /** The bridge handler name the pages send their share info to. */
    public static final String HANDLER_SHARE_INFO = "setShareInfo";

    public interface Callback {
        /**
         * @param shareInfo null when the page sent nothing usable
         */
        void showShareMenu(ShareInfoBean shareInfo);
    }

    private Activity activity;
    private WeWebView webView;
    private Callback callback;

    public WebHelper(Activity activity, WeWebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void attach() {
        if (webView != null) {
            webView.registerHandler(HANDLER_SHARE_INFO, new ShareInfoHandler(this));
        }
    }

    public void release() {
        if (webView != null) {
            // Registers null under the name; it does not unregister it.
            webView.registerHandler(HANDLER_SHARE_INFO, null);
        }
        // With the fields cleared, any message still on its way stops at the null checks in
        // onShareInfo.
        webView = null;
        activity = null;
        callback = null;
    }

    void onShareInfo(String json) {
        // Drops the message when nobody listens or the activity is finishing, so no menu opens on
        // a screen that is going away.
        if (callback == null || activity == null || activity.isFinishing()) {
            return;
        }
        ShareInfoBean info = null;
        try {
            info = JsonUtil.fromJson(json, ShareInfoBean.class);
        } catch (Exception e) {
            Logger.e("Bad share info from page: " + e.getMessage());
        }
        // A parse failure is only logged, and the callback still runs, with null.
        callback.showShareMenu(info);
    }
}
