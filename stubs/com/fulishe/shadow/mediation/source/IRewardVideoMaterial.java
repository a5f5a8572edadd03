// Stand-in for the fulishe mediation's loaded rewarded video.
package com.fulishe.shadow.mediation.source;

import android.app.Activity;

public interface IRewardVideoMaterial {
    void show(Activity activity, InteractionListener listener);

    interface InteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(boolean rewarded);
    }
}
