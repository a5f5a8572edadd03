// Stand-in for the Pangle ad SDK's feed ad.
package com.bytedance.sdk.openadsdk;

public class TTFeedAd extends TTNativeAd {
    TTFeedAd(String codeId) {
        super(codeId);
    }
}
