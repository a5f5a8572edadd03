/*
 * Exposes a Bridge object to page script under BRIDGE_NAME. Its send posts to the view, so
 * dispatch, the handler lookup and evaluateJavascript run on the main thread. A message goes to
 * the handler registered under its name, falls back to mDefaultHandler, and any answer goes back
 * through the callback name.
 */
package cn.ralvitor.baselib.component.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * WebView with a JS bridge: the page calls
 * {@code WebViewJavascriptBridge.send(handlerName, data, callbackName)}; the named handler (or
 * the default one) gets the data on the main thread, and its answer is passed to the page's
 * function callbackName when one is given.
 */
public class BridgeWebView extends WebView {
    public static final String BRIDGE_NAME = "WebViewJavascriptBridge";

    /**
     * Keyed by handler name. Registering a name again replaces the old handler, and a null entry
     * makes that name fall through to the default handler.
     */
    private final Map<String, BridgeHandler> mHandlers = new HashMap<>();
    /**
     * Starts as DefaultBridgeHandler. Setting it to null makes unmatched messages drop without any
     * reply.
     */
    private BridgeHandler mDefaultHandler = new DefaultBridgeHandler();

    public BridgeWebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        // The name registered here is the one page script uses, window.WebViewJavascriptBridge.
        addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        mDefaultHandler = handler;
    }

    public void registerHandler(String name, BridgeHandler handler) {
        mHandlers.put(name, handler);
    }

    void dispatch(String handlerName, String data, final String callbackName) {
        BridgeHandler handler = handlerName == null ? null : mHandlers.get(handlerName);
        if (handler == null) {
            handler = mDefaultHandler;
        }
        if (handler == null) {
            return;
        }
        handler.handler(data, answer -> {
            if (!TextUtils.isEmpty(callbackName)) {
                // quote turns the answer into a JSON string literal, so quotes or newlines in it
                // cannot break the script; an answer of ok runs callbackName("ok"). A null answer
                // is sent as "", and without a callback name nothing is run.
                evaluateJavascript(callbackName + "(" + JSONObject.quote(answer == null ? "" : answer) + ")", null);
            }
        });
    }

    /** The object the page sees as window.WebViewJavascriptBridge. */
    private class Bridge {
        @JavascriptInterface
        public void send(final String handlerName, final String data, final String callbackName) {
            // Script calls arrive on a background thread. post moves them to the UI thread, where
            // the handlers and evaluateJavascript belong.
            post(() -> dispatch(handlerName, data, callbackName));
        }
    }
}
