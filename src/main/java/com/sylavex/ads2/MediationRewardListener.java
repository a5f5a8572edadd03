/*
 * Adapts the mediation SDK's reward video callbacks to an IRewardVideoListener. It is both the
 * load listener and the interaction listener, so the material it receives in onLoad is shown with
 * this object hearing the events. Load errors, show and click go straight through, and the close
 * event's rewarded flag becomes a result of 1 or 0.
 */
package com.sylavex.ads2;

import android.app.Activity;

import com.fulishe.shadow.mediation.api.MediationAdListener;
import com.fulishe.shadow.mediation.source.IRewardVideoMaterial;
import com.sylavex.cooperativestorelib.main.interfaces.IRewardVideoListener;
import com.sylavex.cooperativestorelib.main.interfaces.RewardVideoError;
import com.sylavex.cooperativestorelib.main.interfaces.RewardVideoResult;

public class MediationRewardListener implements MediationAdListener<IRewardVideoMaterial>,
        IRewardVideoMaterial.InteractionListener {

    public final Activity activity;
    public final IRewardVideoListener listener;

    public MediationRewardListener(Activity activity, IRewardVideoListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** The loaded video is shown at once, with this class hearing its events. */
    @Override
    public boolean onLoad(IRewardVideoMaterial material) {
        material.show(activity, this);
        return true;
    }

    /**
     * Forwards the SDK's code and message unchanged as a RewardVideoError.
     */
    @Override
    public void onError(int code, String message) {
        if (listener != null) {
            listener.onError(new RewardVideoError(code, message));
        }
    }

    @Override
    public void onAdShow() {
        if (listener != null) {
            listener.onAdShow();
        }
    }

    @Override
    public void onAdClick() {
        if (listener != null) {
            listener.onAdClick();
        }
    }

    /**
     * The reward state comes from the SDK with the close event, so this class keeps no flag of its
     * own.
     */
    @Override
    public void onAdClose(boolean rewarded) {
        if (listener != null) {
            listener.onComplete(new RewardVideoResult(rewarded ? 1 : 0));
        }
    }
}
