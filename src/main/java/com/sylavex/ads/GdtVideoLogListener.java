/*
 * Receives playback callbacks for video bound in GdtBigMaterialView and writes each one to the
 * debug log under the ContentValues tag. None of the callbacks changes the view or the playback,
 * and the constructor keeps no reference to the view it is given.
 */
package com.sylavex.ads;

import android.util.Log;

import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.comm.util.AdError;

public class GdtVideoLogListener implements NativeADMediaListener {
    public GdtVideoLogListener(GdtBigMaterialView gdtBigMaterialView) {
    }

    @Override
    public void onVideoLoaded(int videoDuration) {
        Log.d("ContentValues", "onVideoLoaded: ");
    }

    @Override
    public void onVideoStart() {
        Log.d("ContentValues", "onVideoStart");
    }

    /**
     * 视频暂停
     */
    @Override
    public void onVideoPause() {
        Log.d("ContentValues", "onVideoPause: ");
    }

    /**
     * 视频播放完毕
     */
    @Override
    public void onVideoCompleted() {
        Log.d("ContentValues", "onVideoCompleted: ");
    }


    @Override
    public void onVideoError(AdError adError) {
        Log.d("ContentValues", "onVideoError: ");
    }

    @Override
    public void onVideoLoading() {
        Log.d("ContentValues", "onVideoLoading: ");
    }
    @Override
    public void onVideoReady() {
        Log.d("ContentValues", "onVideoReady");
    }
    @Override
    public void onVideoClicked() {
        Log.d("ContentValues", "onVideoClicked");
    }

    @Override
    public void onVideoStop() {
        Log.d("ContentValues", "onVideoStop");
    }

    /**
     * 视频初始化完成
     */
    @Override
    public void onVideoInit() {
        Log.d("ContentValues", "onVideoInit: ");
    }

    @Override
    public void onVideoResume() {
        Log.d("ContentValues", "onVideoResume: ");
    }

}
