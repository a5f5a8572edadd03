/*
 * Reacts to playback events of a kwad full-screen video for the KsFullScreenLoadListener that
 * created it, using that owner's callback, loading dialog and remaining ad sources. A play error
 * moves on to the next source while any remain. Play start and page dismissal close the dialog and
 * notify the callback.
 */
package com.sylavex.ads2;

import com.sylavex.cooperativestorelib.main.interfaces.IRewardVideoListener;
import com.sylavex.cooperativestorelib.main.interfaces.RewardVideoError;
import com.sylavex.cooperativestorelib.main.interfaces.RewardVideoResult;
import com.kwad.sdk.api.KsFullScreenVideoAd;

public class KsFullScreenListener implements KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    public final KsFullScreenLoadListener owner;

    public KsFullScreenListener(KsFullScreenLoadListener listener) {
        owner = listener;
    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onPageDismiss() {
        // Dismissal always reports result 1, whether or not playback reached its end.
        owner.loadingDialog.dismiss();
        IRewardVideoListener callback = owner.callback;
        if (callback != null) {
            callback.onComplete(new RewardVideoResult(1));
        }
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        // The callback hears the error only when no sources are left. Otherwise the owner's full
        // state is handed on unchanged.
        if (owner.adSources.size() <= 0) {
            IRewardVideoListener callback = owner.callback;
            if (callback != null) {
                callback.onError(new RewardVideoError(code, String.valueOf(extra)));
            }
            owner.loadingDialog.dismissLoading();
        } else {
            // 还有其他广告源时继续加载
            AdChainLoader.resumeLoading(owner.activity, owner.adConfig, owner.adId, owner.callback, owner.adSources, owner.loadingDialog);
        }
    }

    @Override
    public void onVideoPlayEnd() {
    }

    @Override
    public void onVideoPlayStart() {
        // onAdShow reaches the callback before the loading dialog is dismissed.
        IRewardVideoListener callback = owner.callback;
        if (callback != null) {
            callback.onAdShow();
        }
        owner.loadingDialog.dismiss();
    }

    @Override
    public void onSkippedVideo() {

    }
}
