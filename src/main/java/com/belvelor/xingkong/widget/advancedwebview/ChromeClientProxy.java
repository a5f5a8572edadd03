package com.belvelor.xingkong.widget.advancedwebview;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

/**
 * 将WebChromeClient的回调转发给外部设置的WebChromeClient，未设置时使用默认实现；
 * 文件选择交给AdvancedWebView处理。
 */
class ChromeClientProxy extends WebChromeClient {

    /**
     * The custom client is read on every callback, so one set or cleared after construction takes
     * effect on the next event. When it is null, the WebChromeClient default runs.
     */
    final AdvancedWebView webView;

    ChromeClientProxy(AdvancedWebView advancedWebView) {
        this.webView = advancedWebView;
    }

    @Override // android.webkit.WebChromeClient
    public android.graphics.Bitmap getDefaultVideoPoster() {
        if (webView.mCustomWebChromeClient != null) {
            return webView.mCustomWebChromeClient.getDefaultVideoPoster();
        }
        return super.getDefaultVideoPoster();
    }

    @Override // android.webkit.WebChromeClient
    public View getVideoLoadingProgressView() {
        if (webView.mCustomWebChromeClient != null) {
            return webView.mCustomWebChromeClient.getVideoLoadingProgressView();
        }
        return super.getVideoLoadingProgressView();
    }

    @Override // android.webkit.WebChromeClient
    public void getVisitedHistory(ValueCallback<String[]> valueCallback) {
        if (webView.mCustomWebChromeClient != null) {
            webView.mCustomWebChromeClient.getVisitedHistory(valueCallback);
        } else {
            super.getVisitedHistory(valueCallback);
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onCloseWindow(WebView webView2) {
        if (webView.mCustomWebChromeClient != null) {
            webView.mCustomWebChromeClient.onCloseWindow(webView2);
        } else {
            super.onCloseWindow(webView2);
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onConsoleMessage(String str, int i, String str2) {
        if (webView.mCustomWebChromeClient != null) {
            webView.mCustomWebChromeClient.onConsoleMessage(str, i, str2);
        } else {
            super.onConsoleMessage(str, i, str2);
        }
    }

    @Override // android.webkit.WebChromeClient
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        if (webView.mCustomWebChromeClient != null) {
            return webView.mCustomWebChromeClient.onConsoleMessage(consoleMessage);
        }
        return super.onConsoleMessage(consoleMessage);
    }

    @Override // android.webkit.WebChromeClient
    public boolean onCreateWindow(WebView webView2, boolean z, boolean z2, Message message) {
        if (webView.mCustomWebChromeClient != null) {
            return webView.mCustomWebChromeClient.onCreateWindow(webView2, z, z2, message);
        }
        return super.onCreateWindow(webView2, z, z2, message);
    }

    @Override // android.webkit.WebChromeClient
    public void onExceededDatabaseQuota(String str, String str2, long j, long j2, long j3, WebStorage.QuotaUpdater quotaUpdater) {
        if (webView.mCustomWebChromeClient != null) {
            webView.mCustomWebChromeClient.onExceededDatabaseQuota(str, str2, j, j2, j3, quotaUpdater);
        } else {
            super.onExceededDatabaseQuota(str, str2, j, j2, j3, quotaUpdater);
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onGeolocationPermissionsHidePrompt() {
        if (webView.mCustomWebChromeClient != null) {
            webView.mCustomWebChromeClient.onGeolocationPermissionsHidePrompt();
        } else {
            super.onGeolocationPermissionsHidePrompt();
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onGeolocationPermissionsShowPrompt(String str, GeolocationPermissions.Callback callback) {
        // When geolocation is enabled, every origin is granted at once and the custom client is
        // never asked. The last argument false means the grant is not retained, so later requests
        // prompt again.
        if (webView.mGeolocationEnabled) {
            callback.invoke(str, true, false);
        } else if (webView.mCustomWebChromeClient != null) {
            webView.mCustomWebChromeClient.onGeolocationPermissionsShowPrompt(str, callback);
        } else {
            super.onGeolocationPermissionsShowPrompt(str, callback);
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onHideCustomView() {
        if (webView.mCustomWebChromeClient != null) {
            webView.mCustomWebChromeClient.onHideCustomView();
        } else {
            super.onHideCustomView();
        }
    }

    @Override // android.webkit.WebChromeClient
    public boolean onJsAlert(WebView webView2, String str, String str2, JsResult jsResult) {
        // A true result means the handler must confirm or cancel jsResult itself; with false the
        // WebView shows its own dialog.
        if (webView.mCustomWebChromeClient != null) {
            return webView.mCustomWebChromeClient.onJsAlert(webView2, str, str2, jsResult);
        }
        return super.onJsAlert(webView2, str, str2, jsResult);
    }

    @Override // android.webkit.WebChromeClient
    public boolean onJsBeforeUnload(WebView webView2, String str, String str2, JsResult jsResult) {
        if (webView.mCustomWebChromeClient != null) {
            return webView.mCustomWebChromeClient.onJsBeforeUnload(webView2, str, str2, jsResult);
        }
        return super.onJsBeforeUnload(webView2, str, str2, jsResult);
    }

    @Override // android.webkit.WebChromeClient
    public boolean onJsConfirm(WebView webView2, String str, String str2, JsResult jsResult) {
        if (webView.mCustomWebChromeClient != null) {
            return webView.mCustomWebChromeClient.onJsConfirm(webView2, str, str2, jsResult);
        }
        return super.onJsConfirm(webView2, str, str2, jsResult);
    }

    @Override // android.webkit.WebChromeClient
    public boolean onJsPrompt(WebView webView2, String str, String str2, String str3, JsPromptResult jsPromptResult) {
        if (webView.mCustomWebChromeClient != null) {
            return webView.mCustomWebChromeClient.onJsPrompt(webView2, str, str2, str3, jsPromptResult);
        }
        return super.onJsPrompt(webView2, str, str2, str3, jsPromptResult);
    }

    @Override // android.webkit.WebChromeClient
    public boolean onJsTimeout() {
        if (webView.mCustomWebChromeClient != null) {
            return webView.mCustomWebChromeClient.onJsTimeout();
        }
        return super.onJsTimeout();
    }

    @Override // android.webkit.WebChromeClient
    @SuppressLint("NewApi")
    public void onPermissionRequest(PermissionRequest permissionRequest) {
        // Below API 21 the request is neither forwarded nor answered.
        if (Build.VERSION.SDK_INT >= 21) {
            if (webView.mCustomWebChromeClient != null) {
                webView.mCustomWebChromeClient.onPermissionRequest(permissionRequest);
            } else {
                super.onPermissionRequest(permissionRequest);
            }
        }
    }

    @Override // android.webkit.WebChromeClient
    @SuppressLint("NewApi")
    public void onPermissionRequestCanceled(PermissionRequest permissionRequest) {
        // Below API 21 the cancel is not forwarded.
        if (Build.VERSION.SDK_INT >= 21) {
            if (webView.mCustomWebChromeClient != null) {
                webView.mCustomWebChromeClient.onPermissionRequestCanceled(permissionRequest);
            } else {
                super.onPermissionRequestCanceled(permissionRequest);
            }
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onProgressChanged(WebView webView2, int i) {
        if (webView.mCustomWebChromeClient != null) {
            webView.mCustomWebChromeClient.onProgressChanged(webView2, i);
        } else {
            super.onProgressChanged(webView2, i);
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onReachedMaxAppCacheSize(long j, long j2, WebStorage.QuotaUpdater quotaUpdater) {
        if (webView.mCustomWebChromeClient != null) {
            webView.mCustomWebChromeClient.onReachedMaxAppCacheSize(j, j2, quotaUpdater);
        } else {
            super.onReachedMaxAppCacheSize(j, j2, quotaUpdater);
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onReceivedIcon(WebView webView2, Bitmap bitmap) {
        if (webView.mCustomWebChromeClient != null) {
            webView.mCustomWebChromeClient.onReceivedIcon(webView2, bitmap);
        } else {
            super.onReceivedIcon(webView2, bitmap);
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onReceivedTitle(WebView webView2, String str) {
        if (webView.mCustomWebChromeClient != null) {
            webView.mCustomWebChromeClient.onReceivedTitle(webView2, str);
        } else {
            super.onReceivedTitle(webView2, str);
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onReceivedTouchIconUrl(WebView webView2, String str, boolean z) {
        if (webView.mCustomWebChromeClient != null) {
            webView.mCustomWebChromeClient.onReceivedTouchIconUrl(webView2, str, z);
        } else {
            super.onReceivedTouchIconUrl(webView2, str, z);
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onRequestFocus(WebView webView2) {
        if (webView.mCustomWebChromeClient != null) {
            webView.mCustomWebChromeClient.onRequestFocus(webView2);
        } else {
            super.onRequestFocus(webView2);
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        if (webView.mCustomWebChromeClient != null) {
            webView.mCustomWebChromeClient.onShowCustomView(view, customViewCallback);
        } else {
            super.onShowCustomView(view, customViewCallback);
        }
    }

    @Override // android.webkit.WebChromeClient
    @SuppressLint("NewApi")
    public boolean onShowFileChooser(WebView webView2, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // File choosing always goes to AdvancedWebView and never to the custom client.
        if (Build.VERSION.SDK_INT >= 21) {
            // Mode 1 is FileChooserParams.MODE_OPEN_MULTIPLE, so z allows picking several files.
            boolean z = fileChooserParams.getMode() == 1;
            this.webView.openFileInput(null, valueCallback, z);
            // True tells the WebView the callback will be answered later, so openFileInput has to
            // call valueCallback.onReceiveValue, with null when cancelled, or the chooser will not
            // open again.
            return true;
        }
        // False makes the WebView treat the chooser as not handled.
        return false;
    }

    @Override // android.webkit.WebChromeClient
    @SuppressLint("NewApi")
    public void onShowCustomView(View view, int i, WebChromeClient.CustomViewCallback customViewCallback) {
        // Below API 14 the view is neither forwarded nor shown, and the callback is not called.
        if (Build.VERSION.SDK_INT < 14) {
            return;
        }
        if (webView.mCustomWebChromeClient != null) {
            webView.mCustomWebChromeClient.onShowCustomView(view, i, customViewCallback);
        } else {
            super.onShowCustomView(view, i, customViewCallback);
        }
    }

}
