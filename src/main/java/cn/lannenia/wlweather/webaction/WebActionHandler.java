/*
 * Adapts WebHelper's Callback to a WebActionListener so screens receive share info through
 * setShareInfo. The constructor installs the adapter itself, so callers only need attach and
 * release.
 */
package cn.lannenia.wlweather.webaction;

import android.app.Activity;

import cn.lannenia.weather.common.widget.webview.WeWebView;
import cn.lannenia.weather.module.main.model.bean.ShareInfoBean;
import cn.lannenia.wlweather.web.WebHelper;

/**
 * The share-info bridge of WebHelper for screens that take the info as setShareInfo.
 */
public class WebActionHandler extends WebHelper {

    public interface WebActionListener {
        void setShareInfo(ShareInfoBean info);
    }

    public WebActionHandler(Activity activity, WeWebView webView, WebActionListener listener) {
        super(activity, webView);
        setCallback(new ListenerCallback(listener));
    }

    static class ListenerCallback implements Callback {
        final WebActionListener listener;

        ListenerCallback(WebActionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showShareMenu(ShareInfoBean shareInfo) {
            // With a null listener, share messages do nothing. A null shareInfo is still passed on
            // to the listener.
            if (listener != null) {
                listener.setShareInfo(shareInfo);
            }
        }
    }
}
