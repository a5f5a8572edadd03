/*
 * Fallback BridgeWebView uses when no handler is registered under a message's name.
 */
package cn.ralvitor.baselib.component.jsbridge;

import cn.ralvitor.logger.Logger;

/** Takes the messages that no named handler claims: logs them and answers with no data. */
public class DefaultBridgeHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        Logger.d("Bridge message [" + data + "]");
        if (function != null) {
            // The empty answer still goes through, so a page that named a callback gets a call.
            function.onCallBack("");
        }
    }
}
