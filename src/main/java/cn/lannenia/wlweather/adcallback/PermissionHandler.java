/*
 * Declares permission handling in three parts: a check on a Context, a request from an Activity
 * that reports through StringCallback, and a hook that receives the request's grant results.
 */
package cn.lannenia.wlweather.adcallback;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

public interface PermissionHandler {
    boolean hasPermission(@NonNull Context context, @NonNull String permission);

    void requestPermissions(@NonNull Activity activity, @NonNull String[] permissions, StringCallback callback);

    void onRequestPermissionsResult(@NonNull Activity activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
}
