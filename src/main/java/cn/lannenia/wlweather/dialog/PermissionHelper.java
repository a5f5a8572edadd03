package cn.lannenia.wlweather.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import cn.lannenia.wlweather.adcallback.PermissionHandler;
import cn.lannenia.wlweather.adcallback.StringCallback;

/**
 * Holds one pending callback. Each new request replaces it, so only the latest requester hears the
 * result.
 */
public class PermissionHelper implements PermissionHandler {
    private StringCallback permissionCallback;

    @Override
    public void requestPermissions(@NonNull Activity activity, @NonNull String[] permissions, StringCallback stringCallback) {
        // Runtime permission requests exist only from API 23 on; below that the permission is already held
        if (Build.VERSION.SDK_INT >= 23) {
            this.permissionCallback = stringCallback;
            // Request code 1 is fixed. Results are not filtered by it when they come back.
            activity.requestPermissions(permissions, 1);
        } else if (stringCallback != null) {
            // This is reported through onCancel, the same call a granted result makes.
            stringCallback.onCancel();
        }
    }

    @Override
    public boolean hasPermission(@Nullable Context context, @NonNull String permission) {
        // A null context counts as not granted.
        if (context == null || ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(@NonNull Activity activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first permission's result is read. Denied passes that permission's name to
        // onMessage, and granted calls onCancel. An empty result array does nothing.
        if (grantResults.length > 0 && this.permissionCallback != null) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                this.permissionCallback.onMessage(permissions[0]);
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                this.permissionCallback.onCancel();
            }
        }
    }
}
