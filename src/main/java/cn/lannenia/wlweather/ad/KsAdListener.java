/*
 * Handles the native ad result of one StayAdDialog request. Errors and empty results fall back to
 * the dialog's next source. A result is reported through onLoad and shown as a KsMaterialView
 * built from the first ad, replacing whatever the container held.
 */
package cn.lannenia.wlweather.ad;

import android.support.annotation.Nullable;
import android.util.Log;

import com.sylavex.cooperativestorelib.main.AdConfig;
import com.sylavex.cooperativestorelib.main.interfaces.MediationAdListener;
import com.sylavex.ads2.KsMaterialView;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;

import java.util.List;

public class KsAdListener implements KsLoadManager.NativeAdListener {
    public final StayAdDialog dialog;
    public final AdConfig config;
    public final MediationAdListener listener;
    public final List adList;
    public KsAdListener(StayAdDialog stayAdDialog, AdConfig adConfig,
                        MediationAdListener mediationAdListener, List list) {
        this.dialog = stayAdDialog;
        this.config = adConfig;
        this.listener = mediationAdListener;
        this.adList = list;
    }

    @Override
    public void onError(int code, String message) {
        // The fallback runs before logging; adList had this source removed before the request, so
        // the next entry is tried, and an empty adList makes the dialog hide the container.
        dialog.loadAdByType(config, listener, adList);
        Log.d("RewardAd", "pxError code = " + code + "   message = " + message);
    }

    @Override
    public void onNativeAdLoad(@Nullable List<KsNativeAd> ads) {

        // A null or empty result is treated like an error: the dialog tries the next source still
        // left in adList.
        if (ads == null || ads.isEmpty()) {
            dialog.loadAdByType(config, listener, adList);
            return;
        }
        if (listener != null) {
            listener.onLoad(null);
        }
        Log.d("RewardAd", "pxError load " + ads.size());

        KsMaterialView gdtMaterialView = new KsMaterialView(dialog.activity);
        // Only the first ad is bound; any others in the list are left alone.
        gdtMaterialView.bindAd(ads.get(0));
        gdtMaterialView.setTitleColorDark();
        // Clearing first means a view shown by an earlier source is replaced, not stacked.
        dialog.adContainer.removeAllViews();
        dialog.adContainer.addView(gdtMaterialView);
    }
}
