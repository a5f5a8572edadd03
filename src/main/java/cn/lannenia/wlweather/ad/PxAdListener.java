package cn.lannenia.wlweather.ad;

import com.fulishe.ad.client.PxLoadListener;
import com.sylavex.cooperativestorelib.main.AdConfig;
import com.sylavex.cooperativestorelib.main.interfaces.MediationAdListener;

import java.util.List;

/**
 * Holds what a fallback to the next source needs: the dialog, config, listener and remaining
 * source list.
 */
public class PxAdListener implements PxLoadListener {
    public final StayAdDialog dialog;
    public final AdConfig config;
    public final MediationAdListener listener;
    public final List adList;

    public PxAdListener( StayAdDialog stayAdDialog, AdConfig adConfig, MediationAdListener mediationAdListener, List list) {
        this.dialog = stayAdDialog;

        this.config = adConfig;

        this.listener = mediationAdListener;
        this.adList = list;
    }
}
