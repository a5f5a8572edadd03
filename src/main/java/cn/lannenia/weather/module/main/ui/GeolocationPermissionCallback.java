/*
 * Bridges the runtime permission result back to a page's geolocation request. The stored origin
 * and callback come from the request, and onResult passes the user's answer to that callback.
 */
package cn.lannenia.weather.module.main.ui;

import cn.ralvitor.permissions.PermissionRequester;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;

/**
 * Tells the page whether it may use the location, once the user answered the permission request.
 * The answer is not remembered for the origin.
 */
class GeolocationPermissionCallback implements PermissionRequester.Callback {
    final WebViewActivity activity;
    final GeolocationPermissionsCallback callback;
    final String origin;

    GeolocationPermissionCallback(WebViewActivity activity, GeolocationPermissionsCallback callback, String origin) {
        this.activity = activity;
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public void onResult(PermissionRequester.Result result) {
        if (callback != null) {
            // The third argument, false, stops the answer from being kept for later requests from
            // this origin; a null callback is skipped.
            callback.invoke(origin, result.granted, false);
        }
    }
}
