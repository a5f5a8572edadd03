// Stand-in for the Pangle ad SDK's full-screen feed ad.
package com.bytedance.sdk.openadsdk;

public class TTDrawFeedAd extends TTFeedAd {
    TTDrawFeedAd(String codeId) {
        super(codeId);
    }
}
