/*
 * Package-private bridge handler that passes the page's raw data to its WebHelper, which decides
 * whether to parse it and show a menu.
 */
package cn.lannenia.wlweather.web;

import cn.ralvitor.baselib.component.jsbridge.BridgeHandler;
import cn.ralvitor.baselib.component.jsbridge.CallBackFunction;

/**
 * The bridge handler that receives a page's share info and answers "ok".
 */
class ShareInfoHandler implements BridgeHandler {
    final WebHelper helper;

    ShareInfoHandler(WebHelper helper) {
        this.helper = helper;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        helper.onShareInfo(data);
        // The page gets "ok" whatever the helper did, even if it dropped the message or failed to
        // parse it. The null check covers callers that pass no reply function.
        if (function != null) {
            function.onCallBack("ok");
        }
    }
}
