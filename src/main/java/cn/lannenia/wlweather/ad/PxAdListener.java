/*
 * Handles the native ad result of one StayAdDialog request. Errors and empty results call the
 * dialog's loadAdByType with the remaining sources. A result is reported through onLoad and shown
 * as a PxMaterialView bound to the first ad, replacing the container's content.
 */
package cn.lannenia.wlweather.ad;

import com.fulishe.ad.client.PxLoadListener;
import com.fulishe.ad.client.PxNativeAd;
import com.sylavex.ads2.PxMaterialView;
import com.sylavex.cooperativestorelib.main.AdConfig;
import com.sylavex.cooperativestorelib.main.interfaces.MediationAdListener;

import java.util.List;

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

    @Override
    public void onAdLoaded(List<PxNativeAd> ads) {
        // An empty result tries the next source, as an error does.
        if (ads == null || ads.isEmpty()) {
            dialog.loadAdByType(config, listener, adList);
            return;
        }
        if (listener != null) {
            listener.onLoad(null);
        }
        PxMaterialView materialView = new PxMaterialView(dialog.activity);
        // Only the first ad is bound; any others in the list are left alone.
        materialView.bindAd(ads.get(0));
        // Clearing first means a view shown by an earlier source is replaced, not stacked.
        dialog.adContainer.removeAllViews();
        dialog.adContainer.addView(materialView);
    }

    @Override
    public void onError(int code, String message) {
        // Falls back the same way as an empty result; the error code and message are not logged
        // here.
        dialog.loadAdByType(config, listener, adList);
    }
}
