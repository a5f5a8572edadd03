// Stand-in for the Px ad SDK: answer of a native ad load.
package com.fulishe.ad.client;

import java.util.List;

public interface PxLoadListener {
    void onAdLoaded(List<PxNativeAd> ads);

    void onError(int code, String message);
}
