/*
 * Handles the result of a Kuaishou native ad load for a NewsDoneDialog. An error, or a null or
 * empty result, passes the same dialog, config, listener and source list on to
 * NewsDoneDialog.continueLoading. On success the listener is told with onLoad(null), and the first
 * ad is bound to a new KsMaterialView built with the dialog's activity. That view replaces
 * whatever the dialog's ad container held, and dialog.onAdLoaded() is then called.
 */
package com.sylavex.ads;

import android.support.annotation.Nullable;
import android.util.Log;

import com.sylavex.ads2.KsMaterialView;
import com.sylavex.cooperativestorelib.main.AdConfig;
import com.sylavex.cooperativestorelib.main.interfaces.MediationAdListener;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;

import java.util.List;

public class KsNativeLoadListener implements KsLoadManager.NativeAdListener {
    public final NewsDoneDialog dialog;
    public final AdConfig config;
    public final MediationAdListener listener;
    /**
     * The remaining sources, handed unchanged to continueLoading on each failure path.
     */
    public final List adSources;

    public KsNativeLoadListener(NewsDoneDialog dialog, AdConfig config, MediationAdListener listener, List adSources) {
        this.dialog = dialog;
        this.config = config;
        this.listener = listener;
        this.adSources = adSources;
    }
    @Override
    public void onError(int code, String message) {
        NewsDoneDialog.continueLoading(dialog, config, listener, adSources);
        Log.d("NativeAd", "loadKsAd error code = " + code + "msg = " + message);
    }

    @Override
    public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
        // A null or empty list moves on to the next source, as an error does.
        if (list != null && !list.isEmpty()) {
            if (listener != null) {
                listener.onLoad(null);
            }
            // Only list.get(0) is shown; any further ads in the result are ignored.
            KsMaterialView materialView = new KsMaterialView(NewsDoneDialog.getActivity(dialog));
            materialView.bindAd(list.get(0));
            materialView.setTitleColorDark();
            // Clearing first keeps the container at one ad view even if an earlier source had
            // already placed one.
            NewsDoneDialog.getAdContainer(dialog).removeAllViews();
            NewsDoneDialog.getAdContainer(dialog).addView(materialView);
            dialog.onAdLoaded();
        } else {
            NewsDoneDialog.continueLoading(dialog, config, listener, adSources);
        }
    }
}
