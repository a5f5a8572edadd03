/*
 * Bridges one reward video load to RewardVideoActivity. The listener is tied to a single AdItem,
 * so an error removes exactly that item before the activity retries.
 */
package cn.lannenia.weather.module.main.ui;

import android.app.Activity;

import cn.lannenia.wlweather.ad.AdItem;

import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

/**
 * GDT reward video callbacks for RewardVideoActivity: shows the video once loaded, marks the
 * result OK once the reward is earned, closes on close, and tries the next source on error.
 */
class RewardVideoListener implements RewardVideoADListener {
    /**
     * Read for its rewardVideoAd, which must be set by the time onADLoad fires, or the video is
     * never shown.
     */
    final RewardVideoActivity activity;
    final AdItem adItem;

    RewardVideoListener(RewardVideoActivity activity, AdItem adItem) {
        this.activity = activity;
        this.adItem = adItem;
    }

    @Override
    public void onADLoad() {
        activity.hideLoading();
        if (activity.rewardVideoAd != null) {
            // Shown as soon as it loads, without waiting for onVideoCached.
            activity.rewardVideoAd.showAD();
        }
    }

    @Override
    public void onVideoCached() {
    }

    @Override
    public void onADShow() {
    }

    @Override
    public void onADExpose() {
    }

    @Override
    public void onReward(Map<String, Object> map) {
        // Set on the reward, not on onVideoComplete, so a finished video without a reward keeps
        // the earlier result.
        activity.setResult(Activity.RESULT_OK);
    }

    @Override
    public void onADClick() {
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onADClose() {
        // Closing ends the screen whatever the result is.
        activity.closeActivity();
    }

    @Override
    public void onError(AdError adError) {
        activity.removeAdAndRetry(adItem);
    }
}
