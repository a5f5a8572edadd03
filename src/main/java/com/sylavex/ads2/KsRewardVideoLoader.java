/*
 * Loads one Ks reward video and plays it straight away, mapping SDK events onto an
 * IRewardVideoListener. The constructor parses the placement ID and starts the load. The first ad
 * in the result gets this object as its interaction listener and is shown. onRewardVerify sets a
 * flag that onPageDismiss turns into a result of 1, or 0 without it. Load errors, empty results
 * and playback errors all reach the listener's onError.
 */
package com.sylavex.ads2;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.util.Log;

import com.sylavex.cooperativestorelib.main.AdConfig;
import com.sylavex.cooperativestorelib.main.interfaces.IRewardVideoListener;
import com.sylavex.cooperativestorelib.main.interfaces.RewardVideoError;
import com.sylavex.cooperativestorelib.main.interfaces.RewardVideoResult;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;

import java.util.List;

public class KsRewardVideoLoader implements KsLoadManager.RewardVideoAdListener, KsRewardVideoAd.RewardAdInteractionListener {

    public Activity activity;
    public IRewardVideoListener listener;
    public long advertId;
    public boolean rewardVerified;

    public KsRewardVideoLoader(Activity activity, AdConfig adConfig, IRewardVideoListener listener) {
        this.activity = activity;
        this.listener = listener;
        try {
            // A missing config part or a non-numeric ID throws, and the listener gets -2 with the
            // exception's message.
            advertId = Long.parseLong(adConfig.ks.configVideo.advertId);
            loadRewardVideo();
        } catch (Exception e) {
            if (listener != null) {
                listener.onError(new RewardVideoError(-2, e.getMessage()));
            }
        }
    }

    public void loadRewardVideo() {
        // An ID that parses to 0 starts no load and sends no callback.
        if (advertId != 0) {
            KsScene scene = new KsScene.Builder(advertId).build();
            KsAdSDK.getLoadManager().loadRewardVideoAd(scene, this);
        }
    }

    @Override
    public void onError(int adCode, String msg) {
        RewardVideoError error = new RewardVideoError(adCode, msg);
        if (listener != null) {
            listener.onError(error);
        }
        Log.d("RewardVideoKs", "onError");
    }

    @Override
    public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
        // Only the first ad is shown. A null or empty list counts as a failed load.
        if (list != null && list.size() > 0) {
            list.get(0).setRewardAdInteractionListener(this);
            list.get(0).showRewardVideoAd(activity, null);
            Log.d("RewardVideoKs", "onRewardVideoAdLoad");
        } else {
            onError(-1, "没有广告填充了");
        }
    }

    @Override
    public void onAdClicked() {
        Log.d("RewardVideoKs", "onAdClicked");
    }

    @Override
    public void onPageDismiss() {
        Log.d("RewardVideoKs", "onPageDismiss");
        // rewardVerified is never reset, which matches one instance per load.
        RewardVideoResult result = new RewardVideoResult(rewardVerified ? 1 : 0);
        if (listener != null) {
            listener.onComplete(result);
        }
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        Log.d("RewardVideoKs", "onVideoPlayError");
        // The SDK's extra code goes into the message as text; for example, code 1 with extra 5
        // gives the error (1, "5").
        RewardVideoError error = new RewardVideoError(code, String.valueOf(extra));
        if (listener != null) {
            listener.onError(error);
        }
    }

    @Override
    public void onVideoPlayEnd() {
        Log.d("RewardVideoKs", "onVideoPlayEnd");
    }

    /**
     * The start of playback is what the caller sees as the ad being shown.
     */
    @Override
    public void onVideoPlayStart() {
        if (listener != null) {
            listener.onAdShow();
        }
        Log.d("RewardVideoKs", "onVideoPlayStart");
    }

    @Override
    public void onRewardVerify() {
        Log.d("RewardVideoKs", "onRewardVerify");
        rewardVerified = true;
    }

    @Override
    public void onRequestResult(int adNumber) {
    }
}
