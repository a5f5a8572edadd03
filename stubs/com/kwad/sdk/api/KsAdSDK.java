// Stand-in for the Kuaishou ad SDK's entry: init keeps the app id; until then, as with the SDK,
// every load answers with an error. Hands out the one load manager.
package com.kwad.sdk.api;

import android.content.Context;
import android.text.TextUtils;

public class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();
    private static volatile String appId;

    /** False, and nothing kept, without an app id. */
    public static boolean init(Context context, SdkConfig config) {
        if (context == null || config == null || TextUtils.isEmpty(config.appId)) {
            return false;
        }
        appId = config.appId;
        return true;
    }

    static boolean isInitialized() {
        return appId != null;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
