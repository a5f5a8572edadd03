// Stand-in for the Tencent X5 web core's QbSdk: there is no X5 core here, so initialisation
// reports at once that pages use the system WebView (android.webkit).
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        /** True when the X5 core is in use, false when the system WebView is. */
        void onViewInitFinished(boolean isX5Core);
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }
}
