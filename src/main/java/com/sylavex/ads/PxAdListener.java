package com.sylavex.ads;

import com.fulishe.ad.client.PxLoadListener;
import com.sylavex.cooperativestorelib.main.AdConfig;
import com.sylavex.cooperativestorelib.main.interfaces.MediationAdListener;

import java.util.List;

/**
 * Carries the dialog, config, listener and remaining fallback list for a Px load started by
 * loadPjAd.
 */
public class PxAdListener implements PxLoadListener {
    public final NewsDoneDialog dialog;
    public final AdConfig adConfig;
    public final MediationAdListener listener;
    public final List fallbackList;

    public PxAdListener(NewsDoneDialog dialog, AdConfig adConfig, MediationAdListener listener,
                        List fallbackList) {
        this.dialog = dialog;
        this.adConfig = adConfig;
        this.listener = listener;
        this.fallbackList = fallbackList;
    }
}
