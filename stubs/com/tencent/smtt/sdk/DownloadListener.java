// Stand-in for the Tencent X5 DownloadListener: the system WebView's listener under the X5 name.
package com.tencent.smtt.sdk;

public interface DownloadListener extends android.webkit.DownloadListener {
}
