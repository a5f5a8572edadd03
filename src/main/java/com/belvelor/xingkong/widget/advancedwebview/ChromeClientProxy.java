/*
 * Serves as the WebChromeClient for an AdvancedWebView, passing its callbacks to the client held
 * in webView.mCustomWebChromeClient and falling back to the WebChromeClient default when that
 * field is null. The field is read on each call, so a client set or cleared later applies from the
 * next callback on. Two callbacks differ. Geolocation prompts are granted outright when
 * webView.mGeolocationEnabled is set. File chooser requests go to AdvancedWebView.openFileInput
 * and never reach the custom client. Version checks make some callbacks do nothing, or decline, on
 * older API levels.
 */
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
     * Owning view; only its mCustomWebChromeClient, mGeolocationEnabled and openFileInput are used
     * here.
     */
    final AdvancedWebView webView;

    ChromeClientProxy(AdvancedWebView advancedWebView) {
        this.webView = advancedWebView;
    }

    /**
     * Apart from the version checks and the geolocation and file-chooser callbacks, each method
     * below delegates to mCustomWebChromeClient when it is non-null and otherwise calls the
     * WebChromeClient default, returning whatever the chosen side returns.
     */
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

    /**
     * The callback is passed on untouched, so whichever side receives it is responsible for
     * answering it.
     */
    @Override // android.webkit.WebChromeClient
    public void getVisitedHistory(ValueCallback<String[]> valueCallback) {
        if (webView.mCustomWebChromeClient != null) {
            webView.mCustomWebChromeClient.getVisitedHistory(valueCallback);
        } else {
            super.getVisitedHistory(valueCallback);
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onCloseWindow(WebView window) {
        if (webView.mCustomWebChromeClient != null) {
            webView.mCustomWebChromeClient.onCloseWindow(window);
        } else {
            super.onCloseWindow(window);
        }
    }

    /**
     * The three-argument overload is forwarded on its own, independently of the ConsoleMessage
     * overload below.
     */
    @Override // android.webkit.WebChromeClient
    public void onConsoleMessage(String message, int lineNumber, String sourceId) {
        if (webView.mCustomWebChromeClient != null) {
            webView.mCustomWebChromeClient.onConsoleMessage(message, lineNumber, sourceId);
        } else {
            super.onConsoleMessage(message, lineNumber, sourceId);
        }
    }

    /**
     * Returning true tells WebView the message was handled.
     */
    @Override // android.webkit.WebChromeClient
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        if (webView.mCustomWebChromeClient != null) {
            return webView.mCustomWebChromeClient.onConsoleMessage(consoleMessage);
        }
        return super.onConsoleMessage(consoleMessage);
    }

    /**
     * True means the delegate will hand a new WebView back through resultMsg; without a custom
     * client the default returns false and no new window is created.
     */
    @Override // android.webkit.WebChromeClient
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        if (webView.mCustomWebChromeClient != null) {
            return webView.mCustomWebChromeClient.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    /**
     * The QuotaUpdater is passed through, so the receiving side decides the new quota.
     */
    @Override // android.webkit.WebChromeClient
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
        if (webView.mCustomWebChromeClient != null) {
            webView.mCustomWebChromeClient.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
        } else {
            super.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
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
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // When geolocation is enabled on the view, every origin is allowed at once and the custom
        // client is never asked; invoke(origin, true, false) grants this request without
        // remembering the grant.
        if (webView.mGeolocationEnabled) {
            callback.invoke(origin, true, false);
        } else if (webView.mCustomWebChromeClient != null) {
            webView.mCustomWebChromeClient.onGeolocationPermissionsShowPrompt(origin, callback);
        } else {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    /**
     * Pairs with onShowCustomView; the receiver removes the full-screen view it was given.
     */
    @Override // android.webkit.WebChromeClient
    public void onHideCustomView() {
        if (webView.mCustomWebChromeClient != null) {
            webView.mCustomWebChromeClient.onHideCustomView();
        } else {
            super.onHideCustomView();
        }
    }

    /**
     * Returning true means the delegate shows its own dialog and must call confirm() or cancel()
     * on jsResult; returning false lets WebView handle the alert itself.
     */
    @Override // android.webkit.WebChromeClient
    public boolean onJsAlert(WebView view, String url, String message, JsResult jsResult) {
        if (webView.mCustomWebChromeClient != null) {
            return webView.mCustomWebChromeClient.onJsAlert(view, url, message, jsResult);
        }
        return super.onJsAlert(view, url, message, jsResult);
    }

    /**
     * Same contract as onJsAlert: a true result obliges the delegate to resolve jsResult.
     */
    @Override // android.webkit.WebChromeClient
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult jsResult) {
        if (webView.mCustomWebChromeClient != null) {
            return webView.mCustomWebChromeClient.onJsBeforeUnload(view, url, message, jsResult);
        }
        return super.onJsBeforeUnload(view, url, message, jsResult);
    }

    @Override // android.webkit.WebChromeClient
    public boolean onJsConfirm(WebView view, String url, String message, JsResult jsResult) {
        if (webView.mCustomWebChromeClient != null) {
            return webView.mCustomWebChromeClient.onJsConfirm(view, url, message, jsResult);
        }
        return super.onJsConfirm(view, url, message, jsResult);
    }

    /**
     * For prompts the delegate resolves jsPromptResult, passing the entered text to confirm to
     * return a value to the page.
     */
    @Override // android.webkit.WebChromeClient
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
        if (webView.mCustomWebChromeClient != null) {
            return webView.mCustomWebChromeClient.onJsPrompt(view, url, message, defaultValue, jsPromptResult);
        }
        return super.onJsPrompt(view, url, message, defaultValue, jsPromptResult);
    }

    @Override // android.webkit.WebChromeClient
    public boolean onJsTimeout() {
        if (webView.mCustomWebChromeClient != null) {
            return webView.mCustomWebChromeClient.onJsTimeout();
        }
        return super.onJsTimeout();
    }

    /**
     * PermissionRequest exists only from API 21, hence the version check; below it neither client
     * sees the request.
     */
    @Override // android.webkit.WebChromeClient
    @SuppressLint("NewApi")
    public void onPermissionRequest(PermissionRequest permissionRequest) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (webView.mCustomWebChromeClient != null) {
                webView.mCustomWebChromeClient.onPermissionRequest(permissionRequest);
            } else {
                super.onPermissionRequest(permissionRequest);
            }
        }
    }

    /**
     * Mirrors onPermissionRequest, letting the receiver drop a request the page has withdrawn.
     */
    @Override // android.webkit.WebChromeClient
    @SuppressLint("NewApi")
    public void onPermissionRequestCanceled(PermissionRequest permissionRequest) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (webView.mCustomWebChromeClient != null) {
                webView.mCustomWebChromeClient.onPermissionRequestCanceled(permissionRequest);
            } else {
                super.onPermissionRequestCanceled(permissionRequest);
            }
        }
    }

    /**
     * newProgress is a percentage from 0 to 100.
     */
    @Override // android.webkit.WebChromeClient
    public void onProgressChanged(WebView view, int newProgress) {
        if (webView.mCustomWebChromeClient != null) {
            webView.mCustomWebChromeClient.onProgressChanged(view, newProgress);
        } else {
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * requiredStorage and quota are byte counts; the updater decides the new limit.
     */
    @Override // android.webkit.WebChromeClient
    public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
        if (webView.mCustomWebChromeClient != null) {
            webView.mCustomWebChromeClient.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
        } else {
            super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onReceivedIcon(WebView view, Bitmap bitmap) {
        if (webView.mCustomWebChromeClient != null) {
            webView.mCustomWebChromeClient.onReceivedIcon(view, bitmap);
        } else {
            super.onReceivedIcon(view, bitmap);
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onReceivedTitle(WebView view, String title) {
        if (webView.mCustomWebChromeClient != null) {
            webView.mCustomWebChromeClient.onReceivedTitle(view, title);
        } else {
            super.onReceivedTitle(view, title);
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        if (webView.mCustomWebChromeClient != null) {
            webView.mCustomWebChromeClient.onReceivedTouchIconUrl(view, url, precomposed);
        } else {
            super.onReceivedTouchIconUrl(view, url, precomposed);
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onRequestFocus(WebView view) {
        if (webView.mCustomWebChromeClient != null) {
            webView.mCustomWebChromeClient.onRequestFocus(view);
        } else {
            super.onRequestFocus(view);
        }
    }

    /**
     * The delegate takes over the full-screen content and is expected to call
     * customViewCallback.onCustomViewHidden() when it leaves it.
     */
    @Override // android.webkit.WebChromeClient
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        if (webView.mCustomWebChromeClient != null) {
            webView.mCustomWebChromeClient.onShowCustomView(view, customViewCallback);
        } else {
            super.onShowCustomView(view, customViewCallback);
        }
    }

    /**
     * File choosing bypasses the custom client: the callback goes to
     * AdvancedWebView.openFileInput, which has to deliver Uri results or null to it eventually.
     * Returning true claims the request; below API 21 false is returned and WebView cancels the
     * chooser itself.
     */
    @Override // android.webkit.WebChromeClient
    @SuppressLint("NewApi")
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Only MODE_OPEN_MULTIPLE enables multiple selection; MODE_OPEN and MODE_SAVE both
            // pass false.
            boolean allowMultiple = fileChooserParams.getMode() == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE;
            this.webView.openFileInput(null, valueCallback, allowMultiple);
            return true;
        }
        return false;
    }

    /**
     * Below API 14 this returns before any client sees the view, so customViewCallback goes unused
     * there.
     */
    @Override // android.webkit.WebChromeClient
    @SuppressLint("NewApi")
    public void onShowCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback customViewCallback) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return;
        }
        if (webView.mCustomWebChromeClient != null) {
            webView.mCustomWebChromeClient.onShowCustomView(view, requestedOrientation, customViewCallback);
        } else {
            super.onShowCustomView(view, requestedOrientation, customViewCallback);
        }
    }

}
