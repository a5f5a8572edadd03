/*
 * Sits between one reward-video source and the caller's listener, forwarding show and completion
 * events. On an error it either starts the next source or reports the final failure. It holds the
 * same adSources list that RewardVideoLoader.loadAdChain shrinks, so size() here is the number of
 * sources not yet tried. UI work on the loading dialog is posted to the main looper, since these
 * callbacks may arrive on other threads.
 */
package com.sylavex.ads2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sylavex.ads.NewsDoneDialog;
import com.sylavex.cooperativestorelib.main.AdConfig;
import com.sylavex.cooperativestorelib.main.interfaces.IRewardVideoListener;
import com.sylavex.cooperativestorelib.main.interfaces.RewardVideoError;
import com.sylavex.cooperativestorelib.main.interfaces.RewardVideoResult;

import java.util.List;

import cn.lannenia.wlweather.ad.LoadingDialog;

/** Forwards reward video events and falls back to the next ad source on error. */
public class RewardVideoDispatcher implements IRewardVideoListener {
    public final IRewardVideoListener listener;
    public final LoadingDialog loadingDialog;
    /**
     * Shared with loadAdChain, not copied; each source load removes its entry, so a retry
     * continues with what is left.
     */
    public final List adSources;
    public final Activity activity;
    public final AdConfig config;
    public final NewsDoneDialog newsDoneDialog;

    public RewardVideoDispatcher(IRewardVideoListener listener, LoadingDialog loadingDialog, List adSources, Activity activity, AdConfig config, NewsDoneDialog newsDoneDialog) {
        this.listener = listener;
        this.loadingDialog = loadingDialog;
        this.adSources = adSources;
        this.activity = activity;
        this.config = config;
        this.newsDoneDialog = newsDoneDialog;
    }
    @Override
    public void onAdClick() {

    }

    @Override
    public void onAdShow() {
        Log.d("RewardVideo", "onAdShow");
        if (this.listener != null) {
            this.listener.onAdShow();
        }
        // The loading dialog is closed, and the news dialog content hidden, on the main thread
        // once the ad starts showing.
        new Handler(Looper.getMainLooper()).post(new CancelLoadingTask(this));
    }

    @Override
    public void onComplete(RewardVideoResult rewardVideoResult) {
        Log.d("RewardVideo", "onComplete = " + rewardVideoResult.isVerified());
        // The loading flag is cleared before the caller is notified, so the caller can start
        // another reward video from its callback.
        RewardVideoLoader.setLoading(false);
        if (this.listener != null) {
            this.listener.onComplete(rewardVideoResult);
        }
        new Handler(Looper.getMainLooper()).post(new RewardCompleteTask(this));
    }

    @Override
    public void onError(RewardVideoError rewardVideoError) {
        // With sources left, the error is only logged and the chain continues with the original
        // listener; the caller sees an error only after the last source fails.
        if (adSources.size() > 0) {
            Log.d("RewardVideo", "onError = 0" + rewardVideoError.getMessage());
            RewardVideoLoader.retryLoad(activity, config, loadingDialog, newsDoneDialog, listener, adSources);
        } else {
            // Final failure: the loading flag is cleared, the caller gets this source's error, and
            // the loading dialog is dismissed on the main thread.
            RewardVideoLoader.setLoading(false);
            if (this.listener != null) {
                this.listener.onError(rewardVideoError);
            }
            new Handler(Looper.getMainLooper()).post(new DismissDialogTask(this));
            Log.d("RewardVideo", "onError = 1" + rewardVideoError.getMessage());
        }
    }
}
