/*
 * BridgeWebView's implementation passes data to the page's named callback as a quoted string.
 */
package cn.ralvitor.baselib.component.jsbridge;

/** Hands an answer back to the page. */
public interface CallBackFunction {
    void onCallBack(String data);
}
