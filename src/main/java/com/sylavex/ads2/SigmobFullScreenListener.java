/*
 * Handles one sigmob full-screen video request inside a chain of ad sources. A successful load
 * shows the ad at once using the same request. A load error either moves to the next source
 * through AdChainLoader.resumeLoading or, when no sources remain, reports the SDK's code and
 * message. Play start, click and close are forwarded to the caller's listener. The loading dialog
 * is closed when playback starts, when the ad closes, or when the last source fails.
 */
package com.sylavex.ads2;

import android.app.Activity;

import com.sylavex.cooperativestorelib.main.AdConfig;
import com.sylavex.cooperativestorelib.main.interfaces.IRewardVideoListener;
import com.sylavex.cooperativestorelib.main.interfaces.RewardVideoError;
import com.sylavex.cooperativestorelib.main.interfaces.RewardVideoResult;
import com.sigmob.windad.fullscreenvideo.WindFullScreenAdRequest;
import com.sigmob.windad.fullscreenvideo.WindFullScreenVideoAd;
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
    /**
     * Raw list of remaining sources. This class only checks its size and passes it on, together
     * with the other fields, so the chain can continue.
     */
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

    @Override
    public void onFullScreenVideoAdLoadSuccess(String id) {
        // Shows on the stored activity right after load. The id argument is not compared with
        // placementId.
        WindFullScreenVideoAd.sharedInstance().show(activity, request);
    }

    /** Like the Kuaishou source: the next source while one is left, else the error. */
    @Override
    public void onFullScreenVideoAdLoadError(int code, String message, String id) {
        if (candidates.size() > 0) {
            AdChainLoader.resumeLoading(activity, config, placementId, listener, candidates, sourceNode);
        } else {
            if (listener != null) {
                listener.onError(new RewardVideoError(code, message));
            }
            sourceNode.dismissLoading();
        }
    }

    @Override
    public void onFullScreenVideoAdPlayStart(String id) {
        if (listener != null) {
            listener.onAdShow();
        }
        sourceNode.dismiss();
    }

    @Override
    public void onFullScreenVideoAdClicked(String id) {
        if (listener != null) {
            listener.onAdClick();
        }
    }

    @Override
    public void onFullScreenVideoAdClosed(String id) {
        // Closing always reports result 1, as the kwad page dismissal does. The dialog is closed
        // before the listener runs.
        sourceNode.dismiss();
        if (listener != null) {
            listener.onComplete(new RewardVideoResult(1));
        }
    }
}
