/*
 * Runnable that restarts the reward video load chain. It takes the config from the held
 * CallbackEntity and calls RewardVideoLoader.retryLoad with the same activity, dialog,
 * NewsDoneDialog and listener.
 */
package com.sylavex.ads2;

import android.app.Activity;

import com.sylavex.ads.NewsDoneDialog;
import cn.lannenia.wlweather.ad.LoadingDialog;
import com.sylavex.cooperativestorelib.main.AdConfig;
import com.sylavex.cooperativestorelib.main.CallbackEntity;
import com.sylavex.cooperativestorelib.main.interfaces.IRewardVideoListener;

import java.util.ArrayList;
import java.util.List;

public class CallbackRunnable implements Runnable{

    public final IRewardVideoListener listener;
    public final CallbackEntity entity;
    public final Activity activity;
    public final LoadingDialog loadingDialog;
    public final NewsDoneDialog adSlot;

    public CallbackRunnable(CallbackEntity entity, Activity activity, LoadingDialog loadingDialog, NewsDoneDialog adSlot, IRewardVideoListener listener) {

        this.entity = entity;
        this.activity = activity;
        this.loadingDialog = loadingDialog;
        this.adSlot = adSlot;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Reads the config when the task runs, not when it is built, so run uses whatever config
        // the entity holds at that moment.
        AdConfig config = entity.adConfig;
        // A copy, because the chain removes each source it tries and a later call starts again
        // from the whole order.
        List<String> sort = config.sort == null ? null : new ArrayList<>(config.sort);
        // A null sort is passed on as null; handling it is left to retryLoad.
        RewardVideoLoader.retryLoad(activity, config, loadingDialog, adSlot, listener, sort);
    }
}
