package com.sylavex.ads2;

import android.app.Activity;

import com.sylavex.cooperativestorelib.main.AdConfig;
import com.sylavex.cooperativestorelib.main.interfaces.IRewardVideoListener;
import com.sigmob.windad.fullscreenvideo.WindFullScreenAdRequest;
import com.sigmob.windad.fullscreenvideo.WindFullScreenVideoAdListener;

import cn.lannenia.wlweather.ad.LoadingDialog;

import java.util.List;

public class SigmobFullScreenListener implements WindFullScreenVideoAdListener {
    public final WindFullScreenAdRequest request;
    public final Activity activity;
    public final LoadingDialog sourceNode;
    public final AdConfig config;
    public final String placementId;
    public final IRewardVideoListener listener;
    public final List candidates;

    public SigmobFullScreenListener(WindFullScreenAdRequest request, Activity activity, LoadingDialog loadingDialog, AdConfig adConfig, String adId, IRewardVideoListener callback, List adSources) {
        this.request = request;
        this.activity = activity;
        this.sourceNode = loadingDialog;
        this.config = adConfig;
        this.placementId = adId;
        this.listener = callback;
        this.candidates = adSources;
    }

}
