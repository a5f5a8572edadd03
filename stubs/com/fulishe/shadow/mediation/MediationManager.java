// Stand-in for the fulishe mediation: a rewarded video load answers through the listener on the
// main looper; the material "plays" for StandIn.SHOW_MILLIS when shown, then closes with the
// reward. A test's StandIn.failLoads makes loads fail.
package com.fulishe.shadow.mediation;

import android.app.Activity;

import com.fulishe.StandIn;
import com.fulishe.shadow.mediation.api.MediationAdListener;
import com.fulishe.shadow.mediation.source.IRewardVideoMaterial;
import com.fulishe.shadow.mediation.source.SceneInfo;

public class MediationManager {
    private static final MediationManager INSTANCE = new MediationManager();

    public static MediationManager getInstance() {
        return INSTANCE;
    }

    public void loadRewardVideoMaterial(String slotId, boolean preload, SceneInfo sceneInfo,
                                        MediationAdListener<IRewardVideoMaterial> listener) {
        StandIn.post(() -> {
            if (StandIn.failLoads) {
                listener.onError(StandIn.NO_AD, "no ad");
                return;
            }
            listener.onLoad(new RewardVideoMaterial());
        });
    }

    private static class RewardVideoMaterial implements IRewardVideoMaterial {
        private boolean shown;

        @Override
        public void show(Activity activity, InteractionListener listener) {
            if (shown) {
                return;
            }
            shown = true;
            StandIn.post(listener::onAdShow);
            StandIn.postDelayed(() -> listener.onAdClose(true), StandIn.SHOW_MILLIS);
        }
    }
}
