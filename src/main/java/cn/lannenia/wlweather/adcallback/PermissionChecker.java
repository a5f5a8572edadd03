/*
 * Declares one check of a permission string against a Context, returning a boolean.
 */
package cn.lannenia.wlweather.adcallback;

import android.content.Context;

public interface PermissionChecker {
    boolean checkPermission(Context context, String permission);
}
