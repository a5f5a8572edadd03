/*
 * Receives native ad results for a NewsDoneDialog and keeps the dialog's source chain moving. A
 * non-empty result goes to a NativeAdLoadTask. An empty or null result, or a failure, calls back
 * into the dialog's loadNextSource with the same shrinking fallback list, so the next configured
 * source is tried.
 */
package com.sylavex.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sylavex.cooperativestorelib.main.AdConfig;
import com.sylavex.cooperativestorelib.main.interfaces.MediationAdListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class GdtAdListener implements NativeADUnifiedListener {
    public final NewsDoneDialog dialog;
    public final MediationAdListener listener;
    public final AdConfig adConfig;
    public final List fallbackList;

    public GdtAdListener(NewsDoneDialog dialog, MediationAdListener listener,
                         AdConfig adConfig, List fallbackList) {
        this.dialog = dialog;
        this.listener = listener;
        this.adConfig = adConfig;
        this.fallbackList = fallbackList;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> adDataList) {
        if (adDataList != null && adDataList.size() > 0) {
            // Posting to the main looper runs the task on the UI thread, whatever thread delivered
            // this callback.
            new Handler(Looper.getMainLooper()).post(new NativeAdLoadTask(this,
                    adDataList));
        } else {
            NewsDoneDialog.continueLoading(dialog, adConfig, listener, fallbackList);
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.d("NativeAd", "loadgdtAd error code = " + adError.getErrorCode() + "msg = " + adError.getErrorMsg());
        NewsDoneDialog.continueLoading(dialog, adConfig, listener, fallbackList);
    }
}
