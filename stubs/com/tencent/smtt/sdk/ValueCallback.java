// Stand-in for the Tencent X5 ValueCallback: the system WebView's callback under the X5 name.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
