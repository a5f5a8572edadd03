/*
 * Ks native video play listener that ignores all three playback events. Its constructor also
 * ignores the KsMaterialView it is given.
 */
package com.sylavex.ads2;

import com.kwad.sdk.api.KsNativeAd;

public class KsVideoPlayListener implements KsNativeAd.VideoPlayListener {

    public KsVideoPlayListener(KsMaterialView ksMaterialView) {
    }

    @Override
    public void onVideoPlayStart() {

    }

    @Override
    public void onVideoPlayComplete() {

    }

    @Override
    public void onVideoPlayError(int what, int extra) {

    }
}
