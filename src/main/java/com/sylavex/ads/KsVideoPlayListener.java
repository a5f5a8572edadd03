/*
 * Accepts video start, error and completion callbacks for KsBigMaterialView and takes no action on
 * any of them.
 */
package com.sylavex.ads;

import com.kwad.sdk.api.KsNativeAd;

public class KsVideoPlayListener implements KsNativeAd.VideoPlayListener {
    public KsVideoPlayListener(KsBigMaterialView ksBigMaterialView) {
    }

    @Override
    public void onVideoPlayStart() {}

    @Override
    public void onVideoPlayError(int code, int extra) {}

    @Override
    public void onVideoPlayComplete() {}
}
