/*
 * Maps the video ad callbacks for one AdItem onto RewardVideoActivity. Loading ends when the video
 * shows, completion sets the result, closing ends the screen, and an error drops the item and
 * retries.
 */
package cn.lannenia.weather.module.main.ui;

import android.app.Activity;

import cn.lannenia.wlweather.ad.AdItem;
import cn.lannenia.wlweather.ads2.AdManager;

/**
 * Toutiao video callbacks for RewardVideoActivity: a finished video earns the reward, closing
 * ends the screen, and an error tries the next source.
 */
class RewardVideoFullScreenListener implements AdManager.VideoCallback {
    final RewardVideoActivity activity;
    final AdItem adItem;

    RewardVideoFullScreenListener(RewardVideoActivity activity, AdItem adItem) {
        this.activity = activity;
        this.adItem = adItem;
    }

    @Override
    public void onShown() {
        activity.hideLoading();
    }

    @Override
    public void onBarClick() {
    }

    /**
     * A skip is ignored here; only onComplete sets the result.
     */
    @Override
    public void onSkipped() {
    }

    @Override
    public void onClose() {
        activity.closeActivity();
    }

    @Override
    public void onComplete() {
        // Only marks the result. The screen stays until onClose, and the result is delivered when
        // the activity finishes.
        activity.setResult(Activity.RESULT_OK);
    }

    @Override
    public void onError(String msg) {
        // Passes its own item, so that exact item is removed before the next try.
        activity.removeAdAndRetry(adItem);
    }
}
