/*
 * Handles the native express ad result for one StayAdDialog load attempt. An error or an empty
 * result hands the remaining source list back to the dialog's loadAdByType. A result reports
 * onLoad, wires the dislike and interaction callbacks onto the first ad, and renders it.
 */
package cn.lannenia.wlweather.ad;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.sylavex.cooperativestorelib.main.AdConfig;
import com.sylavex.cooperativestorelib.main.interfaces.MediationAdListener;

import java.util.List;

public class CsjAdListener implements TTAdNative.NativeExpressAdListener {

    public final StayAdDialog dialog;
    public final AdConfig config;
    public final MediationAdListener listener;
    public final List adList;

    public CsjAdListener(StayAdDialog stayAdDialog, AdConfig adConfig,
                         MediationAdListener mediationAdListener, List list) {

        this.dialog = stayAdDialog;
        this.config = adConfig;
        this.listener = mediationAdListener;
        this.adList = list;
    }

    @Override
    public void onError(int code, String message) {
        // adList already lost this source before the request, so the fallback moves on to the next
        // entry; when adList is empty, the dialog hides the container.
        dialog.loadAdByType(config, listener, adList);
        Log.d("RewardAd", "pxError code = " + code + "   message = " + message);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // An empty result tries the next source, as an error does.
        if (ads == null || ads.isEmpty()) {
            dialog.loadAdByType(config, listener, adList);
            return;
        }

        if (listener != null) {
            listener.onLoad(null);
        }
        Log.d("RewardAd", "pxError load " + ads.size());
        // Only ads.get(0) is used; any further ads in the list are left alone.
        ads.get(0).setDislikeCallback(dialog.activity, new CsjDislikeListener(this));
        ads.get(0).setExpressInteractionListener(new CsjInteractionListener(this, ads));
        ads.get(0).render();
    }

}
