/*
 * Native video media listener that only logs each playback event under the tag ContentValues. It
 * ignores the GdtMaterialView passed to it.
 */
package com.sylavex.ads2;

import android.util.Log;

import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.comm.util.AdError;

public class NativeVideoLogListener implements NativeADMediaListener {

    public NativeVideoLogListener(GdtMaterialView gdtMaterialView) {
    }


    @Override
    public void onVideoInit() {
        Log.d("ContentValues", "onVideoInit: ");
    }

    @Override
    public void onVideoLoading() {
        Log.d("ContentValues", "onVideoLoading: ");
    }

    @Override
    public void onVideoReady() {
        Log.d("ContentValues", "onVideoReady");
    }

    /**
     * videoDuration is received but not included in the log line.
     */
    @Override
    public void onVideoLoaded(int videoDuration) {
        Log.d("ContentValues", "onVideoLoaded: ");
    }

    @Override
    public void onVideoStart() {
        Log.d("ContentValues", "onVideoStart");
    }

    @Override
    public void onVideoPause() {
        Log.d("ContentValues", "onVideoPause: ");
    }

    @Override
    public void onVideoResume() {
        Log.d("ContentValues", "onVideoResume: ");
    }

    @Override
    public void onVideoCompleted() {
        Log.d("ContentValues", "onVideoCompleted: ");
    }

    /**
     * Only the event is logged; the error's code and message are left out.
     */
    @Override
    public void onVideoError(AdError error) {
        Log.d("ContentValues", "onVideoError: ");
    }

    @Override
    public void onVideoClicked() {
        Log.d("ContentValues", "onVideoClicked");
    }

    @Override
    public void onVideoStop() {
        Log.d("ContentValues", "onVideoStop");
    }
}
