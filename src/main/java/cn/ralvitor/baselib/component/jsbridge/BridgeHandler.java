/*
 * BridgeWebView calls it on the main thread with the page's data and a reply function.
 */
package cn.ralvitor.baselib.component.jsbridge;

/** Handles one message that the page sends over the bridge. */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
