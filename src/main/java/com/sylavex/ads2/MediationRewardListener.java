package com.sylavex.ads2;

import android.app.Activity;

import com.fulishe.shadow.mediation.api.MediationAdListener;
import com.fulishe.shadow.mediation.source.IRewardVideoMaterial;
import com.sylavex.cooperativestorelib.main.interfaces.IRewardVideoListener;

/**
 * Holds the activity and the caller's listener for mediation reward callbacks.
 */
public class MediationRewardListener implements MediationAdListener<IRewardVideoMaterial> {

    public final Activity activity;
    public final IRewardVideoListener listener;

    public MediationRewardListener(Activity activity, IRewardVideoListener listener) {
        this.activity = activity;
        this.listener = listener;
    }
}
